// Stand-in for MuPDF's fitz NativeDevice (not served): a device that page content and annotations are run through.
package com.artifex.mupdf.fitz;

public abstract class NativeDevice
{
    protected abstract void drawAnnotation(PDFAnnotation annot, Matrix ctm);

    public void close()
    {
    }
}
