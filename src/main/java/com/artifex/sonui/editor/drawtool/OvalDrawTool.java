/*
 * Draws an ellipse by dragging from one corner of its bounds to the other. The touch-down sets the
 * start point, each move replaces the end point, and every touch-down starts a separate oval. On
 * save, the annotation's rectangle is passed to createCircleAnnotation with stroke and fill
 * colours, thickness and opacity; documents that are not a MuPDFDoc are skipped.
 */
package com.artifex.sonui.editor.drawtool;

import android.graphics.PointF;
import android.graphics.RectF;

import com.artifex.solib.MuPDFDoc;
import com.artifex.sonui.editor.DocPageView;
import com.artifex.sonui.editor.annot.DrawingAnnotation;
import com.artifex.sonui.editor.annot.OvalAnnotation;

public class OvalDrawTool extends PageBasedAnnotDrawTool {

    public OvalDrawTool(int color, int fillColor, int opacity, float thickness) {
        this.color = color;
        this.fillColor = fillColor;
        this.thickness = thickness;
        this.opacity = opacity;
    }

    public boolean canDrawContinuously() {
        return false;
    }

    @Override
    protected DrawingAnnotation startAnnotAt(final DocPageView page, final float x, final float y) {
        final OvalAnnotation oval = new OvalAnnotation(page, color, fillColor, opacity, thickness);
        oval.setStartPoint(page.screenToPage(new PointF(x, y)));
        return oval;
    }

    @Override
    protected void continueDrawAt(DocPageView page, DrawingAnnotation annot, int x, int y) {
        final PointF fp = page.screenToPage(new PointF(x,y));
        ((OvalAnnotation)annot).setEndPoint(fp);
    }

    @Override
    protected void saveAnnot(DocPageView page, DrawingAnnotation annot) {
        final OvalAnnotation oval = (OvalAnnotation) annot;
        // A copy of getRect is passed, so the document receives its own rectangle rather than the
        // annotation's instance.
        if (page.getDoc() instanceof MuPDFDoc) {
            ((MuPDFDoc)page.getDoc()).createCircleAnnotation(page.getPageNumber(), new RectF(oval.getRect()), oval.getLineThickness(), oval.getLineColor(), oval.getFillColor(), oval.getOpacity(), null);
        }
    }

}
