/*
 * A dialog that offers a grid of built-in template images plus a gallery button, and keeps the
 * chosen image as a bitmap. onStart clears the stored bitmap. The OK button rasterizes the
 * highlighted template, and the gallery path decodes the picked content; both pass the bitmap
 * through imageSelected before dismissing. Callers read getBitmap after dismissal, or register a
 * SelectListener to be told at selection time.
 */
package com.artifex.sonui.editor.placementtool.selector;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.artifex.solib.FileUtils;
import com.artifex.sonui.editor.R;
import com.artifex.sonui.editor.Utilities;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SelectImageDialog extends Dialog
{
    public SelectImageDialog(Context context)
    {
        super(context);
    }

    /**
     * Null until an image is chosen during the current showing, and also null when decoding fails.
     */
    private Bitmap mBitmap;
    private SelectListener mListener;

    public Bitmap getBitmap()
    {
        return mBitmap;
    }

    /**
     * Stores the bitmap first, so getBitmap returns it even when no listener is registered.
     */
    private void imageSelected(Bitmap bitmap)
    {
        mBitmap = bitmap;
        if (null == mListener)
            return;
        mListener.onSelected(bitmap);
    }

    /**
     * A drawable already backed by a bitmap returns that bitmap object itself. Any other drawable
     * is drawn into a new ARGB_8888 bitmap at its intrinsic size, so a 48 by 48 vector becomes a
     * 48 by 48 bitmap.
     */
    private Bitmap saveDrawableAsBitmap(int drawableRes)
    {
        Bitmap theBitmap = null;
        Drawable drawable = ContextCompat.getDrawable(getContext(), drawableRes);
        if (drawable == null) return null;
        if (drawable instanceof BitmapDrawable)
        {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null)
            {
                return bitmapDrawable.getBitmap();
            }
            return null;
        }

        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0)
            theBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        else // Single color bitmap will be created of 1x1 pixel
            theBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(theBitmap);
        // Bounds must match the canvas, or the drawable would draw at its earlier bounds, or at
        // empty ones and show nothing.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return theBitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        setContentView(R.layout.sodk_select_image_dialog);

        final Button mOkBtn = (Button)findViewById(R.id.sodk_select_image_dialog_ok_btn);
        final Button mShowGallery = (Button)findViewById(R.id.sodk_select_image_dialog_show_gallery_btn);
        final GridView mTemplateGrid = (GridView)findViewById(R.id.sodk_select_image_dialog_grid);
        final TemplateImageAdapter imageAdapter = new TemplateImageAdapter();
        mTemplateGrid.setAdapter(imageAdapter);
        mTemplateGrid.setChoiceMode(GridView.CHOICE_MODE_SINGLE);

        // A tap only records the highlighted position and redraws the grid; nothing is chosen
        // until OK is pressed.
        mTemplateGrid.setOnItemClickListener((parent, view, position, id) -> {
            imageAdapter.setSelectedPosition(position);
            imageAdapter.notifyDataSetChanged();
        });
        mOkBtn.setOnClickListener(v -> {
            int selectedIdx = imageAdapter.getSelectedPosition();
            // If nothing was tapped the position stays -1, so OK just dismisses and getBitmap
            // stays null.
            if (selectedIdx >= 0)
            {
                Pair<Integer, Drawable> drawable = imageAdapter.getItem(selectedIdx);
                // Uses the resource id, not the cached drawable, so the image is rasterized from a
                // freshly loaded drawable.
                Bitmap bitmap = saveDrawableAsBitmap(drawable.first);
                imageSelected(bitmap);
            }
            dismiss();
        });

        mShowGallery.setOnClickListener(v -> Utilities.launchGetContents("image/*", uri -> {
            // A null Uri returns early and leaves this dialog open for another try.
            if (uri == null) return;
            InputStream inputStream = null;
            try {
                ContentResolver resolver = getContext().getContentResolver();
                inputStream = resolver.openInputStream(uri);
                // decodeStream gives null for content it cannot decode, and that null is stored as
                // the selection. An IOException instead leaves the earlier value in place.
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                imageSelected(bitmap);
            } catch (IOException e) {
                Log.e("SelectImageDialog", "Failed to copy bytes of picked image.", e);
            } finally {
                FileUtils.closeStream(inputStream);
            }
            // Dismisses after any non-null pick, whether or not decoding succeeded.
            dismiss();
        }));
    }

    /**
     * Runs each time the dialog is shown, so a bitmap from an earlier showing is not reported
     * again.
     */
    @Override
    protected void onStart()
    {
        mBitmap = null;
    }

    public void setSelectListener(SelectListener listener)
    {
        mListener = listener;
    }

    public interface SelectListener
    {
        // Will return the bitmap of selected image.
        void onSelected(Bitmap bitmap);
    }

    /**
     * Holds the three template drawables paired with their resource ids, together with the one
     * highlighted position.
     */
    private class TemplateImageAdapter extends BaseAdapter
    {
        /**
         * -1 means nothing is highlighted; grid taps set it.
         */
        private int mSelectedPosition = -1;
        private List<Pair<Integer, Drawable>> drawables = new ArrayList<>();

        private TemplateImageAdapter()
        {
            add(com.artifex.sonui.editor.resources.R.drawable.sodk_editor_icon_epub);
            add(com.artifex.sonui.editor.resources.R.drawable.sodk_editor_icon_digital_signature);
            add(com.artifex.sonui.editor.resources.R.drawable.sodk_editor_icon_any);
        }

        @Override
        public Pair<Integer, Drawable> getItem(int i)
        {
            return drawables.get(i);
        }

        @Override
        public long getItemId(int i)
        {
            return i;
        }

        @Override
        public int getCount()
        {
            return drawables.size();
        }

        /**
         * Builds a new 300 by 300 pixel view on every call, ignoring convertView. Only the
         * highlighted position gets a yellow background.
         */
        @Override
        public ImageView getView(int position, View convertView, ViewGroup parent)
        {
            ImageView imageView;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(300, 300);
            imageView = new ImageView(getContext());
            imageView.setLayoutParams(params);

            imageView.setImageDrawable(drawables.get(position).second);
            imageView.setPadding(10, 10, 10, 10);
            if (position == mSelectedPosition)
            {
                imageView.setBackgroundColor(Color.YELLOW);
            }
            return imageView;
        }

        /**
         * Loads each drawable once, at construction. The id is kept so saveDrawableAsBitmap can
         * load it again.
         */
        private void add(int idx)
        {
            drawables.add(Pair.create(idx, ContextCompat.getDrawable(getContext(), idx)));
        }

        public int getSelectedPosition()
        {
            return mSelectedPosition;
        }

        public void setSelectedPosition(int position)
        {
            this.mSelectedPosition = position;
        }
    }
}
