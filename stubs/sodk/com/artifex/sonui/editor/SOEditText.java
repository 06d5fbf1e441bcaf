// Stand-in for the SDK's SOEditText (not served): the SDK's text field.
package com.artifex.sonui.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class SOEditText extends EditText
{
    public SOEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
