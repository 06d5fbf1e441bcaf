/*
 * Builds a freehand ink stroke for the shared page-based drawing flow. startAnnotAt creates an
 * InkAnnotation holding the first touch point, and each later move appends another point. When the
 * tool ends, saveAnnot writes the collected points, thickness, colour and opacity to the document
 * as one ink annotation.
 */
package com.artifex.sonui.editor.drawtool;

import android.graphics.PointF;

import com.artifex.sonui.editor.DocPageView;
import com.artifex.sonui.editor.annot.DrawingAnnotation;
import com.artifex.sonui.editor.annot.InkAnnotation;

public class InkDrawTool extends PageBasedAnnotDrawTool {

    public InkDrawTool(int color, int opacity, float thickness) {
        this.color = color;
        this.thickness = thickness;
        this.opacity = opacity;
    }

    /**
     * True, so saveAnnots does not queue selection of the last annotation after saving.
     */
    public boolean canDrawContinuously() {
        return true;
    }

    @Override
    protected DrawingAnnotation startAnnotAt(final DocPageView page, final float x, final float y) {
        final InkAnnotation inkAnnotation = new InkAnnotation(page, color, opacity, thickness);
        // Touch points arrive in screen coordinates and are stored converted to page coordinates.
        inkAnnotation.add(page.screenToPage(new PointF(x,y)));
        return inkAnnotation;
    }

    @Override
    protected void continueDrawAt(DocPageView page, DrawingAnnotation annot, int x, int y) {
        final PointF fp = page.screenToPage(new PointF(x,y));
        ((InkAnnotation)annot).add(fp);
    }

    @Override
    protected void saveAnnot(DocPageView page, DrawingAnnotation annot) {
        final InkAnnotation inkAnnotation = (InkAnnotation)annot;
        page.getDoc().createInkAnnotation(page.getPageNumber(), inkAnnotation.points(), inkAnnotation.getLineThickness(), inkAnnotation.getLineColor(), inkAnnotation.getOpacity());
    }

}
