// Stand-in for the SDK's MuPDFDoc (not served): a PDF document of US-letter pages that show the file's text, with
// annotations, page labels and a worker; each change is kept in the history.
package com.artifex.solib;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;

import com.artifex.mupdf.fitz.Image;
import com.artifex.mupdf.fitz.PDFAnnotation;
import com.artifex.mupdf.fitz.PDFDocument;
import com.artifex.mupdf.fitz.Point;
import com.artifex.mupdf.fitz.Rect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Consumer;

public class MuPDFDoc extends ArDkDoc
{
    public static final float PAGE_WIDTH = 612, PAGE_HEIGHT = 792;

    private final List<MuPDFPage> mPages = new ArrayList<>();
    private final TreeMap<Integer, Object[]> mLabels = new TreeMap<>();
    private final Worker mWorker = new Worker();
    private MuPDFAnnotation mSelected;
    private Integer mHighlightColor;

    public MuPDFDoc(String path, byte[] bytes)
    {
        super(path, bytes);
        PDFDocument pdf = new PDFDocument();
        for (int i = 0; i < getNumPages(); i++)
        {
            pdf.insertPage(-1, pdf.addPage(new Rect(0, 0, PAGE_WIDTH, PAGE_HEIGHT), 0, pdf.newDictionary(), null));
            mPages.add(new MuPDFPage(this, i, pdf.loadPage(i)));
        }
    }

    public ArDkPage getPage(int pageNumber, Runnable listener)
    {
        return mPages.get(pageNumber);
    }

    public Worker getWorker()
    {
        return mWorker;
    }

    public MuPDFAnnotation getSelectedAnnotation()
    {
        return mSelected;
    }

    public void setSelectedAnnotation(MuPDFAnnotation annot)
    {
        mSelected = annot;
    }

    public void setTextHighlightColor(Integer color)
    {
        mHighlightColor = color;
    }

    private static Rect rect(RectF r)
    {
        return new Rect(r.left, r.top, r.right, r.bottom);
    }

    private static Point[] points(PointF[] pts)
    {
        Point[] out = new Point[pts.length];
        for (int i = 0; i < pts.length; i++)
            out[i] = new Point(pts[i].x, pts[i].y);
        return out;
    }

    /** Adds an annotation of the type to the page on the worker, lets style set it up, and then runs done. */
    public void createAnnotation(int page, int type, Consumer<PDFAnnotation> style, Runnable done)
    {
        mWorker.add(new Worker.Task()
        {
            public void work()
            {
                List<PDFAnnotation> annots = mPages.get(page).getPage().getAnnotations();
                PDFAnnotation annot = mPages.get(page).getPage().createAnnotation(type);
                style.accept(annot);
                annot.update();
                edit(() -> {
                    annots.remove(annot);
                    if (mSelected != null && mSelected.getPDFAnnotation() == annot)
                        mSelected = null;
                }, () -> annots.add(annot));
            }

            public void run()
            {
                if (done != null)
                    done.run();
            }
        });
    }

    private static void style(PDFAnnotation a, float width, int stroke, int fill, int opacity)
    {
        a.setBorder(width);
        a.setColor(MuPDFAnnotation.colorToArray(stroke));
        if ((fill >>> 24) != 0)
            a.setInteriorColor(MuPDFAnnotation.colorToArray(fill));
        a.setOpacity(MuPDFAnnotation.opacityFromAlpha(opacity));
    }

    public void createInkAnnotation(int page, SOPoint[] points, float width, int color, int opacity)
    {
        createAnnotation(page, PDFAnnotation.TYPE_INK, a -> {
            a.setVertices(points(points));
            style(a, width, color, 0, opacity);
        }, null);
    }

    public void createPolyLineAnnotation(int page, SOPoint[] points, float width, int color, int opacity, Runnable done)
    {
        createAnnotation(page, PDFAnnotation.TYPE_POLY_LINE, a -> {
            a.setVertices(points(points));
            style(a, width, color, 0, opacity);
        }, done);
    }

    public void createPolygonAnnotation(int page, SOPoint[] points, float width, int stroke, int fill, int opacity, Runnable done)
    {
        createAnnotation(page, PDFAnnotation.TYPE_POLYGON, a -> {
            a.setVertices(points(points));
            style(a, width, stroke, fill, opacity);
        }, done);
    }

    public void createLineAnnotation(int page, PointF start, PointF end, float width, int color, int startStyle, int endStyle, int opacity)
    {
        createAnnotation(page, PDFAnnotation.TYPE_LINE, a -> {
            a.setLine(new Point(start.x, start.y), new Point(end.x, end.y));
            a.setLineEndingStyles(startStyle, endStyle);
            style(a, width, color, 0, opacity);
        }, null);
    }

    public void createSquareAnnotation(int page, RectF r, float width, int stroke, int fill, int opacity, Runnable done)
    {
        createAnnotation(page, PDFAnnotation.TYPE_SQUARE, a -> {
            a.setRect(rect(r));
            style(a, width, stroke, fill, opacity);
        }, done);
    }

    public void createCircleAnnotation(int page, RectF r, float width, int stroke, int fill, int opacity, Runnable done)
    {
        createAnnotation(page, PDFAnnotation.TYPE_CIRCLE, a -> {
            a.setRect(rect(r));
            style(a, width, stroke, fill, opacity);
        }, done);
    }

    public void createFreeTextAt(RectF r, int page, float fontSize, int color, String fontName, String text, Integer fillColor, Runnable done)
    {
        createAnnotation(page, PDFAnnotation.TYPE_FREE_TEXT, a -> {
            a.setRect(rect(r));
            a.setContents(text);
            a.setDefaultAppearance(fontName, fontSize, MuPDFAnnotation.colorToArray(color));
            if (fillColor != null)
                a.setInteriorColor(MuPDFAnnotation.colorToArray(fillColor));
        }, done);
    }

    public void createStampAnnotation(int page, RectF r, Bitmap bitmap)
    {
        createAnnotation(page, PDFAnnotation.TYPE_STAMP, a -> {
            a.setRect(rect(r));
            a.setStampImage(new Image(bitmap));
        }, null);
    }

    /** From page on, pages are labelled prefix + the number start, start + 1, ... in the style. */
    public void setPageLabels(int page, int style, String prefix, int start, Runnable done)
    {
        changeLabels(page, new Object[]{style, prefix, start}, done);
    }

    public void deletePageLabels(int page, Runnable done)
    {
        changeLabels(page, null, done);
    }

    private void changeLabels(int page, Object[] label, Runnable done)
    {
        mWorker.add(new Worker.Task()
        {
            public void work()
            {
                Object[] old = mLabels.get(page);
                Runnable undo = () -> putLabel(page, old), redo = () -> putLabel(page, label);
                redo.run();
                edit(undo, redo);
            }

            public void run()
            {
                if (done != null)
                    done.run();
            }
        });
    }

    private synchronized void putLabel(int page, Object[] label)
    {
        if (label == null)
            mLabels.remove(page);
        else
            mLabels.put(page, label);
    }

    /** The label of the page: by the range it falls in, or its number from 1 when no range holds it. */
    public synchronized String getPageLabel(int page)
    {
        Map.Entry<Integer, Object[]> range = mLabels.floorEntry(page);
        if (range == null)
            return String.valueOf(page + 1);
        Object[] l = range.getValue();
        int n = (Integer) l[2] + page - range.getKey();
        String prefix = l[1] == null ? "" : (String) l[1];
        switch ((int) (Integer) l[0])
        {
            case 'D': return prefix + n;
            case 'R': return prefix + roman(n);
            case 'r': return prefix + roman(n).toLowerCase();
            case 'A': return prefix + letters(n);
            case 'a': return prefix + letters(n).toLowerCase();
            default: return prefix;
        }
    }

    private static String roman(int n)
    {
        String[] digits = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};
        int[] values = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++)
            for (; n >= values[i]; n -= values[i])
                sb.append(digits[i]);
        return sb.toString();
    }

    /** A to Z, then AA to ZZ, then AAA and so on. */
    private static String letters(int n)
    {
        if (n < 1)
            return "";
        char c = (char) ('A' + (n - 1) % 26);
        return String.valueOf(c).repeat((n - 1) / 26 + 1);
    }
}
