// Stand-in for the closed document SDK: the activity that opens the document a VIEW intent names in a document view
// (its own, unless a subclass sets up a UI of its own), and hands back presses to that view.
package com.artifex.sonui.editor;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.artifex.solib.ArDkLib;
import com.artifex.solib.ConfigOptions;
import com.artifex.solib.FileUtils;

import java.io.File;

public class NUIActivity extends BaseActivity {
    /** Set on an intent that the SDK's own file explorer sends, which may carry no document. */
    public static final String STARTED_FROM_EXPLORER = "STARTED_FROM_EXPLORER";

    protected String filepath;
    protected String filename;
    protected boolean createSession;
    protected SODocSession session;
    protected boolean isTemplate;
    protected String foreignData;
    protected SOFileState state;
    protected String customDocData;
    protected NUIView mNUIView;
    /** Whether filepath is a local copy of a content URI's document, made by this activity. */
    private boolean mLocalCopy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FileUtils.init(this);
        setupUI();
        start(getIntent());
    }

    /** The SDK's own UI: one document view filling the activity. */
    protected void setupUI() {
        mNUIView = new DocumentView(this);
        setContentView(mNUIView);
    }

    /** Takes the document that the intent names (a content URI's is read from a local copy), then starts it. A
     * document open here is closed first as a back press closes it (which the app may make a quick exit); when that
     * ends the activity, the document the intent names opens in a new one. */
    public void start(Intent intent) {
        if (mNUIView instanceof DocumentView && ((DocumentView) mNUIView).mDocView != null
                && ((DocumentView) mNUIView).mDocView == NUIDocView.currentNUIDocView()) {
            ((DocumentView) mNUIView).onBackPressed();
            if (isFinishing()) {
                startActivity(new Intent(intent).setClass(this, getClass()));
                return;
            }
        }
        Uri uri = intent.getData();
        if (uri != null) {
            filename = FileUtils.fileNameFromUri(this, uri);
            mLocalCopy = ContentResolver.SCHEME_CONTENT.equals(uri.getScheme());
            filepath = mLocalCopy ? DocumentView.localCopy(this, uri, filename) : uri.getPath();
        }
        doStart();
    }

    protected void doStart() {
        ((DocumentView) mNUIView).start(getIntent().getData(), 0, true);
    }

    public boolean startedFromExplorer() {
        return getIntent().getBooleanExtra(STARTED_FROM_EXPLORER, false);
    }

    /** The app's document UI (the new UI) is the one this SDK uses. */
    public boolean getUseNewUI() {
        return true;
    }

    public boolean isDocModified() {
        return mNUIView instanceof DocumentView && ((DocumentView) mNUIView).isDocumentModified();
    }

    /** Nothing is kept for an intent before it starts, so there is no edit pending to drop. */
    public void cancelPendingEdit() {
    }

    /** A local copy of a content URI's document goes with the activity. */
    @Override
    protected void onDestroy() {
        if (mLocalCopy && filepath != null)
            FileUtils.deleteRecursive(new File(filepath).getParent(), true);
        super.onDestroy();
    }

    public ConfigOptions getDocConfigOptions() {
        return ArDkLib.getAppConfigOptions();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        start(intent);
    }

    @Override
    public void onBackPressed() {
        if (mNUIView instanceof DocumentView && ((DocumentView) mNUIView).onBackPressed())
            return;
        super.onBackPressed();
    }
}
