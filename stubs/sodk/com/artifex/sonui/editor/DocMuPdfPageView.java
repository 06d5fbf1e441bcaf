// Stand-in for the SDK's DocMuPdfPageView (not served): a PDF page that shows its annotations over its text; they can
// be selected by a tap.
package com.artifex.sonui.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;

import com.artifex.mupdf.fitz.Matrix;
import com.artifex.mupdf.fitz.android.AndroidDrawDevice;
import com.artifex.solib.ArDkDoc;
import com.artifex.solib.MuPDFDoc;
import com.artifex.solib.MuPDFPage;

public class DocMuPdfPageView extends DocPdfPageView
{
    public DocMuPdfPageView(Context context, ArDkDoc doc, int pageNumber)
    {
        super(context, doc, pageNumber);
    }

    @Override
    protected void dispatchDraw(Canvas canvas)
    {
        super.dispatchDraw(canvas);
        if (getWidth() == 0 || getHeight() == 0)
            return;
        Bitmap annots = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        float scale = (float) getZoomScale();
        AndroidDrawDevice device = new AndroidDrawDevice(annots, 0, 0, 0, 0, getWidth(), getHeight());
        synchronized (getDoc())
        {
            ((MuPDFPage) getPage()).getPage().runPageAnnots(device, new Matrix(scale, 0, 0, scale, 0, 0), null);
        }
        device.close();
        canvas.drawBitmap(annots, 0, 0, null);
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
