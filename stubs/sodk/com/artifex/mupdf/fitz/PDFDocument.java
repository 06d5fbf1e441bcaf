// Stand-in for MuPDF's fitz PDFDocument (not served): a document of pages made and loaded in memory.
package com.artifex.mupdf.fitz;

import java.util.ArrayList;
import java.util.List;

public class PDFDocument
{
    private final List<PDFPage> pages = new ArrayList<>();

    public PDFObject newDictionary()
    {
        return new PDFObject();
    }

    public PDFObject addPage(Rect mediabox, int rotate, PDFObject resources, Buffer contents)
    {
        PDFObject page = new PDFObject();
        page.mediabox = mediabox;
        page.contents = contents;
        return page;
    }

    /** Inserts the page at the index; -1 appends it. */
    public void insertPage(int at, PDFObject page)
    {
        PDFPage p = new PDFPage(page.mediabox);
        if (at < 0)
            pages.add(p);
        else
            pages.add(at, p);
    }

    public PDFPage loadPage(int number)
    {
        return pages.get(number);
    }
}
