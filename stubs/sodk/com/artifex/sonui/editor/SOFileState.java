// Stand-in for the closed document SDK: a document's paths (the one opened and the one the user knows it by).
package com.artifex.sonui.editor;

import com.artifex.solib.FileUtils;

public class SOFileState {
    private String mInternalPath;
    private String mOpenedPath;
    private String mUserPath;
    private SOFileDatabase mFileDatabase;
    private int mBackgroundColor;

    public SOFileState(SOFileState fs) {
        mInternalPath = fs.mInternalPath;
        mOpenedPath = fs.mOpenedPath;
        mUserPath = fs.mUserPath;
        mFileDatabase = fs.mFileDatabase;
        mBackgroundColor = fs.mBackgroundColor;
    }

    public SOFileState(String internalPath, String openedPath, String userPath, SOFileDatabase fileDatabase,
                       int backgroundColor) {
        mInternalPath = internalPath;
        mOpenedPath = openedPath;
        mUserPath = userPath;
        mFileDatabase = fileDatabase;
        mBackgroundColor = backgroundColor;
    }

    public String getOpenedPath() {
        return mOpenedPath;
    }

    public String getUserPath() {
        return mUserPath;
    }

    /** A working copy, when there is one, goes back to the user's file. */
    public void saveFile() {
        if (mInternalPath != null)
            FileUtils.copyFile(mInternalPath, getUserPath(), true);
    }
}
