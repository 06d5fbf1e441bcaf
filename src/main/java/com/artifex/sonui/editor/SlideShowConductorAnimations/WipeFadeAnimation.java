/*
 * Clips the target view to a rectangle that grows in from one edge as progress rises, or to
 * everything outside it when transitionType is 1, and redraws the view after each step.
 */
package com.artifex.sonui.editor.SlideShowConductorAnimations;

import android.graphics.Path;

import com.artifex.sonui.editor.SlideShowConductorView;

public class WipeFadeAnimation extends ShapeFadeAnimation {

    public final static int SUBTYPE_FROM_BOTTOM = 4;
    public final static int SUBTYPE_FROM_LEFT = 8;
    public final static int SUBTYPE_FROM_RIGHT = 2;
    public final static int SUBTYPE_FROM_TOP = 1;

    public WipeFadeAnimation(int duration, boolean in, int orientation, SlideShowConductorView animView) {
        super(duration, in, orientation, animView);

        // subType is read on each step and starts at the top edge.
        subType = SUBTYPE_FROM_TOP;
    }

    @Override
    protected void doStep(float progress) {
        // Height 600 and progress 0.25 give r1Bottom 150, so the top wipe covers rows 0 to 150.
        int r1Bottom = (int) (mHeight * progress);
        int r1Right = (int) (mWidth * progress);
        Path path = new Path();

        // A counter-clockwise full rectangle plus a clockwise strip leaves the strip as a hole
        // under the default winding fill.
        if (transitionType == 1)
            path.addRect(0, 0, mWidth, mHeight,  Path.Direction.CCW);

        switch (subType) {
            case SUBTYPE_FROM_TOP:
                path.addRect(0, 0, mWidth, r1Bottom, Path.Direction.CW);
                break;
            case SUBTYPE_FROM_RIGHT:
                path.addRect(mWidth - r1Right, 0, mWidth, mHeight, Path.Direction.CW);
                break;
            case SUBTYPE_FROM_BOTTOM:
                path.addRect(0, mHeight - r1Bottom, mWidth, mHeight, Path.Direction.CW);
                break;
            case SUBTYPE_FROM_LEFT:
                path.addRect(0, 0, r1Right, mHeight, Path.Direction.CW);
                break;
        }

        if (viewToAnim != null) {
            viewToAnim.setClipPath(path);
            viewToAnim.postInvalidate();
        }
    }

}
