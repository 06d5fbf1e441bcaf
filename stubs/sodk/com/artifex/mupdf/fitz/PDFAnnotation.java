// Stand-in for MuPDF's fitz PDFAnnotation (not served): an annotation's type, geometry and style, kept as set.
package com.artifex.mupdf.fitz;

import java.util.ArrayList;
import java.util.List;

public class PDFAnnotation
{
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_LINK = 1;
    public static final int TYPE_FREE_TEXT = 2;
    public static final int TYPE_LINE = 3;
    public static final int TYPE_SQUARE = 4;
    public static final int TYPE_CIRCLE = 5;
    public static final int TYPE_POLYGON = 6;
    public static final int TYPE_POLY_LINE = 7;
    public static final int TYPE_HIGHLIGHT = 8;
    public static final int TYPE_UNDERLINE = 9;
    public static final int TYPE_SQUIGGLY = 10;
    public static final int TYPE_STRIKE_OUT = 11;
    public static final int TYPE_REDACT = 12;
    public static final int TYPE_STAMP = 13;
    public static final int TYPE_CARET = 14;
    public static final int TYPE_INK = 15;
    public static final int TYPE_FILE_ATTACHMENT = 17;
    public static final int TYPE_WIDGET = 21;

    private final int type;
    private Rect rect = new Rect(0, 0, 0, 0);
    private final List<Point> vertices = new ArrayList<>();
    private Point[] callout = {};
    private float[] color = {0, 0, 0};
    private float[] interiorColor = {};
    private float opacity = 1;
    private float border = 1;
    private int lineStart, lineEnd;
    private String contents = "";
    private String uri;
    private Image stamp;
    private byte[] file;
    private DefaultAppearance da = new DefaultAppearance();

    PDFAnnotation(int type)
    {
        this.type = type;
        da.font = "Helv";
        da.size = 12;
        da.color = new float[]{0, 0, 0};
    }

    public int getType() { return type; }

    public void setRect(Rect r) { rect = new Rect(r.x0, r.y0, r.x1, r.y1); }

    public Rect getRect() { return rect; }

    public void setLine(Point a, Point b)
    {
        vertices.clear();
        vertices.add(a);
        vertices.add(b);
    }


    public void setVertices(Point[] points)
    {
        vertices.clear();
        for (Point p : points)
            vertices.add(p);
    }

    public Point[] getVertices() { return vertices.toArray(new Point[0]); }

    /** A text box's line to what it points at, from there to the box. */
    public void setCalloutLine(Point[] line) { callout = line; }

    public Point[] getCalloutLine() { return callout; }

    public void setBorder(float width) { border = width; }

    public float getBorder() { return border; }

    public void setColor(float[] rgb) { color = rgb; }

    public float[] getColor() { return color; }

    public void setInteriorColor(float[] rgb) { interiorColor = rgb; }

    public float[] getInteriorColor() { return interiorColor; }

    public void setOpacity(float value) { opacity = value; }

    public float getOpacity() { return opacity; }

    public void setLineEndingStyles(int start, int end)
    {
        lineStart = start;
        lineEnd = end;
    }

    public int[] getLineEndingStyles() { return new int[]{lineStart, lineEnd}; }

    public void setContents(String text) { contents = text; }

    public String getContents() { return contents; }


    public void setURI(String value) { uri = value; }

    public String getURI() { return uri; }


    public void setStampImage(Image image) { stamp = image; }

    public Image getStampImage() { return stamp; }


    public void setFileSpec(byte[] data) { file = data; }

    public byte[] getFileSpec() { return file; }


    public DefaultAppearance getDefaultAppearance() { return da; }

    public void setDefaultAppearance(String font, float size, float[] color)
    {
        da = new DefaultAppearance();
        da.font = font;
        da.size = size;
        da.color = color;
    }

    /** Recomputes the rectangle of a line or vertex annotation from its points, its border and its line endings. */
    public void update()
    {
        if (vertices.isEmpty())
            return;
        float pad = border / 2 + (lineStart != 0 || lineEnd != 0 ? border * 3 : 0) + 1;
        Rect r = new Rect(Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);
        for (Point p : vertices)
        {
            r.x0 = Math.min(r.x0, p.x - pad);
            r.y0 = Math.min(r.y0, p.y - pad);
            r.x1 = Math.max(r.x1, p.x + pad);
            r.y1 = Math.max(r.y1, p.y + pad);
        }
        rect = r;
    }

    public Rect getBounds() { return rect; }
}
