/*
 * Draws one horizontal dashed line along the top of the view, using a dash pattern given in
 * multiples of the stroke width. setPattern must be called before the first draw, because onDraw
 * reads mPattern. The line is trimmed to a whole number of pattern repeats so it never ends
 * partway through a dash.
 */
package com.artifex.sonui.editor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class DottedLineView extends View
{
    private final Paint mPaint = new Paint();
    private final Path mPath = new Path();

    private float[] mPattern;
    private int lineWidthPx;

    public DottedLineView(Context context) {
        super(context);
        init();
    }

    public DottedLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DottedLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setWillNotDraw(false);

        mPaint.setStyle(Paint.Style.STROKE);
        // The stroke is 6 units scaled by horizontal dpi over 160; for example, an xdpi of 320
        // gives a stroke of 12 px.
        float density = getContext().getResources().getDisplayMetrics().xdpi / 160.0f;
        lineWidthPx = Math.round(6 * density);
        mPaint.setStrokeWidth(lineWidthPx);
        mPaint.setColor(Color.BLACK);
        mPaint.setARGB(255,0,0,0);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        int widthMeasured = getMeasuredWidth();
        float repeat = 0f;
        for (int i = 0; i < mPattern.length; i++)
        {
            repeat += mPattern[i];
        }
        // round the line length down to a whole number of pattern repeats
        int r = (int) repeat;
        r = (widthMeasured / r) * r;

        mPath.reset();
        mPath.moveTo(0, 0);
        mPath.lineTo(r, 0);
        canvas.drawPath(mPath, mPaint);
    }

    /**
     * Each entry is scaled by the stroke width, so {1, 1} with a 12 px stroke gives 12 px on and
     * 12 px off. DashPathEffect needs an even number of at least two values. invalidate then
     * redraws the line with the new effect.
     */
    public void setPattern(float[] pattern)
    {
        mPattern = new float[pattern.length];
        for (int i = 0; i < pattern.length; i++)
        {
            mPattern[i] = pattern[i] * lineWidthPx;
        }
        mPaint.setPathEffect(new DashPathEffect(mPattern, 0));

        invalidate();
    }
}
