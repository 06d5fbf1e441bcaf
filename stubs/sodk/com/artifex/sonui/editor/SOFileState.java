// Stand-in for the closed document SDK: a document's paths (the one opened and the one the user knows it by), and
// whether it has changes that the user's file lacks.
package com.artifex.sonui.editor;

import com.artifex.solib.FileUtils;

import java.io.File;

public class SOFileState {
    private String mInternalPath;
    private String mOpenedPath;
    private String mUserPath;
    private SOFileDatabase mFileDatabase;
    private int mBackgroundColor;
    boolean mTemplate;
    private boolean mHasChanges;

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

    /** A working copy, when there is one, goes back to the user's file, which then has the changes. */
    public void saveFile() {
        if (mInternalPath != null)
            FileUtils.copyFile(mInternalPath, getUserPath(), true);
        clearChanges();
    }

    /** The name the user knows the file by. */
    public String getFileName() {
        String path = getUserPath() != null ? getUserPath() : getOpenedPath();
        return new File(path).getName();
    }

    public boolean isTemplate() {
        return mTemplate;
    }

    /** The working copy that saves go to before they reach the user's file. */
    public String getInternalPath() {
        return mInternalPath;
    }

    public void setUserPath(String path) {
        mUserPath = path;
    }

    /** Changes that a save to the working copy alone took from the document: they count until the user's file is
     * written or the document reloads, so a later such save with none of its own leaves them. */
    public void setHasChanges(boolean changes) {
        mHasChanges |= changes;
    }

    public boolean hasChanges() {
        return mHasChanges;
    }

    /** The user's file has been written another way, or the document reloaded. */
    void clearChanges() {
        mHasChanges = false;
    }
}
