/*
 * Connects the redaction ribbon's buttons to a PDF document view, so that marking text or areas,
 * applying redactions, delete, undo, redo and secure save each call a single method on that view.
 * The caller must run prepare first, because onStart reads documentFragment and every listener
 * casts the stored view. updateUI reads the view's current state and enables or disables the
 * buttons to match. It only works while the view binding exists, that is, between onCreateView and
 * onDestroyView.
 */
package com.artifex.sonui.phoenix.pdf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.artifex.sonui.editor.DocumentView
import com.artifex.sonui.editor.DocumentViewPdf
import com.artifex.sonui.phoenix.CommonRibbonFragment
import com.artifex.sonui.phoenix.PDFDocumentFragment
import com.artifex.sonui.phoenix.databinding.FragmentPdfRedactionsRibbonBinding

class RedactionsRibbonFragment: CommonRibbonFragment() {
    private var _binding: FragmentPdfRedactionsRibbonBinding? = null
    /**
     * Throws if read outside the window between onCreateView and onDestroyView, when _binding is
     * null.
     */
    private val binding get() = _binding!!

    private var _documentView: DocumentView? = null
    /**
     * The cast runs on every access and throws if prepare has not stored a view or stored one that
     * is not a DocumentViewPdf.
     */
    private val documentViewPdf: DocumentViewPdf
        get() = _documentView as DocumentViewPdf

    /**
     * Set only by prepare and read in onStart, so prepare must come before the fragment starts.
     */
    lateinit var documentFragment: PDFDocumentFragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        _binding = FragmentPdfRedactionsRibbonBinding.inflate(inflater, container, false)
        val view = binding.root

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    override fun onStart() {
        super.onStart()

        // wire up to the buttons
        binding.buttonRedactText.setOnClickListener(View.OnClickListener {
            // When the feature check returns false, the tap does nothing; the same gate guards
            // area marking and apply.
            if (!documentViewPdf.checkRedactionsFeature())
                return@OnClickListener
            documentViewPdf.redactMarkText()
        })

        binding.buttonRedactArea.setOnClickListener(View.OnClickListener {
            if (!documentViewPdf.checkRedactionsFeature())
                return@OnClickListener
            documentViewPdf.redactMarkArea()
        })

        binding.buttonApplyRedactions.setOnClickListener(View.OnClickListener {
            if (!documentViewPdf.checkRedactionsFeature())
                return@OnClickListener
            documentViewPdf.redactApply()
        })

        binding.buttonDelete.setOnClickListener(View.OnClickListener {
            // Delete, undo and redo have no feature check and always go straight to the view.
            documentViewPdf.deleteSelection()
        })

        binding.buttonUndo.setOnClickListener(View.OnClickListener {
            documentViewPdf.undo()
        })

        binding.buttonSecureSave.setOnClickListener(View.OnClickListener {
            // Secure save is gated by its own, separate feature check rather than the general
            // redactions one.
            if (!documentViewPdf.checkSecureRedactionsFeature())
                return@OnClickListener
            documentViewPdf.secureSave()
        })

        // check for config options
        val configOptions = documentFragment.configOptions
        if (!configOptions.isSecureRedactionsEnabled())
            // The listener above is still attached, but a GONE button cannot be tapped.
            binding.buttonSecureSave.visibility = View.GONE

        binding.buttonRedo.setOnClickListener(View.OnClickListener {
            documentViewPdf.redo()
        })
    }

    fun prepare(documentFragment: PDFDocumentFragment, documentView: DocumentView) {
        this.documentFragment = documentFragment
        _documentView = documentView
    }

    fun updateUI() {
        enableButton(binding.buttonUndo, documentViewPdf.canUndo())
        enableButton(binding.buttonRedo, documentViewPdf.canRedo())
        enableButton(binding.buttonDelete, documentViewPdf.canDeleteSelection())
        enableButton(binding.buttonRedactText, documentViewPdf.canMarkTextRedaction())
        // Area marking is always enabled; its selected icon shows whether area marking is in
        // progress.
        enableButton(binding.buttonRedactArea, true)
        setIconSelected(binding.buttonRedactArea, null, documentViewPdf.redactIsMarkingArea())
        enableButton(binding.buttonApplyRedactions, documentViewPdf.canApplyRedactions())
    }
}
