// Stand-in for the SDK's ArDkSelectionLimits (not served): whether a selection exists and whether it is a caret.
package com.artifex.solib;

public class ArDkSelectionLimits
{
    private final boolean mActive, mCaret;

    public ArDkSelectionLimits(boolean active, boolean caret)
    {
        mActive = active;
        mCaret = caret;
    }

    public boolean getIsActive()
    {
        return mActive;
    }

    public boolean getIsCaret()
    {
        return mCaret;
    }
}
