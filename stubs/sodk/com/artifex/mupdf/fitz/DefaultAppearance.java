// Stand-in for MuPDF's fitz DefaultAppearance (not served): the font, size and colour of a free-text annotation.
package com.artifex.mupdf.fitz;

public class DefaultAppearance
{
    public String font;
    public float size;
    public float[] color;
}
