package com.artifex.sonui.phoenix.pdf

import android.app.Activity
import android.app.AlertDialog
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.Toast
import com.artifex.sonui.editor.DocPdfPageView
import com.artifex.sonui.editor.DocPdfView
import com.artifex.sonui.editor.placementtool.LinkPlacementTool
import com.artifex.sonui.phoenix.R
import com.artifex.sonui.phoenix.databinding.FragmentLinkPageGuidanceBinding
import com.artifex.sonui.phoenix.databinding.FragmentLinkQueryDialogBinding
import com.artifex.sonui.phoenix.databinding.FragmentLinkWebInputDialogBinding
import java.net.URI
import java.net.URISyntaxException
import java.util.Stack

/**
 * Asks where a new link goes: a page of this document ("#page=N", the page showing when the user
 * taps Done) or a web address. doSelectLink runs on the link tool's worker thread and waits there
 * until the user decides; it returns null when the user cancels.
 */
class PdfLinkSelector : LinkPlacementTool.LinkSelector {
    private lateinit var mPageView: DocPdfPageView
    private var canceled = false
    private var destination: String? = null
    private var decided = false
    private val lock = Object()

    // The dismiss action of the dialog or popup now showing.
    private val postExecutes = Stack<Runnable>()

    private fun finish(cancel: Boolean) {
        if (postExecutes.size > 0)
            postExecutes.pop().run()
        synchronized(lock) {
            canceled = cancel
            decided = true
            lock.notify()
        }
    }

    private fun showQueryDialog(activity: Activity) {
        val dialogBinding = FragmentLinkQueryDialogBinding.inflate(activity.layoutInflater)
        dialogBinding.linkDialogChoicePage.setOnClickListener {
            postExecutes.pop().run()
            showPageGuidance(activity)
        }
        dialogBinding.linkDialogChoiceWeb.setOnClickListener {
            postExecutes.pop().run()
            showWebInputDialog(activity)
        }
        dialogBinding.linkDialogChoiceCancel.setOnClickListener { finish(true) }
        showDialog(activity, dialogBinding.root)
    }

    private fun showPageGuidance(activity: Activity) {
        // Not focusable, so the user can still scroll the document to the page to link to.
        val guidance = FragmentLinkPageGuidanceBinding.inflate(activity.layoutInflater)
        val popup = PopupWindow(guidance.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popup.isOutsideTouchable = false
        popup.isFocusable = false
        popup.showAtLocation(activity.findViewById<View>(android.R.id.content), Gravity.BOTTOM, 0, 0)
        guidance.linkPageCancel.setOnClickListener { finish(true) }
        guidance.linkPageDone.setOnClickListener {
            val page = (mPageView.getDocView() as DocPdfView).getMostVisiblePage() + 1
            destination = "#page=$page"
            finish(false)
        }
        postExecutes.push(Runnable { popup.dismiss() })
    }

    private fun showWebInputDialog(activity: Activity) {
        val input = FragmentLinkWebInputDialogBinding.inflate(activity.layoutInflater)
        input.webDialogCancel.setOnClickListener { finish(true) }
        input.webDialogOk.setOnClickListener {
            val rawUrl = input.linkDialogWebInput.text.toString()
            // An address needs a scheme such as "https:"; without one the user is told and may
            // correct it.
            val scheme = try {
                URI(rawUrl).scheme
            } catch (e: URISyntaxException) {
                null
            }
            if (scheme.isNullOrEmpty()) {
                Toast.makeText(activity, R.string.phoenix_ui_web_dialog_syntax, Toast.LENGTH_SHORT).show()
            } else {
                destination = rawUrl
                finish(false)
            }
        }
        showDialog(activity, input.root)
    }

    // A dialog that cancels the choice when dismissed by back or a tap outside.
    private fun showDialog(activity: Activity, view: View) {
        val dialog = AlertDialog.Builder(activity, R.style.Theme_ModernUI_Dialog)
            .setView(view)
            .setCancelable(true)
            .create()
        dialog.setOnCancelListener { finish(true) }
        dialog.show()
        postExecutes.push(Runnable { dialog.dismiss() })
    }

    override fun doSelectLink(pageView: DocPdfPageView): String? {
        mPageView = pageView
        canceled = false
        decided = false
        destination = null
        val activity = pageView.getContext() as Activity
        activity.runOnUiThread { showQueryDialog(activity) }
        try {
            synchronized(lock) {
                // The dialogs are shown on the UI thread, so this wait must not run there.
                while (!decided) lock.wait()
            }
        } catch (e: InterruptedException) {
            Log.e("PdfLinkSelector", "Interrupt", e)
        }
        return if (canceled) null else destination
    }

    /**
     * Closes what is showing and releases the waiting doSelectLink with null.
     */
    override fun cancel() {
        finish(true)
    }
}
