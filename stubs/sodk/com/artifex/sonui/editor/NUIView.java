// Stand-in for the closed document SDK: the base of the SDK's document views.
package com.artifex.sonui.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NUIView extends FrameLayout {
    public interface DocStateListener {
        void done();
        void docLoaded();
    }

    public NUIView(Context context) {
        super(context);
    }

    public NUIView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NUIView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
