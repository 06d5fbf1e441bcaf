/*
 * Places an image stamp at the tapped point of a PDF page. onTapped builds a StampSelectHandler
 * and calls its run directly on the calling thread. The selector from Utilities hands back a
 * Bitmap through the OnResult callback, which encodes it as PNG into a MuPDF Image. The callback
 * then posts a runnable that creates the stamp with that image. cancel forwards to the selector of
 * the latest handler, and drag creation is not supported.
 */
package com.artifex.sonui.editor.placementtool;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.Log;

import com.artifex.mupdf.fitz.Image;
import com.artifex.solib.FileUtils;
import com.artifex.sonui.editor.DocPdfPageView;
import com.artifex.sonui.editor.Utilities;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class StampPlacementTool implements PlacementTool
{
    private StampSelectHandler handler = null;

    @Override
    public boolean stayInMode()
    {
        return false;
    }

    @Override
    public void onTapped(final DocPdfPageView pageView, final PointF point)
    {
        handler = new StampSelectHandler(Utilities.getStampSelector(), pageView);
        // The lambda reads the handler field only when it runs, so if a later tap has replaced the
        // field by then, it takes the newer handler's image.
        handler.setPostRunnable(() -> pageView.createStamp(point.x, point.y, handler.getImage()));
        // run is called directly, not on a new thread, so how long this takes depends on the
        // selector.
        handler.run();
    }

    @Override
    public void onCreateWithDrag(DocPdfPageView pageView, PointF point, PointF point2) { }

    @Override
    public boolean canCreateWithDrag()
    {
        return false;
    }

    @Override
    public void cancel()
    {
        if(handler != null)
            handler.cancel();
    }

    private static class StampSelectHandler
    {
        private final StampSelector selector;
        private final DocPdfPageView pageView;
        private Image image;
        private Runnable postRunnable;

        private StampSelectHandler(StampSelector selector, DocPdfPageView pageView)
        {
            this.selector = selector;
            this.pageView = pageView;
        }

        public void cancel()
        {
            if(selector != null)
                selector.cancel();
        }

        public Image getImage()
        {
            return image;
        }

        public void run()
        {
            if(selector == null)
            {
                Log.w("StampTool", "Couldn't select image. because selector didn't set up.");
                return;
            }

            // Everything after selection happens inside this callback, which the selector may call
            // later.
            selector.doSelectStamp(pageView, bitmap ->
            {
                // A null bitmap ends here without posting, so no stamp is created.
                if(bitmap == null)
                {
                    Log.w("StampTool", "Selected bitmap is null.");
                    return;
                }

                ByteArrayOutputStream stream = null;
                try
                {
                    stream = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality argument of 100 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    stream.flush();
                    // The bitmap is recycled here, so the selector must not use it after handing
                    // it over.
                    bitmap.recycle();
                }
                catch(IOException e)
                {
                    Log.w("StampTool", "failed to compress bitmap to png", e);
                }
                finally
                {
                    // Closing a ByteArrayOutputStream has no effect, so toByteArray below still
                    // returns the encoded bytes.
                    FileUtils.closeStream(stream);
                }

                // These PNG bytes become the Image that createStamp receives through getImage.
                image = new Image(stream.toByteArray());
                if(postRunnable != null)
                    pageView.getDocView().post(postRunnable);
            });
        }

        public void setPostRunnable(Runnable postRunnable)
        {
            this.postRunnable = postRunnable;
        }
    }

    public interface StampSelector
    {
        void doSelectStamp(DocPdfPageView pageView, OnResult result);

        void cancel();

        interface OnResult
        {
            void gotResult(Bitmap bitmap);
        }
    }
}
