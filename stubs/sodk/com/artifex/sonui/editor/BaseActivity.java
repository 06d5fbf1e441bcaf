// Stand-in for the closed document SDK: the activity that hosts document views, giving them back presses and its end.
package com.artifex.sonui.editor;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class BaseActivity extends Activity {
    private static BaseActivity sCurrent;
    private final ArrayList<DocumentView> mDocumentViews = new ArrayList<>();

    /** The activity that was resumed last and has not ended. */
    static BaseActivity getCurrentActivity() {
        return sCurrent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        sCurrent = this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!Utilities.onActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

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
        if (sCurrent == this)
            sCurrent = null;
        super.onDestroy();
    }
}
