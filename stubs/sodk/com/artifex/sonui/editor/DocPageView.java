// Stand-in for the SDK's DocPageView (not served): one page of a document, shown as its text lines; it maps screen
// points to page space (US-letter points across the view's width), selects lines of text (of an Office document also
// a word or a caret at a point, and marks its selection) and draws an Office document's ink and the attached draw
// tool's shapes over itself.
package com.artifex.sonui.editor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.widget.TextView;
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
import com.artifex.solib.SOPoint;
import com.artifex.sonui.editor.annot.InkAnnotation;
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
        Rect selected = selectionRect();
        if (selected != null)
        {
            Paint mark = new Paint();
            mark.setColor(SELECTION_COLOR);
            canvas.drawRect(selected.left, selected.top, Math.max(selected.right, selected.left + 2), selected.bottom, mark);
        }
        super.dispatchDraw(canvas);
        if (mDoc instanceof SODoc)
            for (Object[] ink : ((SODoc) mDoc).getInk(mPageNumber))
            {
                InkAnnotation stroke = new InkAnnotation(this, (Integer) ink[3], (Integer) ink[4], (Float) ink[2]);
                for (SOPoint p : (SOPoint[]) ink[1])
                    stroke.add(p);
                stroke.draw(canvas);
            }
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

    /** Light blue, behind the text. */
    private static final int SELECTION_COLOR = 0x6633b5e5;

    /** The lines of text come first among the children, then the shapes. */
    private int lineCount()
    {
        return Math.min(getChildCount(), mDoc.pageLines(mPageNumber).size());
    }

    /** Puts an Office document's caret at the screen point, or (for word true) selects the word there. */
    void selectAt(Point p, boolean word)
    {
        int line = Math.min(lineAt(p), lineCount() - 1);
        if (line < 0 || !(mDoc instanceof SODoc))
            return;
        TextView text = (TextView) getChildAt(line);
        int[] at = new int[2];
        text.getLocationOnScreen(at);
        ((SODoc) mDoc).selectAt(mPageNumber, line, text.getOffsetForPosition(p.x - at[0], p.y - at[1]), word);
    }

    /** Where (in this view) an Office document's selected text or shape is, or null when it is not on this page or
     * the page is not laid out yet. */
    Rect selectionRect()
    {
        if (!(mDoc instanceof SODoc))
            return null;
        SODoc doc = (SODoc) mDoc;
        int shape = doc.getShapes(mPageNumber).indexOf(doc.getSelectedShape());
        View shown = shape >= 0 ? getChildAt(lineCount() + shape) : null;
        if (shown != null)
            return new Rect(shown.getLeft(), shown.getTop(), shown.getRight(), shown.getBottom());
        int[] sel = doc.getSelectionOnPage(mPageNumber);
        if (sel == null || sel[2] >= lineCount())
            return null;
        Rect r = null;
        for (int i = sel[0]; i <= sel[2]; i++)
        {
            TextView line = (TextView) getChildAt(i);
            Layout layout = line.getLayout();
            if (layout == null)
                return null;
            int start = i == sel[0] ? sel[1] : 0, end = i == sel[2] ? sel[3] : line.length();
            int first = layout.getLineForOffset(start), last = layout.getLineForOffset(end);
            Rect part = new Rect(first == last ? Math.round(layout.getPrimaryHorizontal(start)) : 0, layout.getLineTop(first),
                    first == last ? Math.round(layout.getPrimaryHorizontal(end)) : layout.getWidth(), layout.getLineBottom(last));
            part.offset(line.getLeft() + line.getTotalPaddingLeft(), line.getTop() + line.getTotalPaddingTop());
            if (r == null)
                r = part;
            else
                r.union(part);
        }
        return r;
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
