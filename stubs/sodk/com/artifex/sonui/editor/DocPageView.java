// Stand-in for the SDK's DocPageView (not served): one page of a document, shown as its text lines; it maps screen
// points to page space (US-letter points across the view's width), selects lines of text and draws the attached
// draw tool's shapes over itself.
package com.artifex.sonui.editor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.artifex.solib.ArDkDoc;
import com.artifex.solib.ArDkPage;
import com.artifex.solib.MuPDFDoc;
import com.artifex.solib.MuPDFPage;
import com.artifex.solib.SODoc;
import com.artifex.sonui.editor.drawtool.PageBasedAnnotDrawTool;

public class DocPageView extends LinearLayout
{
    private final ArDkDoc mDoc;
    private final int mPageNumber;
    private PageBasedAnnotDrawTool mDrawTool;
    private int mSelectionStart = -1;

    public DocPageView(Context context, ArDkDoc doc, int pageNumber)
    {
        super(context);
        mDoc = doc;
        mPageNumber = pageNumber;
        setWillNotDraw(false);
    }

    public ArDkDoc getDoc()
    {
        return mDoc;
    }

    public ArDkPage getPage()
    {
        return mDoc instanceof MuPDFDoc ? ((MuPDFDoc) mDoc).getPage(mPageNumber, null) : null;
    }

    public int getPageNumber()
    {
        return mPageNumber;
    }

    public DocView getDocView()
    {
        ViewParent p = getParent();
        while (p != null && !(p instanceof DocView))
            p = p.getParent();
        return (DocView) p;
    }

    /** View pixels per page point. */
    public double getZoomScale()
    {
        return getWidth() > 0 ? getWidth() / MuPDFDoc.PAGE_WIDTH : 1;
    }

    public PointF screenToPage(PointF p)
    {
        int[] at = new int[2];
        getLocationOnScreen(at);
        float scale = (float) getZoomScale();
        return new PointF((p.x - at[0]) / scale, (p.y - at[1]) / scale);
    }

    public void attachDrawTool(PageBasedAnnotDrawTool tool)
    {
        mDrawTool = tool;
    }

    public void detachDrawTool()
    {
        mDrawTool = null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas)
    {
        super.dispatchDraw(canvas);
        if (mDrawTool != null)
            mDrawTool.drawOverlay(this, canvas);
    }

    /** The line of text at the screen point: the nearest one above or below when the point is outside them. */
    private int lineAt(Point p)
    {
        int[] at = new int[2];
        getLocationOnScreen(at);
        int y = p.y - at[1], line = 0;
        for (int i = 0; i < getChildCount(); i++)
        {
            View child = getChildAt(i);
            if (y >= child.getTop())
                line = i;
        }
        return line;
    }

    /** Where (page space) the page's lines of text first to last are. */
    private RectF linesRect(int first, int last)
    {
        float scale = (float) getZoomScale();
        return new RectF(getPaddingLeft() / scale, getChildAt(first).getTop() / scale,
                (getWidth() - getPaddingRight()) / scale, getChildAt(last).getBottom() / scale);
    }

    /** The text of the lines from the one at screen point a to the one at b. */
    String linesText(Point a, Point b)
    {
        int first = Math.min(lineAt(a), lineAt(b)), last = Math.max(lineAt(a), lineAt(b));
        return String.join("\n", mDoc.pageLines(mPageNumber).subList(first, last + 1));
    }

    public void setSelectionStart(Point p)
    {
        mSelectionStart = lineAt(p);
    }

    /** Selects the lines from the start point's to the end point's, in either order. */
    public void setSelectionEnd(Point p)
    {
        int end = lineAt(p);
        int first = Math.min(mSelectionStart, end), last = Math.max(mSelectionStart, end);
        if (mSelectionStart < 0 || getChildCount() == 0)
            return;
        if (mDoc instanceof MuPDFDoc)
        {
            ((MuPDFDoc) mDoc).setSelectedTextRect(linesRect(first, last));
            ((MuPDFPage) getPage()).selectLines(first, last);
        }
        else if (mDoc instanceof SODoc)
            ((SODoc) mDoc).selectLines(mPageNumber, first, last);
    }
}
