// Stand-in for the SDK's SlideShowConductorView (not served): a slide-show view that a transition clips while it runs.
package com.artifex.sonui.editor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.view.View;

public class SlideShowConductorView extends View
{
    private Path mClipPath;

    public SlideShowConductorView(Context context)
    {
        super(context);
    }

    public void setClipPath(Path path)
    {
        mClipPath = path;
    }

    @Override
    public void draw(Canvas canvas)
    {
        canvas.save();
        if (mClipPath != null)
            canvas.clipPath(mClipPath);
        super.draw(canvas);
        canvas.restore();
    }
}
