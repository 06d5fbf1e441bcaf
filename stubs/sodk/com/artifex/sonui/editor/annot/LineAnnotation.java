// Stand-in for the SDK's LineAnnotation (not served): a straight line from a start point to an end point, with
// its line-ending styles.
package com.artifex.sonui.editor.annot;

import android.graphics.Path;
import android.graphics.PointF;

import com.artifex.sonui.editor.DocPageView;

public class LineAnnotation extends DrawingAnnotation
{
    private PointF mStart, mEnd;
    private int mStartingStyle, mEndingStyle;

    public LineAnnotation(DocPageView page, int color, int opacity, float thickness)
    {
        super(page, color, 0, opacity, thickness);
    }

    public void setStartPoint(PointF p) { mStart = p; }

    public PointF startPoint() { return mStart; }

    public void setEndPoint(PointF p) { mEnd = p; }

    public PointF endPoint() { return mEnd; }

    public void setStartingStyle(int style) { mStartingStyle = style; }

    public int getStartingStyle() { return mStartingStyle; }

    public void setEndingStyle(int style) { mEndingStyle = style; }

    public int getEndingStyle() { return mEndingStyle; }

    @Override
    protected void addTo(Path path)
    {
        if (mStart == null || mEnd == null)
            return;
        path.moveTo(mStart.x, mStart.y);
        path.lineTo(mEnd.x, mEnd.y);
    }
}
