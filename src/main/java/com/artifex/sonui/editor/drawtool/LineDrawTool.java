/*
 * Draws a straight line with configurable end styles. The first touch fixes the start point, and
 * each later move replaces the end point, so only the last position before release counts. On
 * save, the line is written to the document only when both points exist and the document is a
 * MuPDFDoc; otherwise it is dropped without notice.
 */
package com.artifex.sonui.editor.drawtool;

import android.graphics.PointF;

import com.artifex.solib.MuPDFDoc;
import com.artifex.sonui.editor.DocPageView;
import com.artifex.sonui.editor.annot.DrawingAnnotation;
import com.artifex.sonui.editor.annot.LineAnnotation;

public class LineDrawTool extends PageBasedAnnotDrawTool {
    /**
     * Line-ending style codes, passed unchanged to the annotation and from there to
     * createLineAnnotation.
     */
    protected int startStyle, endStyle;

    public LineDrawTool(int color, int opacity, float thickness, int startStyle, int endStyle) {
        this.color = color;
        this.thickness = thickness;
        this.startStyle = startStyle;
        this.endStyle = endStyle;
        this.opacity = opacity;
    }

    /**
     * False, so after saving on a PDF page saveAnnots queues a task that selects the last
     * annotation.
     */
    public boolean canDrawContinuously() {
        return false;
    }

    @Override
    protected DrawingAnnotation startAnnotAt(final DocPageView page, final float x, final float y) {
        LineAnnotation lineAnnot = new LineAnnotation(page, color, opacity, thickness);
        lineAnnot.setStartingStyle(startStyle);
        lineAnnot.setEndingStyle(endStyle);
        lineAnnot.setStartPoint(page.screenToPage(new PointF(x,y)));
        return lineAnnot;
    }

    @Override
    protected void continueDrawAt(DocPageView page, DrawingAnnotation annot, int x, int y) {
        final PointF fp = page.screenToPage(new PointF(x, y));
        ((LineAnnotation) annot).setEndPoint(fp);
    }

    @Override
    protected void saveAnnot(DocPageView page, DrawingAnnotation annot) {
        final LineAnnotation lineAnnot = (LineAnnotation) annot;
        // The line is skipped if either point is null, for example when continueDrawAt never set
        // an end point.
        if (lineAnnot.startPoint() != null && lineAnnot.endPoint() != null && page.getDoc() instanceof MuPDFDoc) {
            ((MuPDFDoc)page.getDoc()).createLineAnnotation(
                    page.getPageNumber(), lineAnnot.startPoint(), lineAnnot.endPoint(),
                    lineAnnot.getLineThickness(), lineAnnot.getLineColor(),
                    lineAnnot.getStartingStyle(), lineAnnot.getEndingStyle(), lineAnnot.getOpacity());
        }
    }

}
