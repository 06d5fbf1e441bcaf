// Stand-in for MuPDF's fitz Point (not served): a point in page space.
package com.artifex.mupdf.fitz;

public class Point
{
    public float x, y;

    public Point(float x, float y)
    {
        this.x = x;
        this.y = y;
    }
}
