/*
 * Hosts the document editor view and starts it in one of two ways: from a plain URI, or for a
 * DRM-protected file whose name comes from the certificate data and which is opened through a file
 * state with a "/SECURE" user path. Both ways choose the view type from a file name's extension,
 * attach the view, hook up the shared document listener and clamp the starting page. close stores
 * a callback and triggers the editor's back handling; the callback runs after the base class's
 * onDestroy.
 */
package com.dalrinex.m.wrapsody.smartoffice;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.artifex.sonui.editor.DocumentView;
import com.artifex.sonui.editor.ViewingState;
import com.dalrinex.m.wrapsody.drm.DRMCertInfoForFileOpen;

import java.io.File;

public class SmartOfficeDocumentView extends DocumentView {
    private Runnable closeRunnable = null;

    public SmartOfficeDocumentView(Context context) {
        super(context);
    }
    public SmartOfficeDocumentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartOfficeDocumentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public void start(final Uri uri, final int page, final boolean selectionOn) {
        // The extension used to pick the view type comes from the URI's last path segment.
        makeNUIView(uri, null, uri.getLastPathSegment());
        this.addView(mDocView);
        mDocView.setDocumentListener(mDocumentListener);

        // Negative page numbers are clamped, so a page of -3 opens page 0.
        int p = page;
        if (p < 0)
            p = 0;

        ViewingState vs = new ViewingState(p);
        mDocView.start(uri, false, vs, null, mDoneListener, selectionOn);
    }
    //for DRM
    public void start(final Uri uri, final int page, final boolean selectionOn, DRMCertInfoForFileOpen drmCertData) {
        // The extension comes from the certificate's current file name, so the view type follows
        // that name whatever the URI path is called.
        makeNUIView(uri, null, drmCertData.getCurrentFileName());
        this.addView(mDocView);
        mDocView.setDocumentListener(mDocumentListener);

        int p = page;
        if (p < 0)
            p = 0;

        ViewingState vs = new ViewingState(p);
        String lastPathSegment = uri.getPath();
        File file = new File(lastPathSegment);

        // The opened path is the URI's local path, and the user path is the virtual prefix plus
        // the file name. For example, "report.docx" gives "/SECURE/report.docx", which
        // SmartOfficeFS treats as secure because of its prefix.
        String lastSegment = "/SECURE" + File.separator + drmCertData.getCurrentFileName();
        SmartOfficeFileState fileState = new SmartOfficeFileState(getContext(), lastPathSegment, lastSegment, drmCertData.getCurrentFileName(), null, p);
        mDocView.start(fileState, vs, mDoneListener);
    }

    public void close(final Runnable finishRunnable) {
        // The runnable is not run here; onDestroy runs it after the editor has torn down.
        closeRunnable = finishRunnable;
        mDocView.onBackPressed(null);
    }

    // Picks the view type from the file extension; template extensions map to their document types.
    protected void makeNUIView(Uri path, String password, String fileName) {
        // Only the text after the last dot counts. For example, "a.b.pot" gives "pot", which
        // becomes "pptx". A name with no dot uses the whole name as the extension, and the
        // synthetic "SomeFileName." name only carries that extension.
        String[] splited = fileName.split("\\.");
        String ext = splited[splited.length - 1];

        if (ext.equals("pot")) {
            ext = "pptx";
        } else if (ext.equals("dot")) {
            ext = "docx";
        }

        makeNUIView("SomeFileName." + ext);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        if(closeRunnable != null){
            closeRunnable.run();
        }
    }
}
