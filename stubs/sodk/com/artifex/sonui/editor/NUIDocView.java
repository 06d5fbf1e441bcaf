// Stand-in for the closed document SDK: the view that opens a document, shows it in a DocView and closes it on back.
package com.artifex.sonui.editor;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.artifex.solib.ArDkLib;
import com.artifex.solib.ConfigOptions;
import com.artifex.solib.FileUtils;
import com.artifex.solib.SOClipboardHandler;

import java.nio.charset.StandardCharsets;

public class NUIDocView extends android.widget.FrameLayout {
    private static final String TAG = "NUIDocView";

    ConfigOptions mDocCfgOpts;
    private DocumentListener mDocumentListener;
    private Runnable mDoneListener;
    private DocView mDocView;
    private boolean mOpen;

    public NUIDocView(Context context) {
        super(context);
    }

    public void setDocumentListener(DocumentListener listener) {
        mDocumentListener = listener;
    }

    public void start(Uri uri, boolean isTemplate, ViewingState state, String customDocData,
                      Runnable doneListener, boolean showUI) {
        open(uri.getPath(), state, doneListener);
    }

    public void start(SOFileState fileState, ViewingState state, Runnable doneListener) {
        open(fileState.getOpenedPath(), state, doneListener);
    }

    private void open(final String path, final ViewingState state, Runnable doneListener) {
        mDoneListener = doneListener;
        mOpen = true;
        SOClipboardHandler clipboard = ArDkLib.getClipboardHandler();
        if (clipboard != null)
            clipboard.initClipboardHandler((Activity) getContext());
        mDocView = new DocView(getContext());
        addView(mDocView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The document loads after the caller's start() has returned, as it would on a loading thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                load(path, state.pageNumber);
            }
        });
    }

    private void load(String path, int page) {
        if (!mOpen)
            return;
        String text;
        try {
            text = new String(FileUtils.readFile(path), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // A document that can't be read closes at once.
            Log.e(TAG, "cannot open " + path, e);
            onBackPressed(null);
            return;
        }
        // A form feed starts a new page.
        String[] pages = text.split("\f");
        mDocView.showPages(pages, mDocCfgOpts.isExtClipboardOutEnabled());
        mDocView.scrollToPage(page, true);
        if (mDocumentListener != null) {
            for (int i = 0; i < pages.length; i++)
                mDocumentListener.onPageLoaded(i);
            mDocumentListener.onDocCompleted();
        }
    }

    /** Drops the shown document and lets go of the clipboard; false when nothing was open. */
    boolean endDocument() {
        if (!mOpen)
            return false;
        mOpen = false;
        mDocView.clear();
        SOClipboardHandler clipboard = ArDkLib.getClipboardHandler();
        if (clipboard != null)
            clipboard.releaseClipboardHandler();
        return true;
    }

    /** A viewed document has nothing to save: it closes and the done listener hears of it, then after runs. */
    public void onBackPressed(Runnable after) {
        if (endDocument() && mDoneListener != null)
            mDoneListener.run();
        if (after != null)
            after.run();
    }
}
