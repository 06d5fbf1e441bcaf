// Stand-in for the SDK's DocPdfPageView (not served): a PDF page that the placement tools put notes, free text,
// callouts, carets, links, stamps and attachments on.
package com.artifex.sonui.editor;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;

import com.artifex.mupdf.fitz.Image;
import com.artifex.mupdf.fitz.PDFAnnotation;
import com.artifex.solib.ArDkDoc;
import com.artifex.solib.FileUtils;
import com.artifex.solib.MuPDFAnnotation;
import com.artifex.solib.MuPDFDoc;
import com.artifex.solib.MuPDFPage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.function.Consumer;

public class DocPdfPageView extends DocPageView
{
    /** The size of a note's or an attachment's icon, in page points. */
    private static final float ICON = 24;

    public DocPdfPageView(Context context, ArDkDoc doc, int pageNumber)
    {
        super(context, doc, pageNumber);
    }

    public RectF screenToPage(RectF r)
    {
        PointF a = screenToPage(new PointF(r.left, r.top)), b = screenToPage(new PointF(r.right, r.bottom));
        return new RectF(a.x, a.y, b.x, b.y);
    }

    /** Where the page is on the screen. */
    public Rect screenRect()
    {
        int[] at = new int[2];
        getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + getWidth(), at[1] + getHeight());
    }

    /** Adds the annotation on the page at the rectangle (page space) in the line colour and opacity chosen, and
     * selects it once it is there. */
    private void create(int type, RectF r, Consumer<PDFAnnotation> more)
    {
        MuPDFDoc doc = (MuPDFDoc) getDoc();
        float opacity = doc.getOpacity(1);
        Integer color = doc.getLineColor();
        doc.createAnnotation(getPageNumber(), type, a -> {
            a.setRect(new com.artifex.mupdf.fitz.Rect(r.left, r.top, r.right, r.bottom));
            a.setOpacity(opacity);
            if (color != null)
                a.setColor(MuPDFAnnotation.colorToArray(color));
            more.accept(a);
        }, () -> {
            ((MuPDFPage) getPage()).selectLastAnnot();
            invalidate();
        });
    }

    private RectF iconAt(float x, float y)
    {
        PointF p = screenToPage(new PointF(x, y));
        return new RectF(p.x, p.y, p.x + ICON, p.y + ICON);
    }

    public void createNote(float x, float y)
    {
        create(PDFAnnotation.TYPE_TEXT, iconAt(x, y), a -> {});
    }

    public void createFreeText(RectF screenRect)
    {
        create(PDFAnnotation.TYPE_FREE_TEXT, screenToPage(screenRect), a -> {});
    }

    /** A text box below and to the right of the point, with a line from the point to the box. */
    public void createCallout(float x, float y)
    {
        RectF box = iconAt(x, y);
        box.offset(ICON, ICON);
        box.right += 4 * ICON;
        create(PDFAnnotation.TYPE_FREE_TEXT, box, a -> a.setCalloutLine(new com.artifex.mupdf.fitz.Point[]{
                new com.artifex.mupdf.fitz.Point(box.left - ICON, box.top - ICON),
                new com.artifex.mupdf.fitz.Point(box.left, box.centerY())}));
    }

    public void createCaret(float x, float y)
    {
        create(PDFAnnotation.TYPE_CARET, iconAt(x, y), a -> {});
    }

    public void createLink(RectF pageRect, String uri)
    {
        create(PDFAnnotation.TYPE_LINK, pageRect, a -> a.setURI(uri));
    }

    /** The image keeps its pixel size in page points. */
    public void createStamp(float x, float y, Image image)
    {
        PointF p = screenToPage(new PointF(x, y));
        create(PDFAnnotation.TYPE_STAMP, new RectF(p.x, p.y, p.x + image.getWidth(), p.y + image.getHeight()),
                a -> a.setStampImage(image));
    }

    /** Embeds the content behind the uri; nothing is made when there is none or it can't be read. */
    public void createAttachment(float x, float y, Uri uri, String name)
    {
        if (uri == null)
            return;
        InputStream in = null;
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        try
        {
            in = getContext().getContentResolver().openInputStream(uri);
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; )
                data.write(buf, 0, n);
        }
        catch (IOException | RuntimeException e)
        {
            return;
        }
        finally
        {
            FileUtils.closeStream(in);
        }
        create(PDFAnnotation.TYPE_FILE_ATTACHMENT, iconAt(x, y), a -> {
            a.setFileSpec(data.toByteArray());
            a.setContents(name);
        });
    }
}
