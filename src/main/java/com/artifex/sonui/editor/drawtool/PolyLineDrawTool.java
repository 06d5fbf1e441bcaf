/*
 * Builds a multi-vertex polyline that spans several touch gestures on one page. Each touch-down
 * reaches startAnnotAt, which reuses the annotation in drawingAnnot while it is still set and
 * moves its end point instead of creating a new one. endDraw calls applyEndPoint to fix that
 * vertex. A double tap ends the shape and clears drawingPage and drawingAnnot, so the next touch
 * starts a new polyline, possibly on another page.
 */
package com.artifex.sonui.editor.drawtool;

import android.graphics.Point;
import android.graphics.PointF;

import com.artifex.solib.MuPDFDoc;
import com.artifex.sonui.editor.DocPageView;
import com.artifex.sonui.editor.annot.DrawingAnnotation;
import com.artifex.sonui.editor.annot.PolyLineAnnotation;

public class PolyLineDrawTool extends PageBasedAnnotDrawTool {
    public PolyLineDrawTool(int color, int opacity, float thickness) {
        this.color = color;
        this.thickness = thickness;
        this.opacity = opacity;
    }

    public boolean canDrawContinuously() {
        return true;
    }

    @Override
    protected DrawingAnnotation startAnnotAt(final DocPageView page, final float x, final float y) {
        final PointF fp = page.screenToPage(new PointF(x, y));
        // drawingAnnot is still set from an earlier gesture when this is a later vertex, because
        // the overridden endDraw does not clear it.
        PolyLineAnnotation polyLineAnnot = (PolyLineAnnotation) drawingAnnot;
        if (polyLineAnnot == null) {
            polyLineAnnot = new PolyLineAnnotation(page, color, opacity, thickness);
            polyLineAnnot.add(fp);
        } else {
            polyLineAnnot.moveEndPoint(fp);
        }
        return polyLineAnnot;
    }

    @Override
    protected void continueDrawAt(final DocPageView page, final DrawingAnnotation annot, final int x, final int y) {
        final PointF fp = page.screenToPage(new PointF(x, y));
        ((PolyLineAnnotation) annot).moveEndPoint(fp);
    }

    @Override
    protected void saveAnnot(final DocPageView page, final DrawingAnnotation annot) {
        final PolyLineAnnotation polyLine = (PolyLineAnnotation) annot;
        if (page.getDoc() instanceof MuPDFDoc) {
            ((MuPDFDoc) page.getDoc()).createPolyLineAnnotation(page.getPageNumber(), polyLine.points(), polyLine.getLineThickness(), polyLine.getLineColor(), polyLine.getOpacity(), null);
        }
    }

    @Override
    public void endDraw() {
        if (drawingAnnot != null) {
            ((PolyLineAnnotation) drawingAnnot).applyEndPoint();
        }
    }

    @Override
    public void onDoubleTapped(final Point position) {
        // The pending vertex is fixed before unselectDrawingPage drops the reference to the
        // annotation.
        endDraw();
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
