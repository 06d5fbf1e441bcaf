// Stand-in for the closed document SDK: the clipboard an app registers for copy and paste out of documents.
package com.artifex.solib;

import android.app.Activity;

public interface SOClipboardHandler {
    boolean clipboardHasPlaintext();
    String getPlainTextFromClipoard();
    void initClipboardHandler(Activity activity);
    void putPlainTextToClipboard(String text);
    void releaseClipboardHandler();
}
