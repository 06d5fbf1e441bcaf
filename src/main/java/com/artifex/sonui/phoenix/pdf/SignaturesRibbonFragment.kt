/*
 * Connects the signature ribbon's buttons to a PDF document view. The buttons switch
 * digital-signature and e-signature modes, step through signatures, and delete, undo or redo. Each
 * toggle turns the other mode off before turning its own mode on, so the ribbon never switches
 * both on. updateUI sets the buttons' enabled and selected states from the view's signature count
 * and current modes. As with the other ribbons, prepare must run before onStart, and updateUI
 * needs the view binding to exist.
 */
package com.artifex.sonui.phoenix.pdf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import com.artifex.sonui.editor.DocumentView
import com.artifex.sonui.editor.DocumentViewPdf
import com.artifex.sonui.phoenix.CommonRibbonFragment
import com.artifex.sonui.phoenix.PDFDocumentFragment
import com.artifex.sonui.phoenix.databinding.FragmentPdfSignaturesRibbonBinding

class SignaturesRibbonFragment: CommonRibbonFragment() {

    private var _binding: FragmentPdfSignaturesRibbonBinding? = null
    private val binding get() = _binding!!

    private var _documentView: DocumentView? = null
    /**
     * The cast happens on each access and throws if prepare has not stored a DocumentViewPdf.
     */
    private val documentViewPdf: DocumentViewPdf
        get() = _documentView as DocumentViewPdf

    /**
     * Assigned in prepare and read in onStart for config options, so it must be set before the
     * fragment starts.
     */
    lateinit var documentFragment: PDFDocumentFragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        _binding = FragmentPdfSignaturesRibbonBinding.inflate(inflater, container, false)
        val view = binding.root

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()

        // wire up to the buttons
        binding.buttonDigitalSignatures.setOnClickListener {
            toggleDigitalSignatureMode()
        }

        binding.buttonESignatures.setOnClickListener {
            // The tapped button itself is passed along, because setESignatureModeOn takes it as an
            // argument.
            toggleESignatureMode(it as ImageButton)
        }

        // Next and previous move through the document's signatures; updateUI disables them when
        // there are none.
        binding.buttonNextSignature.setOnClickListener { documentViewPdf.findNextSignature() }

        binding.buttonPreviousSignature.setOnClickListener() { documentViewPdf.findPreviousSignature() }

        binding.buttonDelete.setOnClickListener { documentViewPdf.deleteSelection() }

        binding.buttonUndo.setOnClickListener(View.OnClickListener {
            documentViewPdf.undo()
        })

        binding.buttonRedo.setOnClickListener(View.OnClickListener {
            documentViewPdf.redo()
        })

        // check for config options
        val configOptions = documentFragment.configOptions
        // The two signature mode buttons are hidden independently, so config can show either one,
        // both, or neither.
        if (configOptions.isDigitalSignaturesEnabled() == false)
            binding.buttonDigitalSignatures.visibility = View.GONE
        if (configOptions.isESignaturesEnabled() == false)
            binding.buttonESignatures.visibility = View.GONE
    }

    fun prepare(documentFragment: PDFDocumentFragment, documentView: DocumentView) {
        this.documentFragment = documentFragment
        _documentView = documentView
    }

    /**
     * Tapping while digital mode is on only turns it off, whereas turning it on first clears
     * e-signature mode.
     */
    fun toggleDigitalSignatureMode() {
        if (documentViewPdf.isDigitalSignatureMode()) {
            documentViewPdf.setDigitalSignatureModeOff()
        }
        else {
            documentViewPdf.setESignatureModeOff()
            documentViewPdf.setDigitalSignatureModeOn()
        }
    }

    /**
     * Mirrors toggleDigitalSignatureMode: while e-signature mode is off, digital mode is cleared
     * before e-signature mode is turned on.
     */
    fun toggleESignatureMode(btn: ImageButton) {
        if (documentViewPdf.isESignatureMode()) {
            documentViewPdf.setESignatureModeOff()
        }
        else {
            documentViewPdf.setDigitalSignatureModeOff()
            documentViewPdf.setESignatureModeOn(btn)
        }
    }

    fun updateUI() {
        enableButton(binding.buttonUndo, documentViewPdf.canUndo())
        enableButton(binding.buttonRedo, documentViewPdf.canRedo())
        enableButton(binding.buttonDelete, documentViewPdf.canDeleteSelection())
        // With a count of 0 both navigation buttons are disabled, while a count of 1 already
        // enables both.
        enableButton(binding.buttonNextSignature, documentViewPdf.getSignatureCount() > 0)
        enableButton(binding.buttonPreviousSignature, documentViewPdf.getSignatureCount() > 0)
        // The selected icons show which signature mode is currently active.
        setIconSelected(binding.buttonDigitalSignatures, null, documentViewPdf.isDigitalSignatureMode())
        setIconSelected(binding.buttonESignatures, null, documentViewPdf.isESignatureMode())
    }
}
