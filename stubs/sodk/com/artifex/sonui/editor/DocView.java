// Stand-in for the closed document SDK: the scrolling view of a document's pages, each page shown as its text lines
// (an image file as its picture) and then its shapes and pictures. On an Office document's pages a tap puts the caret
// at the point and a long press selects the word there; keys typed then go into the document there.
package com.artifex.sonui.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.artifex.solib.ArDkDoc;
import com.artifex.solib.ArDkSelectionLimits;
import com.artifex.solib.SODoc;
import com.artifex.sonui.editor.drawtool.PageBasedAnnotDrawTool;

public class DocView extends ScrollView {
    /** The kinds of shape that drawing on the pages makes. */
    public enum AnnotMode {
        NONE, INK, LINE, ARROW, RECTANGLE, OVAL, POLYGON, POLYLINE
    }

    DocumentView.ChangePageListener mPageListener;
    private int mReportedPage = -1;
    /** The tool that touches draw with, if any; touches don't scroll then. */
    PageBasedAnnotDrawTool mDrawTool;
    /** The picture of an image document, shown in place of its text. */
    Bitmap mImage;
    private final LinearLayout mPages;
    private ArDkDoc mDoc;
    private EditText mComment;
    /** Whether the touch going on is a double tap, which ends the draw tool's shape. */
    private boolean mDoubleTap;
    private final GestureDetector mDoubleTaps;

    public DocView(Context context) {
        super(context);
        mDoubleTaps = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                mDoubleTap = true;
                return true;
            }
        });
        setBackgroundColor(Color.LTGRAY);
        mPages = new LinearLayout(context);
        mPages.setOrientation(LinearLayout.VERTICAL);
        addView(mPages);
    }

    /** Text can be selected (and so copied out by the system) only when the caller allows it. */
    void showPages(String[] pages, boolean selectable) {
        if (mImage != null) {
            DocPageView pageView = makePageView(0);
            ImageView picture = new ImageView(getContext());
            picture.setImageBitmap(mImage);
            picture.setAdjustViewBounds(true);
            pageView.addView(picture, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            mPages.addView(pageView);
            return;
        }
        for (int i = 0; i < pages.length; i++) {
            String page = pages[i];
            LinearLayout pageView = makePageView(i);
            pageView.setOrientation(LinearLayout.VERTICAL);
            pageView.setBackgroundColor(Color.WHITE);
            pageView.setPadding(24, 24, 24, 24);
            for (String line : page.split("\r?\n")) {
                TextView lineView = new TextView(getContext());
                lineView.setText(line);
                lineView.setTextColor(Color.BLACK);
                lineView.setTextIsSelectable(selectable);
                pageView.addView(lineView);
            }
            if (mDoc instanceof SODoc)
                for (String shape : ((SODoc) mDoc).getShapes(i))
                    pageView.addView(shapeView(shape), new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = 16;
            mPages.addView(pageView, params);
        }
    }

    /** A picture shows as itself, another shape as its kind in a frame of its line colour, filled with its fill. */
    private View shapeView(String shape) {
        String[] w = shape.split(" ");
        if (w[0].equals("image")) {
            ImageView picture = new ImageView(getContext());
            byte[] bytes = ((SODoc) mDoc).getPicture(shape);
            picture.setImageBitmap(bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            picture.setAdjustViewBounds(true);
            return picture;
        }
        TextView box = new TextView(getContext());
        box.setText(w[0]);
        box.setTextColor(Color.BLACK);
        box.setPadding(16, 8, 16, 8);
        GradientDrawable frame = new GradientDrawable();
        String[] colors = ((SODoc) mDoc).getShapeColors(shape);
        frame.setStroke(2, colors[0].startsWith("#") ? Color.parseColor(colors[0]) : Color.TRANSPARENT);
        frame.setColor(colors[1].startsWith("#") ? Color.parseColor(colors[1]) : Color.TRANSPARENT);
        box.setBackground(frame);
        return box;
    }

    void setDoc(ArDkDoc doc) {
        mDoc = doc;
    }

    public ArDkDoc getDoc() {
        return mDoc;
    }

    protected DocPageView makePageView(int page) {
        return new DocPageView(getContext(), mDoc, page);
    }

    int getPageCount() {
        return mPages.getChildCount();
    }

    DocPageView getPageView(int page) {
        return (DocPageView) mPages.getChildAt(page);
    }

    /** The page that shows the most of itself in the view. */
    public int getMostVisiblePage() {
        int best = 0, most = -1;
        Rect r = new Rect();
        for (int i = 0; i < mPages.getChildCount(); i++) {
            int shown = mPages.getChildAt(i).getLocalVisibleRect(r) ? r.height() : 0;
            if (shown > most) {
                most = shown;
                best = i;
            }
        }
        return best;
    }

    public ArDkSelectionLimits getSelectionLimits() {
        return mDoc instanceof SODoc ? ((SODoc) mDoc).getSelectionLimits() : null;
    }

    /** The pages' text is the document's, not the lines' own, so the document's pages take their touches. */
    private final GestureDetector mTouches = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            selectAt(e, false);
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            selectAt(e, true);
        }
    });

    private void selectAt(MotionEvent e, boolean word) {
        Point p = new Point(Math.round(e.getRawX()), Math.round(e.getRawY()));
        DocPageView page = pageAt(p);
        if (page != null && mImage == null) {
            page.selectAt(p, word);
            // Keys typed then go into the document, not into a page's lines.
            setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
            setFocusableInTouchMode(true);
            requestFocus();
        }
    }

    /** A key typed on an Office document's text goes in at the caret or over the selection (Enter as a line break);
     * DEL deletes back. Only a caret or selected text takes keys: not a selected shape or cell. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!takesKey(keyCode, event))
            return super.onKeyDown(keyCode, event);
        SODoc doc = (SODoc) mDoc;
        if (keyCode == KeyEvent.KEYCODE_DEL)
            doc.selectionDeleteBack();
        else
            doc.setSelectionText(String.valueOf((char) event.getUnicodeChar()));
        return true;
    }

    /** The key-up of a key that onKeyDown takes is taken too, so the focus stays on the document. */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return takesKey(keyCode, event) || super.onKeyUp(keyCode, event);
    }

    private boolean takesKey(int keyCode, KeyEvent event) {
        SODoc doc = mDoc instanceof SODoc ? (SODoc) mDoc : null;
        return doc != null && (doc.getSelectionLimits().getIsCaret() || doc.getSelectionIsAlterableTextSelection())
                && (keyCode == KeyEvent.KEYCODE_DEL || event.getUnicodeChar() != 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDoc instanceof SODoc || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDoc instanceof SODoc)
            mTouches.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }

    /** Opens a comment editor for the selected text, over the document. */
    public void addComment() {
        if (mComment != null || !(mDoc instanceof SODoc) || ((SODoc) mDoc).getSelectedText() == null)
            return;
        mComment = new EditText(getContext());
        mComment.setBackgroundColor(Color.YELLOW);
        ((ViewGroup) getParent()).addView(mComment, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mComment.requestFocus();
    }

    /** Keeps the editor's text as the selection's comment and closes the editor. */
    public void saveComment() {
        if (mComment == null)
            return;
        ((SODoc) mDoc).setSelectionComment(mComment.getText().toString());
        ((ViewGroup) mComment.getParent()).removeView(mComment);
        mComment = null;
    }

    void clear() {
        mPages.removeAllViews();
        mReportedPage = -1;
    }

    public void scrollToPage(final int page, final boolean fast) {
        final View pageView = mPages.getChildAt(page);
        if (pageView == null)
            return;
        post(new Runnable() {
            @Override
            public void run() {
                if (fast)
                    scrollTo(0, pageView.getTop());
                else
                    smoothScrollTo(0, pageView.getTop());
            }
        });
    }

    /** Tells the listener when another page comes to be the one most in view. */
    private void reportPage() {
        int page = getMostVisiblePage();
        if (mPageListener != null && getPageCount() > 0 && page != mReportedPage) {
            mReportedPage = page;
            mPageListener.onPage(page);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        reportPage();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        post(this::reportPage);
    }

    /** While a draw tool is on, a touch draws on the page under it, and a double tap on a page ends its shape. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mDrawTool == null)
            return super.dispatchTouchEvent(ev);
        Point p = new Point(Math.round(ev.getRawX()), Math.round(ev.getRawY()));
        mDoubleTap = false;
        mDoubleTaps.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                DocPageView page = pageAt(p);
                if (page != null && mDoubleTap)
                    mDrawTool.onDoubleTapped(p);
                else if (page != null)
                    mDrawTool.startDraw(page, p);
                break;
            case MotionEvent.ACTION_MOVE:
                mDrawTool.continueDraw(p);
                break;
            case MotionEvent.ACTION_UP:
                mDrawTool.endDraw();
                break;
        }
        return true;
    }

    /** The page shown at the screen point, or null. */
    private DocPageView pageAt(Point p) {
        int[] at = new int[2];
        for (int i = 0; i < getPageCount(); i++) {
            DocPageView page = getPageView(i);
            page.getLocationOnScreen(at);
            if (new Rect(at[0], at[1], at[0] + page.getWidth(), at[1] + page.getHeight()).contains(p.x, p.y))
                return page;
        }
        return null;
    }
}
