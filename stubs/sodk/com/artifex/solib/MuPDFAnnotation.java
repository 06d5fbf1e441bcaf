// Stand-in for the SDK's MuPDFAnnotation (not served): an annotation of a PDF page, with colours as ARGB ints (the
// alpha its opacity); style and rectangle changes are kept in the document's history.
package com.artifex.solib;

import com.artifex.mupdf.fitz.PDFAnnotation;
import com.artifex.mupdf.fitz.Rect;

public class MuPDFAnnotation
{
    private final MuPDFPage mPage;
    private final PDFAnnotation mAnnot;

    MuPDFAnnotation(MuPDFPage page, PDFAnnotation annot)
    {
        mPage = page;
        mAnnot = annot;
    }

    public static float[] colorToArray(int color)
    {
        return new float[]{((color >> 16) & 0xff) / 255f, ((color >> 8) & 0xff) / 255f, (color & 0xff) / 255f};
    }

    public static float opacityFromAlpha(int alpha)
    {
        return alpha / 255f;
    }

    /** The colour with the annotation's opacity as its alpha. */
    private int colorFromArray(float[] rgb)
    {
        if (rgb.length < 3)
            return 0;
        return Math.round(mAnnot.getOpacity() * 255) << 24 | Math.round(rgb[0] * 255) << 16
                | Math.round(rgb[1] * 255) << 8 | Math.round(rgb[2] * 255);
    }

    /** A colour with no alpha is no colour at all. */
    private static float[] arrayFromColor(int color)
    {
        return (color >>> 24) == 0 ? new float[0] : colorToArray(color);
    }

    public int getType()
    {
        return mAnnot.getType();
    }

    public int getFillColor()
    {
        return colorFromArray(mAnnot.getInteriorColor());
    }

    public int getStrokeColor()
    {
        return colorFromArray(mAnnot.getColor());
    }

    public int getLineWidth()
    {
        return (int) mAnnot.getBorder();
    }

    public int[] getLineEndingStyles()
    {
        return mAnnot.getLineEndingStyles();
    }

    public MuPDFPage getPage()
    {
        return mPage;
    }

    public PDFAnnotation getPDFAnnotation()
    {
        return mAnnot;
    }

    public void setContents(String text)
    {
        mAnnot.setContents(text);
        mPage.getDoc().setModified(true);
    }

    public void updateLinkDestination(String uri)
    {
        mAnnot.setURI(uri);
        mPage.getDoc().setModified(true);
    }

    public void update()
    {
        mAnnot.update();
    }

    private Object[] state()
    {
        Rect r = mAnnot.getRect();
        return new Object[]{mAnnot.getColor(), mAnnot.getInteriorColor(), mAnnot.getOpacity(), mAnnot.getBorder(),
                mAnnot.getLineEndingStyles(), new Rect(r.x0, r.y0, r.x1, r.y1)};
    }

    private void restore(Object[] s)
    {
        mAnnot.setColor((float[]) s[0]);
        mAnnot.setInteriorColor((float[]) s[1]);
        mAnnot.setOpacity((Float) s[2]);
        mAnnot.setBorder((Float) s[3]);
        mAnnot.setLineEndingStyles(((int[]) s[4])[0], ((int[]) s[4])[1]);
        mAnnot.setRect((Rect) s[5]);
    }

    /** Applies a change and keeps it in the document's history. */
    private void change(Runnable apply)
    {
        Object[] before = state();
        apply.run();
        Object[] after = state();
        mPage.getDoc().edit(() -> restore(before), () -> restore(after));
    }

    public void setRect(Rect r)
    {
        change(() -> mAnnot.setRect(r));
    }

    public void setStrokeColor(int color)
    {
        change(() -> mAnnot.setColor(colorToArray(color)));
    }

    public void setFillColor(int color)
    {
        change(() -> mAnnot.setInteriorColor(arrayFromColor(color)));
    }

    public void setStyleAttributes(int strokeColor, int fillColor, int opacity, float lineWidth, int startStyle, int endStyle)
    {
        change(() -> {
            mAnnot.setColor(colorToArray(strokeColor));
            mAnnot.setInteriorColor(arrayFromColor(fillColor));
            mAnnot.setOpacity(opacityFromAlpha(opacity));
            mAnnot.setBorder(lineWidth);
            mAnnot.setLineEndingStyles(startStyle, endStyle);
        });
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof MuPDFAnnotation && ((MuPDFAnnotation) o).mAnnot == mAnnot;
    }

    @Override
    public int hashCode()
    {
        return System.identityHashCode(mAnnot);
    }
}
