// Stand-in for the SDK's ShapeFadeAnimation (not served): a slide transition that clips its view to a shape at each
// step, at the view's size when it is made; type 0 brings the slide in, type 1 takes it out. Started, it steps from 0
// to 1 over its duration and then leaves the view whole.
package com.artifex.sonui.editor.SlideShowConductorAnimations;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.artifex.sonui.editor.SlideShowConductorView;

public abstract class ShapeFadeAnimation
{
    protected int subType;
    protected int transitionType;
    protected int mWidth, mHeight;
    protected SlideShowConductorView viewToAnim;
    private final int mDuration;

    public ShapeFadeAnimation(int duration, boolean in, int orientation, SlideShowConductorView animView)
    {
        mDuration = duration;
        transitionType = in ? 0 : 1;
        viewToAnim = animView;
        mWidth = animView.getWidth();
        mHeight = animView.getHeight();
    }

    /** Clips the view for the progress, from 0 to 1. */
    protected abstract void doStep(float progress);

    /** The transition that slide n of a show comes in with: the fades in turn (wipe, split, strips, wedge, wheel). */
    public static ShapeFadeAnimation forSlide(int n, int duration, SlideShowConductorView view)
    {
        switch (n % 5) {
            case 0: return new WipeFadeAnimation(duration, true, 0, view);
            case 1: return new SplitFadeAnimation(duration, true, 0, view);
            case 2: return new StripsFadeAnimation(duration, true, 0, view);
            case 3: return new WedgeFadeAnimation(duration, true, 0, view);
            default:
                ShapeFadeAnimation wheel = new WheelFadeAnimation(duration, true, 0, view);
                wheel.subType = WheelFadeAnimation.SUBTYPE_FOUR_SPOKE;
                return wheel;
        }
    }

    /** Runs the transition on the main thread; the animator returned can end it early. */
    public Animator start()
    {
        ValueAnimator steps = ValueAnimator.ofFloat(0f, 1f).setDuration(mDuration);
        steps.addUpdateListener(a -> doStep((Float) a.getAnimatedValue()));
        steps.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                viewToAnim.setClipPath(null);
                viewToAnim.invalidate();
            }
        });
        steps.start();
        return steps;
    }
}
