/*
 * Clips the target view to a pie wedge centred on the view that opens symmetrically from the top
 * as progress rises, reversed when transitionType is 1, and invalidates the view each step.
 */
package com.artifex.sonui.editor.SlideShowConductorAnimations;

import android.graphics.Path;
import android.graphics.RectF;

import com.artifex.sonui.editor.SlideShowConductorView;

public class WedgeFadeAnimation extends ShapeFadeAnimation {

    public WedgeFadeAnimation(int duration, boolean in, int orientation, SlideShowConductorView animView) {
        super(duration, in, orientation, animView);
    }

    @Override
    protected void doStep(float progress) {
        Path path = new Path();
        RectF wedgeRect;
        float angle;

        if (transitionType == 1)
            angle = 1.0f - progress;
        else
            angle = progress;

        angle = 180.0f * angle;
        // The radius is the full diagonal, so the oval reaches past every corner of the view.
        int diag = (int) Math.sqrt(mHeight * mHeight + mWidth * mWidth);
        wedgeRect = new RectF(mWidth / 2 - diag, mHeight / 2 - diag, mWidth / 2 + diag, mHeight / 2 + diag);
        path.moveTo(wedgeRect.centerX(), wedgeRect.centerY());
        // Starts at 12 o'clock minus angle and sweeps 2*angle: progress 0.5 gives the top half,
        // and progress 1 gives a 359.9 degree sweep.
        path.arcTo(wedgeRect, -90 - angle + 0.01f, (2 * angle - 0.1f));
        path.lineTo(wedgeRect.centerX(), wedgeRect.centerY());
        path.close();

        if (viewToAnim != null) {
            viewToAnim.setClipPath(path);
            viewToAnim.invalidate();
        }

    }

}
