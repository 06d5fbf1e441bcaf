// Stand-in for the closed document SDK: the steps of a "save as" that the app's handlers take over.
package com.artifex.sonui.editor;

public interface SOSaveAsComplete {
    boolean onFilenameSelected(String filename);
    void onComplete(int result, String newPath);
}
