// Stand-in for the closed document SDK: an open document together with the file state it was opened from.
package com.artifex.sonui.editor;

import com.artifex.solib.ArDkDoc;

public class SODocSession {
    private final SOFileState mFileState;
    private final ArDkDoc mDoc;

    SODocSession(SOFileState fileState, ArDkDoc doc) {
        mFileState = fileState;
        mDoc = doc;
    }

    public String getFileName() {
        return mFileState.getFileName();
    }

    public String getUserPath() {
        return mFileState.getUserPath();
    }

    public SOFileState getFileState() {
        return mFileState;
    }

    public ArDkDoc getDoc() {
        return mDoc;
    }
}
