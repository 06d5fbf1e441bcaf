// Stand-in for the SDK's ShapeFadeAnimation (not served): a slide transition that clips its view to a shape at each
// step, at the view's size when it is made; type 0 brings the slide in, type 1 takes it out.
package com.artifex.sonui.editor.SlideShowConductorAnimations;

import com.artifex.sonui.editor.SlideShowConductorView;

public abstract class ShapeFadeAnimation
{
    protected int subType;
    protected int transitionType;
    protected int mWidth, mHeight;
    protected SlideShowConductorView viewToAnim;

    public ShapeFadeAnimation(int duration, boolean in, int orientation, SlideShowConductorView animView)
    {
        transitionType = in ? 0 : 1;
        viewToAnim = animView;
        mWidth = animView.getWidth();
        mHeight = animView.getHeight();
    }

    /** Clips the view for the progress, from 0 to 1. */
    protected abstract void doStep(float progress);
}
