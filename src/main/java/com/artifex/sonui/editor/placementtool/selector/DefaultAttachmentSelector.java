/*
 * Opens the system content picker for a file of any type and blocks the calling thread until the
 * picker's callback supplies a Uri, then returns that Uri, which may be null.
 */
package com.artifex.sonui.editor.placementtool.selector;

import android.net.Uri;
import android.util.Log;

import com.artifex.sonui.editor.DocPdfPageView;
import com.artifex.sonui.editor.Utilities;
import com.artifex.sonui.editor.placementtool.AttachmentPlacementTool;

import java.util.concurrent.atomic.AtomicReference;

public class DefaultAttachmentSelector implements AttachmentPlacementTool.AttachmentSelector
{
    private final AtomicReference<Uri> uriRef = new AtomicReference<>();

    @Override
    public synchronized Uri doSelectAttachment(DocPdfPageView pageView)
    {
        uriRef.set(null);

        Utilities.launchGetContents("*/*", (uri) -> {
            synchronized (DefaultAttachmentSelector.this) {
                uriRef.set(uri);
                DefaultAttachmentSelector.this.notify();
            }
        });

        // This method holds the monitor from before the launch until wait() releases it, so a
        // callback on another thread cannot store and notify before the wait has begun.
        try {
            this.wait();
        } catch (InterruptedException ex) {
            Log.e("AttachmentSelector", "Interrupt", ex);
        }

        return uriRef.get();
    }

    @Override
    public void cancel()
    {
    }
}
