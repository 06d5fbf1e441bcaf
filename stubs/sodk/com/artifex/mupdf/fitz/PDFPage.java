// Stand-in for MuPDF's fitz PDFPage (not served): a page's bounds and its annotations in order.
package com.artifex.mupdf.fitz;

import java.util.ArrayList;
import java.util.List;

public class PDFPage
{
    private final Rect mediabox;
    private final List<PDFAnnotation> annotations = new ArrayList<>();

    PDFPage(Rect mediabox)
    {
        this.mediabox = mediabox;
    }

    public Rect getBounds()
    {
        return new Rect(mediabox.x0, mediabox.y0, mediabox.x1, mediabox.y1);
    }

    public PDFAnnotation createAnnotation(int type)
    {
        PDFAnnotation annot = new PDFAnnotation(type);
        annotations.add(annot);
        return annot;
    }

    /** The page's annotations in drawing order; the list is the page's own. */
    public List<PDFAnnotation> getAnnotations()
    {
        return annotations;
    }

    public void update()
    {
        for (PDFAnnotation annot : annotations)
            annot.update();
    }

    public void runPageAnnots(NativeDevice device, Matrix ctm, Object cookie)
    {
        for (PDFAnnotation annot : annotations)
            device.drawAnnotation(annot, ctm);
    }
}
