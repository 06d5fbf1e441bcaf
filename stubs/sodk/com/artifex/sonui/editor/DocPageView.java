// Stand-in for the SDK's DocPageView (not served): one page of a document, shown as its text lines; it maps screen
// points to page space (US-letter points across the view's width), selects lines of text (of an Office document also
// a word or a caret at a point), marks the selection (an Office document's text or shape, a sheet's cells, a PDF's
// text) and draws an Office document's ink and the attached draw tool's shapes over itself.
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

import java.util.ArrayList;
import java.util.List;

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
        Paint mark = new Paint();
        mark.setColor(SELECTION_COLOR);
        for (Rect selected : selectionParts())
            canvas.drawRect(selected.left, selected.top, Math.max(selected.right, selected.left + 2), selected.bottom, mark);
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

    /** Where (in this view) the selection is: an Office document's selected text, shape or cells, or a PDF's selected
     * text; null when it is not on this page or the page is not laid out yet. */
    Rect selectionRect()
    {
        Rect r = null;
        for (Rect part : selectionParts())
        {
            if (r == null)
                r = part;
            else
                r.union(part);
        }
        return r;
    }

    /** Where (in this view) the selection's parts are: an Office document's selected shape, its selected text on each
     * line or a sheet's selected cells in each row, or a PDF's selected text; none when the selection is not on this
     * page or the page is not laid out yet. */
    private List<Rect> selectionParts()
    {
        List<Rect> parts = new ArrayList<>();
        if (mDoc instanceof MuPDFDoc && MuPDFPage.getTextSelPageNum() == mPageNumber
                && ((MuPDFDoc) mDoc).getSelectedText() != null)
        {
            RectF r = ((MuPDFDoc) mDoc).getSelectedTextRect();
            float scale = (float) getZoomScale();
            parts.add(new Rect(Math.round(r.left * scale), Math.round(r.top * scale), Math.round(r.right * scale),
                    Math.round(r.bottom * scale)));
        }
        if (!(mDoc instanceof SODoc))
            return parts;
        SODoc doc = (SODoc) mDoc;
        int shape = doc.getShapes(mPageNumber).indexOf(doc.getSelectedShape());
        View shown = shape >= 0 ? getChildAt(lineCount() + shape) : null;
        if (shown != null)
        {
            parts.add(new Rect(shown.getLeft(), shown.getTop(), shown.getRight(), shown.getBottom()));
            return parts;
        }
        boolean sheet = doc.getSelectedCell() != null;
        int[] sel = !sheet ? doc.getSelectionOnPage(mPageNumber) : mPageNumber == 0 ? doc.getSelectedCells() : null;
        if (sel == null || sel[2] >= lineCount())
            return parts;
        for (int i = sel[0]; i <= sel[2]; i++)
        {
            TextView line = (TextView) getChildAt(i);
            Layout layout = line.getLayout();
            if (layout == null)
                return new ArrayList<>();
            int start = i == sel[0] ? sel[1] : 0, end = i == sel[2] ? sel[3] : line.length();
            if (sheet)
            {
                int[] cells = cellOffsets(line.getText().toString(), sel[1], sel[3]);
                if (cells == null)
                    continue;
                start = cells[0];
                end = cells[1];
            }
            int first = layout.getLineForOffset(start), last = layout.getLineForOffset(end);
            Rect part = new Rect(first == last ? Math.round(layout.getPrimaryHorizontal(start)) : 0, layout.getLineTop(first),
                    first == last ? Math.round(layout.getPrimaryHorizontal(end)) : layout.getWidth(), layout.getLineBottom(last));
            part.offset(line.getLeft() + line.getTotalPaddingLeft(), line.getTop() + line.getTotalPaddingTop());
            parts.add(part);
        }
        return parts;
    }

    /** The offsets in a sheet's row where its cells from column first to column last start and end, or null when the
     * row has none of them. */
    private static int[] cellOffsets(String row, int first, int last)
    {
        List<Integer> commas = DocExcelView.cellCommas(row);
        if (first > commas.size())
            return null;
        return new int[]{first == 0 ? 0 : commas.get(first - 1) + 1, last < commas.size() ? commas.get(last) : row.length()};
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
