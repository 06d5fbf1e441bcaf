/*
 * Creates a free-text box at the tapped point, 100 by 60 scaled by zoom. The box is shifted left
 * or up so its right and bottom edges stay within the page view's screen rectangle, and it is
 * passed on in screen coordinates. Drag creation and cancel do nothing.
 */
package com.artifex.sonui.editor.placementtool;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.artifex.sonui.editor.DocPdfPageView;

public class TextPlacementTool implements PlacementTool
{
    @Override
    public boolean stayInMode()
    {
        return false;
    }

    @Override
    public boolean canCreateWithDrag()
    {
        return false;
    }

    @Override
    public void onCreateWithDrag(DocPdfPageView pageView, PointF pt1, PointF pt2) { }

    @Override
    public void onTapped(DocPdfPageView pageView, PointF point)
    {
        Rect screenRect = pageView.screenRect();
        // For example, at zoom 1.5 a tap at (10,20) gives the box (10,20)-(160,110).
        RectF textRect = new RectF(point.x, point.y,
                point.x + (float)(100.0 * pageView.getZoomScale()), point.y + (float)(60.0 * pageView.getZoomScale()));
        // keep the new text box on screen
        if(screenRect.right < textRect.right)
        {
            textRect.offset(screenRect.right - textRect.right, 0);
        }
        if(screenRect.bottom < textRect.bottom)
        {
            // For example, with the screen bottom at 100 and the box bottom at 110, the box moves
            // up by 10.
            textRect.offset(0, screenRect.bottom - textRect.bottom);
        }
        pageView.createFreeText(textRect);
    }

    @Override
    public void cancel() { }
}
