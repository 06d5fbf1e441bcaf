// Stand-in for MuPDF's fitz PDFObject (not served): a PDF dictionary, here a page's mediabox and contents.
package com.artifex.mupdf.fitz;

public class PDFObject
{
    Rect mediabox;
    Buffer contents;
}
