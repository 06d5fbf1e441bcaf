// Stand-in for the closed document SDK: where a document view starts showing a document.
package com.artifex.sonui.editor;

public class ViewingState {
    public int pageNumber;

    public ViewingState(int page) {
        pageNumber = page;
    }
}
