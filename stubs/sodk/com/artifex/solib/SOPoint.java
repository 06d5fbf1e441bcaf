// Stand-in for the SDK's SOPoint (not served): a page point with a point type.
package com.artifex.solib;

import android.graphics.PointF;

public class SOPoint extends PointF
{
    public int type;

    public SOPoint(float x, float y, int type)
    {
        super(x, y);
        this.type = type;
    }
}
