// Stand-in for the closed document SDK: the activity that hosts document views, giving them back presses and its end.
package com.artifex.sonui.editor;

import android.app.Activity;

import java.util.ArrayList;

public class BaseActivity extends Activity {
    private final ArrayList<DocumentView> mDocumentViews = new ArrayList<>();

    void addDocumentView(DocumentView view) {
        mDocumentViews.add(view);
    }

    @Override
    public void onBackPressed() {
        for (DocumentView view : mDocumentViews) {
            if (view.onBackPressed())
                return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        for (DocumentView view : mDocumentViews)
            view.onDestroy();
        mDocumentViews.clear();
        super.onDestroy();
    }
}
