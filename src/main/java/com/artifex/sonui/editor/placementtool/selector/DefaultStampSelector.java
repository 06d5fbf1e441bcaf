/*
 * Shows the image selection dialog and, when it is dismissed, passes its bitmap to the callback;
 * the bitmap is null if the user closed the dialog without choosing.
 */
package com.artifex.sonui.editor.placementtool.selector;

import android.content.DialogInterface;

import com.artifex.sonui.editor.DocPdfPageView;
import com.artifex.sonui.editor.placementtool.StampPlacementTool;

public class DefaultStampSelector implements StampPlacementTool.StampSelector
{
    @Override
    public void doSelectStamp(DocPdfPageView pageView, final StampPlacementTool.StampSelector.OnResult onResult)
    {
        SelectImageDialog theDialog = new SelectImageDialog(pageView.getContext());
        theDialog.show();
        // The listener runs on every dismissal, including the back key, so every way of closing
        // the dialog reports a result.
        theDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                onResult.gotResult(theDialog.getBitmap());
            }
        });
    }

    @Override
    public void cancel() {}
}
