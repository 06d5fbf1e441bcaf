// Stand-in for the SDK's OvalAnnotation (not served): the oval inside the rectangle of a start and an end point.
package com.artifex.sonui.editor.annot;

import android.graphics.Path;

import com.artifex.sonui.editor.DocPageView;

public class OvalAnnotation extends RectangleAnnotation
{
    public OvalAnnotation(DocPageView page, int color, int fillColor, int opacity, float thickness)
    {
        super(page, color, fillColor, opacity, thickness);
    }

    @Override
    protected void addTo(Path path)
    {
        path.addOval(getRect(), Path.Direction.CW);
    }
}
