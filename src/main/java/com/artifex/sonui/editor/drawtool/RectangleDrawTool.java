/*
 * Draws a rectangle by dragging. Each touch-down creates a new RectangleAnnotation with the start
 * point, and each move replaces its end point. When the tool ends, every rectangle on a MuPDFDoc
 * page is written with createSquareAnnotation, using a copy of its bounds, stroke and fill
 * colours, thickness and opacity.
 */
package com.artifex.sonui.editor.drawtool;

import android.graphics.PointF;
import android.graphics.RectF;

import com.artifex.solib.MuPDFDoc;
import com.artifex.sonui.editor.DocPageView;
import com.artifex.sonui.editor.annot.DrawingAnnotation;
import com.artifex.sonui.editor.annot.RectangleAnnotation;

public class RectangleDrawTool extends PageBasedAnnotDrawTool {

	public RectangleDrawTool(int color, int fillColor, int opacity, float thickness){
		this.color = color;
		this.fillColor = fillColor;
		this.thickness = thickness;
		this.opacity = opacity;
	}

	/**
	 * False, so after saving on a PDF page the worker queues selection of the last annotation
	 * added.
	 */
	public boolean canDrawContinuously() {
		return false;
	}

	@Override
	protected DrawingAnnotation startAnnotAt(final DocPageView page, float x, float y){
		final RectangleAnnotation rectangle = new RectangleAnnotation(page, color, fillColor, opacity, thickness);
		rectangle.setStartPoint(page.screenToPage(new PointF(x, y)));
		return rectangle;
	}

	@Override
    protected void continueDrawAt(final DocPageView page, final DrawingAnnotation annot, int x, int y) {
		final PointF fp = page.screenToPage(new PointF(x, y));
		((RectangleAnnotation)annot).setEndPoint(fp);
	}

	@Override
	protected void saveAnnot(final DocPageView page, final DrawingAnnotation annot) {
		final RectangleAnnotation rectangle = (RectangleAnnotation)annot;
		if (page.getDoc() instanceof MuPDFDoc) {
			((MuPDFDoc)page.getDoc()).createSquareAnnotation(page.getPageNumber(), new RectF(rectangle.getRect()), rectangle.getLineThickness(), rectangle.getLineColor(), rectangle.getFillColor(), rectangle.getOpacity(), null);
		}
	}

}
