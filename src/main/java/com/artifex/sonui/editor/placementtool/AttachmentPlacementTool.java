/*
 * Places a file attachment where the user taps a PDF page. onTapped starts a background thread
 * that asks the selector from Utilities for a file URI. That thread then posts a runnable to the
 * document view, which creates the attachment at the tapped point with that URI and an empty
 * string. cancel forwards to the selector of the most recent thread only. stayInMode reports
 * false, and drag creation is not supported.
 */
package com.artifex.sonui.editor.placementtool;

import android.graphics.PointF;
import android.net.Uri;
import android.util.Log;

import com.artifex.sonui.editor.DocPdfPageView;
import com.artifex.sonui.editor.Utilities;

public class AttachmentPlacementTool implements PlacementTool
{
    private AttachmentSelectHandler handler = null;

    @Override
    public void onTapped(DocPdfPageView pageView, PointF point)
    {
        // The lambda captures this final local, so it reads this tap's URI even if a later tap
        // replaces the handler field.
        final AttachmentSelectHandler selectHandler =
            new AttachmentSelectHandler(Utilities.getAttachmentSelector(), pageView);
        handler = selectHandler;
        // This is set before start so that run can see it, and it runs only after
        // doSelectAttachment has returned and stored the URI.
        handler.setPostRunnable(() -> pageView
            .createAttachment(point.x, point.y, selectHandler.getAttachFileUri(), ""));
        // The selection runs on a new thread, so doSelectAttachment may block without holding up
        // the caller.
        handler.start();
    }

    @Override
    public boolean stayInMode()
    {
        return false;
    }

    @Override
    public void onCreateWithDrag(DocPdfPageView pageView, PointF point, PointF point2) { }

    @Override
    public boolean canCreateWithDrag()
    {
        return false;
    }

    @Override
    public void cancel()
    {
        // The field stays null until the first tap.
        if(handler != null)
            handler.cancel();
    }

    private static class AttachmentSelectHandler extends Thread
    {
        private final AttachmentSelector selector;
        private final DocPdfPageView pageView;
        private Uri attachFileUri;
        private Runnable postRunnable;

        private AttachmentSelectHandler(AttachmentSelector selector, DocPdfPageView pageView)
        {
            this.selector = selector;
            this.pageView = pageView;
        }

        public void cancel()
        {
            if(selector != null)
                selector.cancel();
        }

        public Uri getAttachFileUri()
        {
            return attachFileUri;
        }

        @Override
        public void run()
        {
            // With no selector the thread ends without posting, so no attachment is created.
            if(selector == null)
            {
                Log.w("AttachmentTool", "Couldn't select file. because selector didn't set up.");
                return;
            }

            attachFileUri = selector.doSelectAttachment(pageView);
            if(postRunnable != null)
                pageView.getDocView().post(postRunnable);
        }

        public void setPostRunnable(Runnable postRunnable)
        {
            this.postRunnable = postRunnable;
        }
    }

    public interface AttachmentSelector
    {
        Uri doSelectAttachment(DocPdfPageView pageView);

        void cancel();
    }
}
