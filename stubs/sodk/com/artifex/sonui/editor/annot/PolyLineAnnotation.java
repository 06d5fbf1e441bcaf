// Stand-in for the SDK's PolyLineAnnotation (not served): fixed vertices plus a pending end point that follows the
// finger until it is applied as the next vertex.
package com.artifex.sonui.editor.annot;

import android.graphics.Path;
import android.graphics.PointF;

import com.artifex.solib.SOPoint;
import com.artifex.sonui.editor.DocPageView;

import java.util.ArrayList;
import java.util.List;

public class PolyLineAnnotation extends DrawingAnnotation
{
    protected final List<PointF> mVertices = new ArrayList<>();
    protected PointF mPending;

    public PolyLineAnnotation(DocPageView page, int color, int opacity, float thickness)
    {
        this(page, color, 0, opacity, thickness);
    }

    protected PolyLineAnnotation(DocPageView page, int color, int fillColor, int opacity, float thickness)
    {
        super(page, color, fillColor, opacity, thickness);
    }

    public void add(PointF p) { mVertices.add(p); }

    public void moveEndPoint(PointF p) { mPending = p; }

    public void applyEndPoint()
    {
        if (mPending != null)
            mVertices.add(mPending);
        mPending = null;
    }

    public SOPoint[] points()
    {
        SOPoint[] out = new SOPoint[mVertices.size()];
        for (int i = 0; i < out.length; i++)
            out[i] = new SOPoint(mVertices.get(i).x, mVertices.get(i).y, 0);
        return out;
    }

    @Override
    protected void addTo(Path path)
    {
        List<PointF> pts = new ArrayList<>(mVertices);
        if (mPending != null)
            pts.add(mPending);
        for (int i = 0; i < pts.size(); i++)
        {
            if (i == 0)
                path.moveTo(pts.get(i).x, pts.get(i).y);
            else
                path.lineTo(pts.get(i).x, pts.get(i).y);
        }
    }
}
