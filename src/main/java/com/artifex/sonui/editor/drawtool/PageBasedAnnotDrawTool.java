package com.artifex.sonui.editor.drawtool;

import android.graphics.Canvas;
import android.graphics.Point;

import com.artifex.solib.MuPDFDoc;
import com.artifex.solib.MuPDFPage;
import com.artifex.solib.Worker;
import com.artifex.sonui.editor.DocPageView;
import com.artifex.sonui.editor.DocPdfPageView;
import com.artifex.sonui.editor.annot.DrawingAnnotation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * This class has the common function for the drawing tools that collect drawing annotations per page
 * and save them to the document when the tool is released.  Normally, these tools have a starting
 * point and an end point to draw a shape, for example, a line or a square.  The exception is Polygon
 * and some other tools like Polyline.
 */
public abstract class PageBasedAnnotDrawTool implements DrawTool {
    protected final Set<DocPageView> drawingPageList = new HashSet<DocPageView>();         // the page(s) with the drawing in it
    protected final Map<DocPageView, ArrayList<DrawingAnnotation>> annotsEachPage = new HashMap<DocPageView, ArrayList<DrawingAnnotation>>(); // the annotations drawn on each page
    /**
     * drawingPage and drawingAnnot are set together in startDraw and cleared together in
     * unselectDrawingPage.
     */
    protected DocPageView drawingPage;                      // the current page we are editing
    protected DrawingAnnotation drawingAnnot;               // the current annotation we are drawing
    protected int color, fillColor, opacity;
    protected float thickness;

    /**
     * @param startPoint    starting point on the screen with which we create a drawing annotation
     */
    private void startDraw(float startPoint[]) {
        // Create the list on first use, so the get() below never returns null for this page.
        if (!annotsEachPage.containsKey(drawingPage)) {
            annotsEachPage.put(drawingPage, new ArrayList<DrawingAnnotation>());
        }
        // This reads drawingPage, so selectDrawingPage must run first. A multi-vertex shape in progress
        // comes back again and is listed once.
        drawingAnnot = startAnnotAt(drawingPage, startPoint[0], startPoint[1]);
        if (!annotsEachPage.get(drawingPage).contains(drawingAnnot)) {
            annotsEachPage.get(drawingPage).add(drawingAnnot);
        }
        // Repaint so drawOverlay shows the new annotation at once.
        drawingPage.invalidate(); // make it repaint
    }

    /**
     * this method is called to create the drawing annotation at the starting point.
     *
     * @param page     the page on which to draw the annotation
     * @param startX
     * @param startY   the starting point of the coordinates.
     * @return the drawing annotation to add to the page
     */
    protected abstract DrawingAnnotation startAnnotAt(DocPageView page, float startX, float startY);

    /**
     * select the page and start a drawing annotation at the screen point.
     */
    public void startDraw(final DocPageView page, final Point event) {
        // Selection comes first because the private startDraw uses drawingPage.
        selectDrawingPage(page);
        startDraw(new float[]{(float) event.x, (float) event.y});
    }

    /**
     * save all the drawings on the pages.
     */
    private void saveAnnotsEachPage() {
        // Annotations are saved page by page, in the order they were drawn on each page.
        for (DocPageView page : annotsEachPage.keySet()) {
            saveAnnots(page, annotsEachPage.get(page));
        }
        annotsEachPage.clear();
    }

    /**
     * clean up everything and get ready to draw on another page.
     */
    public void clear() {
        // Detach the tool from every page it touched and repaint. Annotations not yet saved are
        // discarded.
        for (final DocPageView page : drawingPageList) {
            page.detachDrawTool();
            page.invalidate();
        }
        annotsEachPage.clear();
        drawingAnnot = null;
        drawingPageList.clear();
        drawingPage = null;
    }

    /**
     * continue the current drawing annotation at the screen point and repaint the page.
     * Does nothing if no drawing annotation has been started.
     */
    public void continueDraw(final Point event) {
        // A move with no stroke in progress, before startDraw or after endDraw, is ignored.
        if (drawingAnnot == null) {
            return;
        }
        continueDrawAt(drawingPage, drawingAnnot, event.x, event.y);
        drawingPage.invalidate();
    }

    /**
     * continue drawing the shape at the point.  Depending on the shape tool, this can be a different
     * procedure.  For LineDrawTool, it moves the end point of the line.
     * For InkDrawTool, it adds a new point.
     *
     * @param page      the drawing page
     * @param annot     the current drawing annotation
     * @param x
     * @param y         the screen point x-y coordinates
     */
    protected abstract void continueDrawAt(DocPageView page, DrawingAnnotation annot, int x, int y);

    /**
     * draw the drawing annotations of the page on the canvas.
     */
    public void drawOverlay(DocPageView page, Canvas canvas) {
        // Pages this tool never drew on get no overlay.
        if (!annotsEachPage.containsKey(page)) {
            return;
        }
        final ArrayList<DrawingAnnotation> annots = annotsEachPage.get(page);
        if (annots != null) {
            for (final DrawingAnnotation annot : annots) {
                annot.draw(canvas);
            }
        }
    }

    /**
     * finish the current drawing annotation
     */
    public void endDraw() {
        // The annotations stay in annotsEachPage until end() saves them or clear() drops them.
        unselectDrawingPage();
    }

    /**
     * does nothing by default; tools drawing multi-vertex shapes override it to finish
     * the current annotation so that the next annotation can be created as a new annotation.
     */
    public void onDoubleTapped(Point position) {

    }

    /**
     * this method is called when the tool will be released.
     */
    public void end() {
        // Save and mark pages modified before clear(), because clear() empties both collections.
        saveAnnotsEachPage();
        for (final DocPageView page : drawingPageList) {
            page.getDoc().setModified(true);
        }
        clear();
    }

    /**
     * return true if the drawing tool needs to save the drawing
     */
    public boolean hasNotSaved() {
        // True once any page was selected, until end() or clear().
        return !drawingPageList.isEmpty();
    }

    /**
     * function to save a drawing annotation
     */
    protected abstract void saveAnnot(DocPageView page, DrawingAnnotation annot);

    protected void saveAnnots(DocPageView page, ArrayList<DrawingAnnotation> annots) {
        for (final DrawingAnnotation annot : annots) {
            saveAnnot(page, annot);
        }
        // For shape tools on PDF pages, select the last annotation through the document worker.
        // The cast assumes a DocPdfPageView holds a MuPDFDoc and a MuPDFPage. The task does
        // nothing in work(); the selection happens in run().
        if (!canDrawContinuously() && page instanceof DocPdfPageView) {
            final MuPDFDoc mupdfDoc = (MuPDFDoc)page.getDoc();
            final MuPDFPage mupdfPage = (MuPDFPage)page.getPage();
            mupdfDoc.getWorker().add(new Worker.Task() {
                public void work() {
                }

                public void run() {
                    mupdfPage.selectLastAnnot();
                }
            });
        }
    }

    /**
     * when the drawing starts, call this function to store the page so that we can
     * add the annotation to this page.
     */
    protected void selectDrawingPage(DocPageView page) {
        // The tool is attached again on every selection; the set keeps one entry per page.
        drawingPage = page;
        page.attachDrawTool(this);
        if (!drawingPageList.contains(drawingPage)) {
            drawingPageList.add(drawingPage);
        }
    }

    /**
     * Once the annotation draw ends, the evaluation of the drawingPage should not be necessary.
     * Instead, the drawingPageList has the information of the all drawing pages.
     */
    protected void unselectDrawingPage() {
        // The tool stays attached and drawn annotations are kept, so hasNotSaved() still reports
        // them.
        drawingPage = null;
        drawingAnnot = null;
    }

    /**
     * The new thickness applies to later annotations and to every unsaved one already drawn. Only
     * pages with annotations are repainted.
     */
    public void setLineThickness(final float size) {
        thickness = size;
        for (final DocPageView page : drawingPageList) {
            if (!annotsEachPage.containsKey(page)) {
                continue;
            }
            final ArrayList<DrawingAnnotation> annots = annotsEachPage.get(page);
            for (final DrawingAnnotation annot : annots) {
                annot.setLineThickness(size);
            }
            page.invalidate();
        }
    }

    /**
     * Same rule as setLineThickness: later and unsaved annotations change, and only pages with
     * annotations repaint.
     */
    public void setLineColor(final int color) {
        this.color = color;
        for (final DocPageView page : drawingPageList) {
            if (annotsEachPage.containsKey(page)) {
                for (final DrawingAnnotation annot : annotsEachPage.get(page)) {
                    annot.setLineColor(color);
                }
            } else {
                continue;
            }
            page.invalidate();
        }
    }

    /**
     * The fill color is stored and passed to every unsaved annotation, even for tools that save no
     * fill.
     */
    public void setFillColor(final int color) {
        this.fillColor = color;
        for (final DocPageView page : drawingPageList) {
            if (annotsEachPage.containsKey(page)) {
                for (final DrawingAnnotation annot : annotsEachPage.get(page)) {
                    annot.setFillColor(color);
                }
            } else {
                continue;
            }
            page.invalidate();
        }
    }

    public void setOpacity(final int value) {
        this.opacity = value;
        for (final DocPageView page : drawingPageList) {
            if (annotsEachPage.containsKey(page)) {
                for (final DrawingAnnotation annot : annotsEachPage.get(page)) {
                    annot.setOpacity(value);
                }
            } else {
                continue;
            }
            page.invalidate();
        }
    }
}
