/*
 * Hosts a document in a fragment when the new UI is enabled, and otherwise defers to the base
 * activity. The fragment type is chosen from the file name, MuPDF support and a subclass hook. The
 * fragment is added to the layout container after setup and kept in mDocFragment. A flag set in
 * onCreate stops a second fragment from being added on recreation, since the fragment manager
 * restores the old one. onNewIntent reuses the tracked fragment, asks before discarding edits,
 * then restarts with the new intent.
 */
package com.artifex.sonui.phoenix

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.fragment.app.FragmentTransaction

import com.artifex.solib.FileUtils
import com.artifex.sonui.editor.DocumentView
import com.artifex.sonui.editor.NUIActivity
import com.artifex.sonui.editor.Utilities

import java.util.Locale

open class DefaultUIActivity : NUIActivity() {
    private var mDocFragment: DocumentFragment? = null

    /**
     * True only from a state-restoring onCreate until the next doStart.
     */
    private var mIsBeingRecreated = false
    /**
     * The extension is lowercased, so "PDF" and "pdf" both pick PDFDocumentFragment. Other
     * MuPDF-supported formats get PDFOtherDocumentFragment. Anything else goes to
     * getNonMupdfDocFragment, and a null result throws.
     */
    protected open fun createDocFragment(): DocumentFragment {
        val extension = FileUtils.getExtension(filename)
        val docFormat = extension.lowercase(Locale.ROOT)
        val fragment = if (FileUtils.isDocSupportedByMupdf(filename)) {
            when (docFormat) {
                "pdf" -> {
                    PDFDocumentFragment()
                }
                else -> {
                    PDFOtherDocumentFragment()
                }
            }
        } else {
            getNonMupdfDocFragment()
        }
        if (fragment != null) {
            // Stored so onNewIntent can set quickExit on the live fragment.
            mDocFragment = fragment
            return fragment
        } else {
            throw RuntimeException("sorry we don't support that document type yet")
        }
    }
    override fun doStart() {
        // An intent without data is accepted only when started from the explorer.
        if (!startedFromExplorer() && intent.data == null) {
            throw RuntimeException("DefaultUIActivity: intent.data must not be null")
        }

        if (getUseNewUI()) {
            // On recreation the fragment manager has already restored the fragment, so adding
            // another would duplicate it.
            if (!mIsBeingRecreated) {
                // Add the document fragment asynchronously, after the current setup has finished.
                Handler(Looper.getMainLooper()).post(Runnable {
                    var fragment: DocumentFragment
                    val fragmentTransaction: FragmentTransaction
                    fragment = createDocFragment()
                    val fm = (supportFragmentManager)
                    fragmentTransaction = fm.beginTransaction()
                    fragmentTransaction.add(
                        R.id.modern_ui_container,
                        fragment,
                        fragment.tag
                    )
                    fragmentTransaction.commit()
                })
            }
            // Cleared so that any later doStart adds a fresh fragment.
            mIsBeingRecreated = false
        } else {
            super.doStart()
        }
    }

    /**
     * Subclasses override this to support formats MuPDF cannot open.
     */
    protected open fun getNonMupdfDocFragment(): DocumentFragment? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (getUseNewUI()) {
            // Set, with DocumentView initialised, before super.onCreate, so anything that call
            // triggers sees both.
            if (savedInstanceState != null) mIsBeingRecreated = true
            DocumentView.initialize(this)
        }
        super.onCreate(savedInstanceState)
    }
    override fun onNewIntent(intent: Intent) {
        if (!getUseNewUI()) {
            super.onNewIntent(intent)
            return
        }
        // After recreation mDocFragment is null, so the restored fragment is found in the
        // container instead.
        if (mDocFragment == null) mDocFragment = supportFragmentManager.findFragmentById(R.id.modern_ui_container) as? DocumentFragment
        if (isDocModified) {
            // ask what to do about changes to the document defined by the existing intent
            Utilities.yesNoMessage(this,
                getString(R.string.phoenix_ui_new_intent_title),
                getString(R.string.phoenix_ui_new_intent_body),
                getString(R.string.phoenix_ui_new_intent_yes_button),
                getString(R.string.phoenix_ui_new_intent_no_button),
                {
                    mDocFragment!!.quickExit = true
                    // set the new intent
                    setIntent(intent)
                    start(intent)
                }
            ) {
                // Answering no keeps the current document and drops the pending edit.
                cancelPendingEdit()
            }
        } else {
            // mDocFragment is set by createDocFragment or from the restored fragment, so this
            // throws if no fragment exists yet.
            mDocFragment!!.quickExit = true
            // set the new intent
            setIntent(intent)
            start(intent)
        }
    }

    /**
     * Copies the activity's session and document start state onto the fragment, with the launching
     * intent's data as the original file URI.
     */
    fun setDocFragmentStartData(fragment: DocumentFragment) {
        fragment.createSession = createSession
        fragment.session = session
        fragment.isTemplate = isTemplate
        fragment.foreignData = foreignData
        fragment.state = state
        fragment.customDocData = customDocData
        fragment.originalFileUri = intent.data
        fragment.defaultActivity = this
    }

    open fun setDocumentView(view: DocumentView) {
        mNUIView = view
    }

    override fun setupUI() {
        if (getUseNewUI())
            // This layout supplies the modern_ui_container that doStart adds the fragment to.
            this.setContentView(R.layout.sodk_editor_mui_activity)
        else
            super.setupUI()
    }
}
