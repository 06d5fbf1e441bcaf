// Stand-in for MuPDF's fitz Image (not served): an image decoded from its encoded bytes.
package com.artifex.mupdf.fitz;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class Image
{
    final Bitmap bitmap;

    public Image(byte[] data)
    {
        bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public Image(Bitmap bitmap)
    {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap()
    {
        return bitmap;
    }

    public int getWidth()
    {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    public int getHeight()
    {
        return bitmap == null ? 0 : bitmap.getHeight();
    }
}
