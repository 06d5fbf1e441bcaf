// Stand-in for the SDK's PolygonAnnotation (not served): a polyline with a fill that closes once complete.
package com.artifex.sonui.editor.annot;

import android.graphics.Path;

import com.artifex.sonui.editor.DocPageView;

public class PolygonAnnotation extends PolyLineAnnotation
{
    private boolean mComplete;

    public PolygonAnnotation(DocPageView page, int color, int fillColor, int opacity, float thickness)
    {
        super(page, color, fillColor, opacity, thickness);
    }

    public void complete()
    {
        mComplete = true;
    }

    @Override
    protected void addTo(Path path)
    {
        super.addTo(path);
        if (mComplete)
            path.close();
    }
}
