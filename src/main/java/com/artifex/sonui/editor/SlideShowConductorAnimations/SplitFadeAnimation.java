/*
 * Shapes the target view's clip into a central band or a pair of outer blocks that change with
 * progress, along the vertical or horizontal centre line, and redraws the view after each step.
 */
package com.artifex.sonui.editor.SlideShowConductorAnimations;

import android.graphics.Path;

import com.artifex.sonui.editor.SlideShowConductorView;

public class SplitFadeAnimation extends ShapeFadeAnimation {

    public final static int SUBTYPE_VERTICAL_IN = 21;
    public final static int SUBTYPE_VERTICAL_OUT = 37;
    public final static int SUBTYPE_HORIZONTAL_IN = 26;
    public final static int SUBTYPE_HORIZONTAL_OUT = 42;

    public SplitFadeAnimation(int duration, boolean in, int orientation, SlideShowConductorView animView) {
        super(duration, in, orientation, animView);

        subType = SUBTYPE_VERTICAL_IN;
    }

    @Override
    protected void doStep(float progress) {
        Path path = new Path();
        // The full view is added counter-clockwise and the rectangles below clockwise, so under
        // the default winding fill the rectangles become holes.
        if (transitionType == 0)
            path.addRect(0, 0, mWidth, mHeight, Path.Direction.CCW);

        int r1Bottom = (int) (mHeight * progress);
        int r1Right = (int) (mWidth * progress);

        switch (subType) {
            case SUBTYPE_VERTICAL_IN:

                // Width 800, progress 0.5: r1Right is 400, halved to 200, giving a band from 200
                // to 600; at progress 1 the band is empty.
                r1Right /= 2;
                path.addRect(r1Right, 0, mWidth - r1Right, mHeight, Path.Direction.CW);
                break;
            case SUBTYPE_VERTICAL_OUT:

                r1Right /= 2;
                // The gap opens from the centre; at progress 1 both blocks have zero width.
                path.addRect(0, 0, mWidth / 2 - r1Right, mHeight, Path.Direction.CW);
                path.addRect(mWidth / 2 + r1Right, 0, mWidth, mHeight, Path.Direction.CW);
                break;
            case SUBTYPE_HORIZONTAL_IN:

                // Same halving as the vertical cases, applied to the height.
                r1Bottom /= 2;
                path.addRect(0, r1Bottom, mWidth, mHeight - r1Bottom, Path.Direction.CW);
                break;
            case SUBTYPE_HORIZONTAL_OUT:

                r1Bottom /= 2;
                path.addRect(0, 0, mWidth, mHeight / 2 - r1Bottom, Path.Direction.CW);
                path.addRect(0, mHeight / 2 + r1Bottom, mWidth, mHeight, Path.Direction.CW);
                break;
        }

        if (viewToAnim != null) {
            viewToAnim.setClipPath(path);
            viewToAnim.postInvalidate();
        }

    }

}
