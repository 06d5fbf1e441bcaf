// Stand-in for the SDK's DocMuPdfPageView (not served): a PDF page whose annotations can be selected by a tap.
package com.artifex.sonui.editor;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;

import com.artifex.solib.ArDkDoc;
import com.artifex.solib.MuPDFDoc;
import com.artifex.solib.MuPDFPage;

public class DocMuPdfPageView extends DocPdfPageView
{
    public DocMuPdfPageView(Context context, ArDkDoc doc, int pageNumber)
    {
        super(context, doc, pageNumber);
    }

    /** Selects the topmost annotation at the screen point; false when there is none. */
    public boolean selectAnnotation(int x, int y)
    {
        PointF p = screenToPage(new PointF(x, y));
        MuPDFPage page = (MuPDFPage) getPage();
        int index = page.findSelectableAnnotAtPoint(new Point(Math.round(p.x), Math.round(p.y)), -1);
        if (index < 0)
            return false;
        ((MuPDFDoc) getDoc()).setSelectedAnnotation(page.getAnnotation(index));
        invalidate();
        return true;
    }
}
