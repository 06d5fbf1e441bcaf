// Stand-in for the SDK's DrawingAnnotation (not served): a shape being drawn on a page, in page space, with its
// line and fill colours, opacity and line thickness; it draws itself at the page's zoom.
package com.artifex.sonui.editor.annot;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.artifex.sonui.editor.DocPageView;

public abstract class DrawingAnnotation
{
    protected final DocPageView mPage;
    private int mLineColor, mFillColor, mOpacity;
    private float mLineThickness;

    protected DrawingAnnotation(DocPageView page, int color, int fillColor, int opacity, float thickness)
    {
        mPage = page;
        mLineColor = color;
        mFillColor = fillColor;
        mOpacity = opacity;
        mLineThickness = thickness;
    }

    /** Adds the shape, in page space, to the path. */
    protected abstract void addTo(Path path);

    private int withOpacity(int color)
    {
        return (mOpacity << 24) | (color & 0xffffff);
    }

    public void draw(Canvas canvas)
    {
        Path path = new Path();
        addTo(path);
        canvas.save();
        float scale = (float) mPage.getZoomScale();
        canvas.scale(scale, scale);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if ((mFillColor >>> 24) != 0)
        {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(withOpacity(mFillColor));
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(mLineThickness);
        paint.setColor(withOpacity(mLineColor));
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    public void setLineThickness(float thickness) { mLineThickness = thickness; }

    public float getLineThickness() { return mLineThickness; }

    public void setLineColor(int color) { mLineColor = color; }

    public int getLineColor() { return mLineColor; }

    public void setFillColor(int color) { mFillColor = color; }

    public int getFillColor() { return mFillColor; }

    public void setOpacity(int opacity) { mOpacity = opacity; }

    public int getOpacity() { return mOpacity; }
}
