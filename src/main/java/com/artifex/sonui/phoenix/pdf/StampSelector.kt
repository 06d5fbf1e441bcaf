/*
 * Lets the stamp placement tool pick an image by showing a SelectImageDialog on the page view's
 * activity and passing back its bitmap once the dialog closes.
 */
package com.artifex.sonui.phoenix.pdf

import com.artifex.sonui.editor.DocPdfPageView
import com.artifex.sonui.editor.placementtool.StampPlacementTool
import com.artifex.sonui.phoenix.DefaultUIActivity

class StampSelector : StampPlacementTool.StampSelector {

    override fun cancel() {
    }

    override fun doSelectStamp(pageView: DocPdfPageView, onResult: StampPlacementTool.StampSelector.OnResult) {
        val f = SelectImageDialog()
        val act = pageView.context as DefaultUIActivity
        f.show(act.supportFragmentManager, "SelectImageDialog")
        // The result is sent on dismissal, not on show, so the bitmap is read after the user has
        // finished with the dialog.
        f.setDismissRunnable {
            onResult.gotResult(f.bitmap)
        }
    }
}
