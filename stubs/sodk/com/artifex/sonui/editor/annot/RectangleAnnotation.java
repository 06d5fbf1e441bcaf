// Stand-in for the SDK's RectangleAnnotation (not served): a rectangle spanned by a start point and an end point.
package com.artifex.sonui.editor.annot;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.artifex.sonui.editor.DocPageView;

public class RectangleAnnotation extends DrawingAnnotation
{
    private PointF mStart, mEnd;

    public RectangleAnnotation(DocPageView page, int color, int fillColor, int opacity, float thickness)
    {
        super(page, color, fillColor, opacity, thickness);
    }

    public void setStartPoint(PointF p) { mStart = p; }

    public void setEndPoint(PointF p) { mEnd = p; }

    /** The rectangle with its edges in order; an empty one at the start point until an end point is set. */
    public RectF getRect()
    {
        PointF end = mEnd == null ? mStart : mEnd;
        return new RectF(Math.min(mStart.x, end.x), Math.min(mStart.y, end.y), Math.max(mStart.x, end.x), Math.max(mStart.y, end.y));
    }

    @Override
    protected void addTo(Path path)
    {
        path.addRect(getRect(), Path.Direction.CW);
    }
}
