/*
 * Creates a note at the tapped point by calling the page view directly, with no selector or
 * background step; drag creation and cancel do nothing.
 */
package com.artifex.sonui.editor.placementtool;

import android.graphics.PointF;

import com.artifex.sonui.editor.DocPdfPageView;

public class NotePlacementTool implements PlacementTool
{
    @Override
    public boolean stayInMode()
    {
        return false;
    }

    @Override
    public void onTapped(DocPdfPageView pageView, PointF point)
    {
        pageView.createNote(point.x, point.y);
    }

    @Override
    public void onCreateWithDrag(DocPdfPageView pageView, PointF point, PointF point2) { }

    @Override
    public boolean canCreateWithDrag()
    {
        return false;
    }

    @Override
    public void cancel() { }
}
