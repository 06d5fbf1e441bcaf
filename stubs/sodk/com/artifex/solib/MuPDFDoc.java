// Stand-in for the SDK's MuPDFDoc (not served): a PDF document of US-letter pages that show the file's text, with
// annotations, page labels and a worker; each change is kept in the history. A saved file keeps the annotations of
// each page, which it opens with again.
package com.artifex.solib;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;

import android.util.Log;

import com.artifex.mupdf.fitz.DefaultAppearance;
import com.artifex.mupdf.fitz.Image;
import com.artifex.mupdf.fitz.PDFAnnotation;
import com.artifex.mupdf.fitz.PDFDocument;
import com.artifex.mupdf.fitz.PDFPage;
import com.artifex.mupdf.fitz.Point;
import com.artifex.mupdf.fitz.Rect;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Base64;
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
    /** The colour of new markups: the text highlight colour or the line colour, the one set last. */
    private Integer mHighlightColor;
    /** The line colour of new placed annotations; null until one is chosen, and again after a mode's change. */
    private Integer mLineColor;
    /** The opacity (alpha, 0 to 255) of new markups and placed annotations; null until one is chosen. */
    private Integer mOpacity;
    private Runnable mSelectionListener;
    /** The text selected on the page MuPDFPage.getTextSelPageNum() tells, or null, and where it is on the page. */
    String mSelectedText;
    private RectF mSelectedRect = new RectF();

    public MuPDFDoc(String path, byte[] bytes)
    {
        super(path, bytes);
        PDFDocument pdf = new PDFDocument();
        for (int i = 0; i < getNumPages(); i++)
        {
            pdf.insertPage(-1, pdf.addPage(new Rect(0, 0, PAGE_WIDTH, PAGE_HEIGHT), 0, pdf.newDictionary(), null));
            mPages.add(new MuPDFPage(this, i, pdf.loadPage(i)));
        }
        JSONArray pages = mSavedEdits.optJSONArray("annotations");
        try
        {
            for (int i = 0; pages != null && i < Math.min(pages.length(), mPages.size()); i++)
                for (int j = 0; j < pages.getJSONArray(i).length(); j++)
                    readAnnotation(mPages.get(i).getPage(), pages.getJSONArray(i).getJSONObject(j));
        }
        catch (JSONException e)
        {
            Log.e("MuPDFDoc", "the saved annotations of " + path + " can't be read", e);
        }
    }

    /** Each page's annotations, in drawing order. */
    @Override
    protected synchronized JSONObject getEdits() throws JSONException
    {
        JSONArray pages = new JSONArray();
        boolean any = false;
        for (MuPDFPage page : mPages)
        {
            JSONArray annots = new JSONArray();
            for (PDFAnnotation a : page.getPage().getAnnotations())
                annots.put(annotationEdits(a));
            pages.put(annots);
            any |= annots.length() > 0;
        }
        return any ? new JSONObject().put("annotations", pages) : new JSONObject();
    }

    private static JSONArray coords(Point[] pts) throws JSONException
    {
        float[] out = new float[2 * pts.length];
        for (int i = 0; i < pts.length; i++)
        {
            out[2 * i] = pts[i].x;
            out[2 * i + 1] = pts[i].y;
        }
        return new JSONArray(out);
    }

    private static Point[] points(JSONArray coords) throws JSONException
    {
        Point[] out = new Point[coords.length() / 2];
        for (int i = 0; i < out.length; i++)
            out[i] = new Point((float) coords.getDouble(2 * i), (float) coords.getDouble(2 * i + 1));
        return out;
    }

    private static float[] floats(JSONArray a) throws JSONException
    {
        float[] out = new float[a.length()];
        for (int i = 0; i < out.length; i++)
            out[i] = (float) a.getDouble(i);
        return out;
    }

    private static JSONObject annotationEdits(PDFAnnotation a) throws JSONException
    {
        Rect r = a.getRect();
        DefaultAppearance da = a.getDefaultAppearance();
        JSONObject o = new JSONObject().put("type", a.getType())
                .put("rect", new JSONArray(new float[]{r.x0, r.y0, r.x1, r.y1}))
                .put("vertices", coords(a.getVertices())).put("callout", coords(a.getCalloutLine()))
                .put("color", new JSONArray(a.getColor())).put("fill", new JSONArray(a.getInteriorColor()))
                .put("opacity", (Object) a.getOpacity()).put("border", (Object) a.getBorder())
                .put("ends", new JSONArray(a.getLineEndingStyles())).putOpt("contents", a.getContents())
                .putOpt("uri", a.getURI()).put("font", da.font).put("size", (Object) da.size)
                .put("textColor", new JSONArray(da.color));
        if (a.getFileSpec() != null)
            o.put("file", Base64.getEncoder().encodeToString(a.getFileSpec()));
        if (a.getStampImage() != null && a.getStampImage().getBitmap() != null)
        {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            a.getStampImage().getBitmap().compress(Bitmap.CompressFormat.PNG, 100, png);
            o.put("stamp", Base64.getEncoder().encodeToString(png.toByteArray()));
        }
        return o;
    }

    private static void readAnnotation(PDFPage page, JSONObject o) throws JSONException
    {
        PDFAnnotation a = page.createAnnotation(o.getInt("type"));
        float[] r = floats(o.getJSONArray("rect"));
        a.setVertices(points(o.getJSONArray("vertices")));
        a.setCalloutLine(points(o.getJSONArray("callout")));
        a.setRect(new Rect(r[0], r[1], r[2], r[3]));
        a.setColor(floats(o.getJSONArray("color")));
        a.setInteriorColor(floats(o.getJSONArray("fill")));
        a.setOpacity((float) o.getDouble("opacity"));
        a.setBorder((float) o.getDouble("border"));
        a.setLineEndingStyles(o.getJSONArray("ends").getInt(0), o.getJSONArray("ends").getInt(1));
        a.setContents(o.optString("contents", null));
        a.setURI(o.optString("uri", null));
        a.setDefaultAppearance(o.getString("font"), (float) o.getDouble("size"), floats(o.getJSONArray("textColor")));
        if (o.has("file"))
            a.setFileSpec(Base64.getDecoder().decode(o.getString("file")));
        if (o.has("stamp"))
            a.setStampImage(new Image(Base64.getDecoder().decode(o.getString("stamp"))));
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
        selectionChanged();
    }

    /** Hears each change of the selected annotation or text. */
    public void setSelectionListener(Runnable listener)
    {
        mSelectionListener = listener;
    }

    void selectionChanged()
    {
        if (mSelectionListener != null)
            mSelectionListener.run();
    }

    /** Sets the text highlight colour; null (a mode's change) drops the line colour chosen too. */
    public void setTextHighlightColor(Integer color)
    {
        mHighlightColor = color;
        if (color == null)
            mLineColor = null;
    }

    public void setLineColor(int color)
    {
        mLineColor = color;
        mHighlightColor = color;
    }

    /** The line colour of a new placed annotation: the one chosen, else null (the type's own). */
    public Integer getLineColor()
    {
        return mLineColor;
    }

    public void setOpacity(int opacity)
    {
        mOpacity = opacity;
    }

    /** The opacity of a new markup or placed annotation: the one chosen, else the type's own. */
    public float getOpacity(float otherwise)
    {
        return mOpacity != null ? MuPDFAnnotation.opacityFromAlpha(mOpacity) : otherwise;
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
                synchronized (MuPDFDoc.this)
                {
                    List<PDFAnnotation> annots = mPages.get(page).getPage().getAnnotations();
                    PDFAnnotation annot = mPages.get(page).getPage().createAnnotation(type);
                    style.accept(annot);
                    annot.update();
                    edit(() -> {
                        annots.remove(annot);
                        if (mSelected != null && mSelected.getPDFAnnotation() == annot)
                            setSelectedAnnotation(null);
                    }, () -> annots.add(annot));
                }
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

    public synchronized void setSelectedTextRect(RectF r)
    {
        mSelectedRect = r;
    }

    public synchronized RectF getSelectedTextRect()
    {
        return mSelectedRect;
    }

    /** Marks up the selected text: a highlight, underline, squiggly or strike-out annotation (by type) over it in the
     * text highlight colour or the line colour (the one set last) and the opacity chosen (a highlight's 0.4 until then),
     * holding the text; it is selected once it is there. */
    public void createTextMarkup(int type)
    {
        String text = mSelectedText;
        RectF r = mSelectedRect;
        int page = MuPDFPage.getTextSelPageNum();
        int color = mHighlightColor != null ? mHighlightColor : 0xffffff00;
        float opacity = getOpacity(type == PDFAnnotation.TYPE_HIGHLIGHT ? 0.4f : 1);
        if (text != null && page >= 0)
            createAnnotation(page, type, a -> {
                a.setRect(rect(r));
                a.setContents(text);
                a.setColor(MuPDFAnnotation.colorToArray(color));
                a.setOpacity(opacity);
                if (type == PDFAnnotation.TYPE_HIGHLIGHT)
                    a.setInteriorColor(MuPDFAnnotation.colorToArray(color));
            }, () -> mPages.get(page).selectLastAnnot());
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

    public synchronized String getSelectedText()
    {
        return mSelectedText;
    }

    /** Takes the selected annotation off its page. */
    public synchronized void deleteSelectedAnnotation()
    {
        if (mSelected == null)
            return;
        List<PDFAnnotation> annots = mSelected.getPage().getPage().getAnnotations();
        PDFAnnotation annot = mSelected.getPDFAnnotation();
        int at = annots.indexOf(annot);
        annots.remove(annot);
        mSelected = null;
        selectionChanged();
        edit(() -> annots.add(at, annot), () -> annots.remove(annot));
    }

    /** Marks the selected text for redaction: a redaction annotation on its page holds the text. */
    public void markTextRedaction()
    {
        String text = mSelectedText;
        RectF r = mSelectedRect;
        int page = MuPDFPage.getTextSelPageNum();
        if (text != null && page >= 0)
            createAnnotation(page, PDFAnnotation.TYPE_REDACT, a -> {
                a.setRect(rect(r));
                a.setContents(text);
            }, () -> mPages.get(page).selectLastAnnot());
    }

    /** Marks an area of the page for redaction, the text given (what it covers) being what applying takes out; the
     * mark is selected once it is there. */
    public void markAreaRedaction(int page, RectF r, String text)
    {
        createAnnotation(page, PDFAnnotation.TYPE_REDACT, a -> {
            a.setRect(rect(r));
            a.setContents(text);
        }, () -> mPages.get(page).selectLastAnnot());
    }

    /** Puts a signature field signed with the name on the page at the rectangle; it is selected once it is there,
     * and then done runs. */
    public void createSignature(int page, RectF r, String name, Runnable done)
    {
        createAnnotation(page, PDFAnnotation.TYPE_WIDGET, a -> {
            a.setRect(rect(r));
            a.setContents(name);
        }, () -> {
            mPages.get(page).selectLastAnnot();
            done.run();
        });
    }

    private List<MuPDFAnnotation> signatures()
    {
        List<MuPDFAnnotation> out = new ArrayList<>();
        for (MuPDFPage page : mPages)
            for (PDFAnnotation a : page.getPage().getAnnotations())
                if (a.getType() == PDFAnnotation.TYPE_WIDGET)
                    out.add(new MuPDFAnnotation(page, a));
        return out;
    }

    public synchronized int getSignatureCount()
    {
        return signatures().size();
    }

    /** Selects the signature after (or before) the selected one, going round the document; null when there is none. */
    public synchronized MuPDFAnnotation selectSignature(boolean next)
    {
        List<MuPDFAnnotation> all = signatures();
        if (all.isEmpty())
            return null;
        int at = all.indexOf(mSelected), n = all.size();
        at = next ? (at + 1) % n : (at <= 0 ? n - 1 : at - 1);
        setSelectedAnnotation(all.get(at));
        return all.get(at);
    }

    public synchronized boolean hasRedactions()
    {
        for (MuPDFPage page : mPages)
            for (PDFAnnotation a : page.getPage().getAnnotations())
                if (a.getType() == PDFAnnotation.TYPE_REDACT)
                    return true;
        return false;
    }

    /** Takes the marked text out of its page (each visible character becomes a block) and drops the marks. */
    public synchronized void applyRedactions()
    {
        String[] pages = getPages();
        List<Object[]> dropped = new ArrayList<>();
        for (int i = 0; i < mPages.size(); i++)
        {
            List<PDFAnnotation> annots = mPages.get(i).getPage().getAnnotations();
            for (int j = annots.size() - 1; j >= 0; j--)
            {
                PDFAnnotation a = annots.get(j);
                if (a.getType() != PDFAnnotation.TYPE_REDACT)
                    continue;
                if (a.getContents() != null && i < pages.length)
                    pages[i] = pages[i].replace(a.getContents(), a.getContents().replaceAll("\\S", "\u2588"));
                dropped.add(new Object[]{annots, j, a});
                annots.remove(j);
            }
        }
        String before = mText, after = String.join("\f", pages);
        mText = after;
        edit(() -> {
            mText = before;
            for (int k = dropped.size() - 1; k >= 0; k--)
                ((List<PDFAnnotation>) dropped.get(k)[0]).add((Integer) dropped.get(k)[1], (PDFAnnotation) dropped.get(k)[2]);
        }, () -> {
            mText = after;
            for (Object[] d : dropped)
                ((List<PDFAnnotation>) d[0]).remove(d[2]);
        });
    }
}
