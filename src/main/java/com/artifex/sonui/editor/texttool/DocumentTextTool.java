/*
 * Turns one touch gesture into a text selection on a PDF page. Down anchors both ends at the
 * touched point on the page under it. Each move keeps that anchor as the start and drags the end.
 * Up calls the subclass's confirmTextSelection when MuPDFPage reports a selection page number
 * other than -1.
 */
package com.artifex.sonui.editor.texttool;

import android.graphics.Point;
import android.view.MotionEvent;

import com.artifex.solib.MuPDFPage;
import com.artifex.sonui.editor.DocPageView;
import com.artifex.sonui.editor.DocPdfView;

public abstract class DocumentTextTool {
    protected DocPdfView docView;

    private DocPageView mResizingPage = null;

    private Point fixedPoint; private Point movingPoint;
    public Point getFixedPoint() {
        return fixedPoint;
    }

    public Point getMovingPoint() {
        return movingPoint;
    }

    public DocumentTextTool(DocPdfView docView) {
        this.docView = docView;
    }

    public void handleTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Point eventPoint = docView.eventToScreen(event.getX(), event.getY());
                mResizingPage = docView.findPageViewContainingPoint(eventPoint.x, eventPoint.y, false);

                // A down that misses every page leaves the page null, so the following move and up
                // events are ignored.
                if (mResizingPage == null)
                    return;

                movingPoint = eventPoint;
                fixedPoint = eventPoint;

                mResizingPage.setSelectionStart(eventPoint);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mResizingPage == null)
                    return;

                movingPoint = docView.eventToScreen(event.getX(), event.getY());
                mResizingPage.setSelectionStart(fixedPoint);

                break;
            case MotionEvent.ACTION_UP:
                if (mResizingPage != null && MuPDFPage.getTextSelPageNum() != -1) {
                    confirmTextSelection();
                }

                return;
            default:
                return;
        }

        // Only down and move reach this, by breaking out of the switch, so the end is always set
        // after the start.
        mResizingPage.setSelectionEnd(movingPoint);
    }

    public abstract void confirmTextSelection();
}
