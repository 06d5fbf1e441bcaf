// Stand-in for MuPDF's fitz Buffer (not served): a growable byte buffer, here a page's content stream.
package com.artifex.mupdf.fitz;

import java.io.ByteArrayOutputStream;

public class Buffer extends ByteArrayOutputStream
{
    public Buffer()
    {
        super();
    }
}
