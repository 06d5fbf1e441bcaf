// Stand-in for the SDK's PlacementTool (not served): a tool that places an annotation on a PDF page by a tap or a drag.
package com.artifex.sonui.editor.placementtool;

import android.graphics.PointF;

import com.artifex.sonui.editor.DocPdfPageView;

public interface PlacementTool
{
    void onTapped(DocPdfPageView pageView, PointF point);

    boolean stayInMode();

    void onCreateWithDrag(DocPdfPageView pageView, PointF p1, PointF p2);

    boolean canCreateWithDrag();

    void cancel();
}
