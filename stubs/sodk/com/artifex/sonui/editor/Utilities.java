// Stand-in for the closed document SDK: SDK-wide helpers, here the app's data-leak handlers.
package com.artifex.sonui.editor;

public class Utilities {
    private static SODataLeakHandlers mDataLeakHandlers;

    public static void setDataLeakHandlers(SODataLeakHandlers handlers) {
        mDataLeakHandlers = handlers;
    }

    public static SODataLeakHandlers getDataLeakHandlers() {
        return mDataLeakHandlers;
    }
}
