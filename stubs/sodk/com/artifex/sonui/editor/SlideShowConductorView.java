// Stand-in for the SDK's SlideShowConductorView (not served): shows a slide's text full screen; a transition clips it
// while it runs.
package com.artifex.sonui.editor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class SlideShowConductorView extends TextView
{
    private Path mClipPath;

    public SlideShowConductorView(Context context)
    {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        setTextColor(Color.BLACK);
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
