/*
 * Clips the target view to a right triangle anchored at one corner whose legs grow with progress,
 * and redraws the view after each step; with transitionType 1 the progress is reversed, so the
 * triangle shrinks instead.
 */
package com.artifex.sonui.editor.SlideShowConductorAnimations;

import android.graphics.Path;

import com.artifex.sonui.editor.SlideShowConductorView;

public class StripsFadeAnimation extends ShapeFadeAnimation {

    public final static int SUBTYPE_FROM_BOTTOM_LEFT = 12;
    public final static int SUBTYPE_FROM_BOTTOM_RIGHT = 6;
    public final static int SUBTYPE_FROM_TOP_LEFT = 9;
    public final static int SUBTYPE_FROM_TOP_RIGHT = 3;

    public StripsFadeAnimation(int duration, boolean in, int orientation, SlideShowConductorView animView) {
        super(duration, in, orientation, animView);

        // Starts as SUBTYPE_FROM_TOP_RIGHT; subType is read afresh on every step, so a later
        // change takes effect on the next one.
        subType = SUBTYPE_FROM_TOP_RIGHT;
    }

    @Override
    protected void doStep(float progress) {
        Path path = new Path();

        if (transitionType == 1)
            progress = 1.0f - progress;

        switch (subType) {
            case SUBTYPE_FROM_TOP_RIGHT:

                // Anchored at the bottom-left corner with legs of 2*progress times height and
                // width; at progress 0.5 the hypotenuse is the view's diagonal, and at progress 1
                // it passes through the top-right corner, so the whole view is covered.
                path.moveTo(0, mHeight);
                path.lineTo(0, mHeight  - (mHeight * 2 * progress));
                path.lineTo(mWidth  * 2 * progress, mHeight);
                path.lineTo(0, mHeight);

                path.close();
                break;
            case SUBTYPE_FROM_BOTTOM_RIGHT:

                // Same triangle mirrored to the top-left corner; the two cases after this one use
                // the right-hand corners.
                path.moveTo(0, 0);
                path.lineTo(0, mHeight * 2 * progress);
                path.lineTo(mWidth * 2 * progress, 0);
                path.lineTo(0, 0);

                path.close();
                break;
            case SUBTYPE_FROM_TOP_LEFT:

                path.moveTo(mWidth, mHeight);
                path.lineTo(mWidth, mHeight - (mHeight * 2 * progress));
                path.lineTo(mWidth - (mWidth * 2 * progress), mHeight);
                path.lineTo(mWidth, mHeight);

                path.close();
                break;
            case SUBTYPE_FROM_BOTTOM_LEFT:

                path.moveTo(mWidth, 0);
                path.lineTo(mWidth, mHeight * 2 * progress);
                path.lineTo(mWidth - (mWidth * 2 * progress), 0);
                path.lineTo(mWidth, 0);

                path.close();
                break;
        }


        if (viewToAnim != null) {
            viewToAnim.setClipPath(path);
            viewToAnim.postInvalidate();
        }
    }

}
