// Stand-in for the closed document SDK: the view an app embeds to show a document, with its settings and listeners.
package com.artifex.sonui.editor;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.Toast;

import com.artifex.solib.ArDkLib;
import com.artifex.solib.ConfigOptions;

public class DocumentView extends NUIView {
    protected NUIDocView mDocView;
    protected ConfigOptions mDocCfgOpts;
    private SODataLeakHandlers mDataLeakHandlers;
    private NUIView.DocStateListener mDocStateListener;

    protected DocumentListener mDocumentListener = new DocumentListener() {
        @Override
        public void onPasswordRequired() {
        }

        @Override
        public void onDocCompleted() {
            if (mDocStateListener != null)
                mDocStateListener.docLoaded();
        }

        @Override
        public void onPageLoaded(int pageIndex) {
        }

        @Override
        public void onViewChanged(float newScale, int newScrollX, int newScrollY, Rect newSelectionRect) {
        }
    };

    protected Runnable mDoneListener = new Runnable() {
        @Override
        public void run() {
            if (mDocStateListener != null)
                mDocStateListener.done();
        }
    };

    public DocumentView(Context context) {
        super(context);
        attach(context);
    }

    public DocumentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attach(context);
    }

    public DocumentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        attach(context);
    }

    // The hosting activity hands back presses and its end to this view.
    private void attach(Context context) {
        if (context instanceof BaseActivity)
            ((BaseActivity) context).addDocumentView(this);
    }

    public void setDocConfigOptions(ConfigOptions options) {
        mDocCfgOpts = options;
    }

    public ConfigOptions getConfigOptions() {
        return mDocCfgOpts;
    }

    public void setDocDataLeakHandler(SODataLeakHandlers handlers) {
        mDataLeakHandlers = handlers;
    }

    public void setDocStateListener(NUIView.DocStateListener listener) {
        mDocStateListener = listener;
    }

    protected void makeNUIView(String fileName) {
        mDocView = newNUIDocView(fileName == null ? "" : fileName.toLowerCase());
        mDocView.mDocCfgOpts = mDocCfgOpts != null ? mDocCfgOpts : ArDkLib.getAppConfigOptions();
    }

    public void start(Uri uri, int page, boolean selectionOn) {
        makeNUIView(uri.getLastPathSegment());
        addView(mDocView);
        mDocView.setDocumentListener(mDocumentListener);
        mDocView.start(uri, false, new ViewingState(page), null, mDoneListener, selectionOn);
    }

    boolean onBackPressed() {
        if (mDocView == null)
            return false;
        mDocView.onBackPressed(null);
        return true;
    }

    /** The hosting activity is ending: a document still open is dropped (done is not reported). */
    protected void onDestroy() {
        if (mDocView != null)
            mDocView.endDocument();
    }

    /** PDF files get the PDF editor's view and sheets the sheet editor's; other files the plain one. */
    private NUIDocView newNUIDocView(String name) {
        if (name.endsWith(".pdf"))
            return new NUIDocViewPdf(getContext());
        if (name.endsWith(".xls") || name.endsWith(".xlsx"))
            return new NUIDocViewXls(getContext());
        return new NUIDocView(getContext());
    }

    protected void showNotAllowedMessage() {
        Toast.makeText(getContext(), "This feature is not allowed", Toast.LENGTH_SHORT).show();
    }

    /** The text mode a PDF selection marks up with, one at a time: 0 none, 1 highlight, 2 squiggly, 3 underline,
     * 4 strike-through. */
    private int mTextMode;

    private void toggleTextMode(int mode) {
        mTextMode = mTextMode == mode ? 0 : mode;
    }

    public void toggleTextHighlightMode() {
        toggleTextMode(1);
    }

    public void toggleTextSquigglyMode() {
        toggleTextMode(2);
    }

    public void toggleTextUnderlineMode() {
        toggleTextMode(3);
    }

    public void toggleTextStrikeThroughMode() {
        toggleTextMode(4);
    }

    public void setTextModeOff() {
        mTextMode = 0;
    }

    public boolean isTextHighlightModeOn() {
        return mTextMode == 1;
    }

    public boolean isTextSquigglyModeOn() {
        return mTextMode == 2;
    }

    public boolean isTextUnderlineModeOn() {
        return mTextMode == 3;
    }

    public boolean isTextStrikeThroughModeOn() {
        return mTextMode == 4;
    }

    /** Only PDF documents have page labels (see DocumentViewPdf). */
    public void setPageLabels(int page, int style, String prefix, int start) {
    }

    public void deletePageLabels(int page) {
    }
}
