/*
 * Shows a path ending in the placeholder "WrapsodyDocument.wsd" with the current file name
 * instead, for both the opened path and the user path. Only the constructor that takes a context
 * sets a real name; the other constructors set it to empty, so the placeholder is then simply
 * removed.
 */
package com.dalrinex.m.wrapsody.smartoffice;

import android.content.Context;

import com.artifex.sonui.editor.SOFileDatabase;
import com.artifex.sonui.editor.SOFileState;

public class SmartOfficeFileState extends SOFileState {
    final String WrapsodyDocName = "WrapsodyDocument.wsd";
    String currentFileName;
    Context context;

    public SmartOfficeFileState(SOFileState fs) {
        super(fs);
        currentFileName = "";
    }

    public SmartOfficeFileState(String opened_path, String user_path,
                                SOFileDatabase fileDatabase, int backgroundColor) {
        super(null, opened_path, user_path, fileDatabase, backgroundColor);
        currentFileName = "";
    }

    public SmartOfficeFileState(Context context, String opened_path, String user_path, String currentFileName,
                                SOFileDatabase fileDatabase, int backgroundColor) {
        super(null, opened_path, user_path, fileDatabase, backgroundColor);
        this.context = context;
        this.currentFileName = currentFileName;
    }

    @Override
    public String getOpenedPath() {
        String temp = super.getOpenedPath();
        if(temp.endsWith(WrapsodyDocName)) {
            // The placeholder is cut from the end and the name appended, so
            // "/cache/.secure/WrapsodyDocument.wsd" with "report.docx" becomes
            // "/cache/.secure/report.docx".
            return temp.substring(0, temp.length() - WrapsodyDocName.length()) + currentFileName;
        }
        return temp;
    }

    @Override
    public String getUserPath() {
        String temp = super.getUserPath();
        if(temp.endsWith(WrapsodyDocName)) {
            return temp.substring(0, temp.length() - WrapsodyDocName.length()) + currentFileName;
        }
        return temp;
    }

    @Override
    public void saveFile() {
        super.saveFile();
    }
}
