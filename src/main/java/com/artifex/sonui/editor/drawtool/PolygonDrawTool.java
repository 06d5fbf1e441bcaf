/*
 * Builds a filled polygon vertex by vertex across several touch gestures on a single page.
 * startAnnotAt reuses the annotation held in drawingAnnot and moves its end point. It creates a
 * new PolygonAnnotation with the first point only when no polygon is in progress. endDraw fixes
 * the moved vertex with applyEndPoint but leaves drawingAnnot set. A double tap fixes the last
 * vertex, marks the polygon complete and unselects the page, so the next touch begins a new
 * polygon.
 */
package com.artifex.sonui.editor.drawtool;

import android.graphics.Point;
import android.graphics.PointF;

import com.artifex.solib.MuPDFDoc;
import com.artifex.sonui.editor.DocPageView;
import com.artifex.sonui.editor.annot.DrawingAnnotation;
import com.artifex.sonui.editor.annot.PolygonAnnotation;

public class PolygonDrawTool extends PageBasedAnnotDrawTool {

    public PolygonDrawTool(int color, int fillColor, int opacity, float thickness) {
        this.color = color;
        this.fillColor = fillColor;
        this.thickness = thickness;
        this.opacity = opacity;
    }

    /**
     * True, so saving does not queue selection of the last annotation on the page.
     */
    public boolean canDrawContinuously() {
        return true;
    }

    @Override
    protected DrawingAnnotation startAnnotAt(final DocPageView page, final float x, final float y) {
        final PointF fp = page.screenToPage(new PointF(x, y));
        PolygonAnnotation polygonAnnot = (PolygonAnnotation) drawingAnnot;
        if (polygonAnnot == null) {
            polygonAnnot = new PolygonAnnotation(page, color, fillColor, opacity, thickness);
            polygonAnnot.add(fp);
        } else {
            polygonAnnot.moveEndPoint(fp);
        }
        return polygonAnnot;
    }

    @Override
    protected void continueDrawAt(final DocPageView page, final DrawingAnnotation annot, final int x, final int y) {
        final PointF fp = page.screenToPage(new PointF(x, y));
        ((PolygonAnnotation) annot).moveEndPoint(fp);
    }

    @Override
    protected void saveAnnot(DocPageView page, DrawingAnnotation annot) {
        final PolygonAnnotation polygon = (PolygonAnnotation) annot;
        // Polygons on pages of other document types are skipped.
        if (page.getDoc() instanceof MuPDFDoc) {
            ((MuPDFDoc) page.getDoc()).createPolygonAnnotation(page.getPageNumber(), polygon.points(), polygon.getLineThickness(), polygon.getLineColor(), polygon.getFillColor(), polygon.getOpacity(), null);
        }
    }

    @Override
    public void endDraw() {
        if (drawingAnnot != null) {
            ((PolygonAnnotation) drawingAnnot).applyEndPoint();
        }
    }

    @Override
    public void onDoubleTapped(final Point position) {
        endDraw();
        // endDraw does not clear drawingAnnot, so the same polygon is still available here to be
        // completed.
        if (drawingAnnot != null) {
            ((PolygonAnnotation) drawingAnnot).complete();
        }
        drawingPage.invalidate();
        unselectDrawingPage();
    }

    /**
     * select a drawing page only if none is selected yet, so that all vertices
     * of the current annotation stay on the same page.
     */
    protected void selectDrawingPage(DocPageView page) {
        if (drawingPage == null) {
            super.selectDrawingPage(page);
        }
    }

}
