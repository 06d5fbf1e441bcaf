/*
 * Clips the target view to one to eight pie spokes that sweep clockwise around the view centre as
 * progress rises, optionally inverted, and invalidates the view each step. doStep picks the spoke
 * count from subType, and doSpokes adds one wedge per spoke to the shared path.
 */
package com.artifex.sonui.editor.SlideShowConductorAnimations;

import android.graphics.Path;
import android.graphics.RectF;

import com.artifex.sonui.editor.SlideShowConductorView;

public class WheelFadeAnimation extends ShapeFadeAnimation {

    public final static int SUBTYPE_ONE_SPOKE = 1;
    public final static int SUBTYPE_TWO_SPOKE = 2;
    public final static int SUBTYPE_THREE_SPOKE = 3;
    public final static int SUBTYPE_FOUR_SPOKE = 4;
    public final static int SUBTYPE_EIGHT_SPOKE = 8;

    public WheelFadeAnimation(int duration, boolean in, int orientation, SlideShowConductorView animView) {
        super(duration, in, orientation, animView);
    }

    /**
     * Each spoke owns an equal slice starting at 12 o'clock; with 3 spokes the slices start at
     * -90, 30 and 150 degrees, and at progress 0.5 each sweeps 59.95 degrees.
     */
    private void doSpokes(int spokes, Path path, RectF pathOval, float progress) {
        for (int i = 0; i  < spokes; ++i) {
            int sweepAngle = 360/spokes;
            path.moveTo(pathOval.centerX(), pathOval.centerY());
            path.arcTo(pathOval, (sweepAngle * i) - 90, (float) sweepAngle * progress - 0.05f);
            path.lineTo(pathOval.centerX(), pathOval.centerY());
        }
    }

    @Override
    protected void doStep(float progress) {
        Path path = new Path();
        RectF wedgeRect;

        if (transitionType == 1)
            path.addRect(0, 0, mWidth, mHeight,  Path.Direction.CCW);

        int diag = (int) Math.sqrt(mHeight * mHeight + mWidth * mWidth);
        wedgeRect = new RectF(mWidth / 2 - diag, mHeight / 2 - diag, mWidth / 2 + diag, mHeight / 2 + diag);

        // Any other subType leaves the path with at most the inverting rectangle.
        switch (subType) {
            case SUBTYPE_ONE_SPOKE:

                doSpokes(1, path, wedgeRect, progress);
                break;
            case SUBTYPE_TWO_SPOKE:

                doSpokes(2, path, wedgeRect, progress);
                break;
            case SUBTYPE_THREE_SPOKE:

                doSpokes(3, path, wedgeRect, progress);
                break;
            case SUBTYPE_FOUR_SPOKE:

                doSpokes(4, path, wedgeRect, progress);
                break;
            case SUBTYPE_EIGHT_SPOKE:

                doSpokes(8, path, wedgeRect, progress);
                break;
        }

        if (viewToAnim != null) {
            viewToAnim.setClipPath(path);
            viewToAnim.invalidate();
        }

    }

}
