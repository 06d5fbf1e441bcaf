// Stand-in for the SDK's NUIPopupWindow (not served): the SDK's popup window.
package com.artifex.sonui.editor;

import android.view.View;
import android.widget.PopupWindow;

public class NUIPopupWindow extends PopupWindow
{
    public NUIPopupWindow(View contentView, int width, int height)
    {
        super(contentView, width, height);
    }
}
