// Stand-in for the SDK's ShapeFadeAnimation (not served): a slide transition that clips its view to a shape at each
// step; type 0 brings the slide in, type 1 takes it out.
package com.artifex.sonui.editor.SlideShowConductorAnimations;

import android.animation.ValueAnimator;

import com.artifex.sonui.editor.SlideShowConductorView;

public abstract class ShapeFadeAnimation
{
    protected int subType;
    protected int transitionType;
    protected int mWidth, mHeight;
    protected SlideShowConductorView viewToAnim;
    private final ValueAnimator mAnimator;

    public ShapeFadeAnimation(int duration, boolean in, int orientation, SlideShowConductorView animView)
    {
        transitionType = in ? 0 : 1;
        viewToAnim = animView;
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(duration);
        mAnimator.addUpdateListener(a -> doStep((Float) a.getAnimatedValue()));
    }

    /** Clips the view for the progress, from 0 to 1. */
    protected abstract void doStep(float progress);

    /** Runs the steps over the duration, at the view's size when it starts. */
    public void start()
    {
        mWidth = viewToAnim.getWidth();
        mHeight = viewToAnim.getHeight();
        mAnimator.start();
    }
}
