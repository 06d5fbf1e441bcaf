// Stand-in for the closed document SDK: what a document view tells about its document's loading.
package com.artifex.sonui.editor;

import android.graphics.Rect;

public interface DocumentListener {
    void onPasswordRequired();
    void onDocCompleted();
    void onPageLoaded(int pageIndex);
    void onViewChanged(float newScale, int newScrollX, int newScrollY, Rect newSelectionRect);
}
