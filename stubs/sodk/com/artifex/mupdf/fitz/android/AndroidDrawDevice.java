// Stand-in for MuPDF's AndroidDrawDevice (not served): draws annotations into a patch of an Android bitmap.
package com.artifex.mupdf.fitz.android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.artifex.mupdf.fitz.Matrix;
import com.artifex.mupdf.fitz.NativeDevice;
import com.artifex.mupdf.fitz.PDFAnnotation;
import com.artifex.mupdf.fitz.Point;
import com.artifex.mupdf.fitz.Rect;

public class AndroidDrawDevice extends NativeDevice
{
    private final Canvas canvas;

    /** Page point (xOrigin, yOrigin) lands on the bitmap's (0, 0); drawing is clipped to the patch. */
    public AndroidDrawDevice(Bitmap bitmap, int xOrigin, int yOrigin, int patchX0, int patchY0, int patchX1, int patchY1)
    {
        canvas = new Canvas(bitmap);
        canvas.clipRect(patchX0, patchY0, patchX1, patchY1);
        canvas.translate(-xOrigin, -yOrigin);
    }

    private static int argb(float[] rgb, float opacity)
    {
        int c = Math.round(opacity * 255) << 24;
        for (int i = 0; i < 3 && i < rgb.length; i++)
            c |= Math.round(rgb[i] * 255) << (16 - 8 * i);
        return c;
    }

    @Override
    protected void drawAnnotation(PDFAnnotation annot, Matrix ctm)
    {
        canvas.save();
        android.graphics.Matrix m = new android.graphics.Matrix();
        m.setValues(new float[]{ctm.a, ctm.c, ctm.e, ctm.b, ctm.d, ctm.f, 0, 0, 1});
        canvas.concat(m);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Path path = new Path();
        Point[] pts = annot.getVertices();
        Rect r = annot.getRect();
        if (pts.length > 0)
        {
            path.moveTo(pts[0].x, pts[0].y);
            for (int i = 1; i < pts.length; i++)
                path.lineTo(pts[i].x, pts[i].y);
            if (annot.getType() == PDFAnnotation.TYPE_POLYGON)
                path.close();
        }
        else if (annot.getType() == PDFAnnotation.TYPE_CIRCLE)
            path.addOval(r.x0, r.y0, r.x1, r.y1, Path.Direction.CW);
        else if (annot.getType() == PDFAnnotation.TYPE_CARET)
        {
            path.moveTo(r.x0, r.y1);
            path.lineTo((r.x0 + r.x1) / 2, r.y0);
            path.lineTo(r.x1, r.y1);
        }
        else
            path.addRect(r.x0, r.y0, r.x1, r.y1, Path.Direction.CW);
        if (annot.getInteriorColor().length >= 3)
        {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(argb(annot.getInteriorColor(), annot.getOpacity()));
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(annot.getBorder());
        paint.setColor(argb(annot.getColor(), annot.getOpacity()));
        canvas.drawPath(path, paint);
        // A stamp shows its picture in its rectangle, at its opacity.
        if (annot.getStampImage() != null && annot.getStampImage().getBitmap() != null)
        {
            Paint picture = new Paint();
            picture.setAlpha(Math.round(annot.getOpacity() * 255));
            canvas.drawBitmap(annot.getStampImage().getBitmap(), null, new RectF(r.x0, r.y0, r.x1, r.y1), picture);
        }
        Point[] callout = annot.getCalloutLine();
        for (int i = 1; i < callout.length; i++)
            canvas.drawLine(callout[i - 1].x, callout[i - 1].y, callout[i].x, callout[i].y, paint);
        // A text box's and a signature's text is written in them.
        if (annot.getType() == PDFAnnotation.TYPE_FREE_TEXT || annot.getType() == PDFAnnotation.TYPE_WIDGET)
        {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(annot.getDefaultAppearance().size);
            canvas.drawText(annot.getContents(), r.x0 + 2, r.y0 + annot.getDefaultAppearance().size, paint);
        }
        if (annot.getType() == PDFAnnotation.TYPE_LINE && pts.length == 2)
        {
            int[] ends = annot.getLineEndingStyles();
            drawEnding(ends[0], pts[0], pts[1], annot.getBorder() * 3, paint);
            drawEnding(ends[1], pts[1], pts[0], annot.getBorder() * 3, paint);
        }
        canvas.restore();
    }

    /** A line's ending of the style (PDF's order: none, square, circle, diamond, open and closed arrow, butt, the
     * arrows reversed, slash) at p, of size s, turned so that it points away from the line's other end q. */
    private void drawEnding(int style, Point p, Point q, float s, Paint paint)
    {
        Path e = new Path();
        switch (style)
        {
            case 1: e.addRect(-s / 2, -s / 2, s / 2, s / 2, Path.Direction.CW); break;
            case 2: e.addCircle(0, 0, s / 2, Path.Direction.CW); break;
            case 3: e.moveTo(-s / 2, 0); e.lineTo(0, -s / 2); e.lineTo(s / 2, 0); e.lineTo(0, s / 2); e.close(); break;
            case 4: case 5: e.moveTo(-s, -s / 2); e.lineTo(0, 0); e.lineTo(-s, s / 2); break;
            case 6: e.moveTo(0, -s / 2); e.lineTo(0, s / 2); break;
            case 7: case 8: e.moveTo(s, -s / 2); e.lineTo(0, 0); e.lineTo(s, s / 2); break;
            case 9: e.moveTo(-s / 4, s / 2); e.lineTo(s / 4, -s / 2); break;
            default: return;
        }
        if (style == 5 || style == 8)
            e.close();
        canvas.save();
        canvas.translate(p.x, p.y);
        canvas.rotate((float) Math.toDegrees(Math.atan2(p.y - q.y, p.x - q.x)));
        canvas.drawPath(e, paint);
        canvas.restore();
    }
}
