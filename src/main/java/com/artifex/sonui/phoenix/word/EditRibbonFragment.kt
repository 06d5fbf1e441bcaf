/*
 * Builds and drives the Word editing ribbon. onCreateView inflates the main ribbon layout plus the
 * font, font size, text style and alignment sub-bindings that the base class works on. onStart
 * wires click handlers for lists, indentation and the common edit buttons. updateUI refreshes the
 * controls from the document view's current selection. Document calls go through the base-class
 * mDocViewOffice with safe calls. The binding is valid only between onCreateView and
 * onDestroyView, so onStart and updateUI must run inside that window.
 */
package com.artifex.sonui.phoenix.word

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import com.artifex.sonui.editor.DocumentViewOffice
import com.artifex.sonui.phoenix.OfficeCommonEditRibbonFragment
import com.artifex.sonui.phoenix.databinding.EditRibbonFontStylingBinding
import com.artifex.sonui.phoenix.databinding.EditRibbonHorizontalAlignmentBinding
import com.artifex.sonui.phoenix.databinding.EditRibbonTextStylingBinding
import com.artifex.sonui.phoenix.databinding.FragmentFontSizeBinding
import com.artifex.sonui.phoenix.databinding.FragmentWordEditRibbonBinding

class EditRibbonFragment : OfficeCommonEditRibbonFragment() {

    /**
     * Backing field for binding; it is null outside the view lifetime, and reading binding then
     * throws a NullPointerException through the !! operator.
     */
    private var _binding: FragmentWordEditRibbonBinding? = null
    private val binding get() = _binding!!
    override fun getScrollView(): HorizontalScrollView =
        binding.horizontalScrollView

    /**
     * Increasing is allowed only while the first indentation entry is below the second, so [2, 8]
     * allows it and [8, 8] does not; no document view or a null array gives false.
     */
    private fun canIncreaseIndent(): Boolean {
        mDocViewOffice?.let {
            return it.indentationLevel?.let { layers ->
                layers[0] < layers[1]
            } ?: false
        }
        return false
    }

    /**
     * Decreasing is allowed only while the first entry is above zero, so [0, 8] blocks it and [1,
     * 8] allows it; no document view or a null array gives false.
     */
    private fun canDecreaseIndent(): Boolean {
        mDocViewOffice?.let {
            return it.indentationLevel?.let { layers ->
                layers[0] > 0
            } ?: false
        }
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWordEditRibbonBinding.inflate(inflater, container, false)
        // These sub-bindings go into base-class fields so the base setup and update methods can
        // use them; three are inflated into containers of the main layout, and the font size one
        // is inflated without attaching to a parent.
        _fontStyleBinding =
            EditRibbonFontStylingBinding.inflate(inflater, binding.fontStylingContainer)
        _fontSizeBinding = FragmentFontSizeBinding.inflate(inflater, container, false)
        _textStyleBinding =
            EditRibbonTextStylingBinding.inflate(inflater, binding.textStylingContainer)
        _horizontalAlignmentBinding =
            EditRibbonHorizontalAlignmentBinding.inflate(
                inflater,
                binding.horizontalAlignmentContainer
            )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy; updateUI must not be called
        // after this.
        _binding = null
    }

    override fun onStart() {
        super.onStart()

        // Base-class wiring for the sub-bindings inflated in onCreateView.
        setupFontStyleUI()
        setupTextStyleUI()
        setupHorizontalAlignmentUI()

        // The button's selected state acts as the toggle: when selected, a click clears the list
        // style, otherwise it applies decimal numbering. setIconSelected runs before the document
        // call, so the icon changes even with no document view.
        binding.buttonNumberedList.setOnClickListener {
            if (it.isSelected) {
                setIconSelected(binding.buttonNumberedList, null, false, true)
                mDocViewOffice?.setSelectionListStyleNone()
            } else {
                setIconSelected(binding.buttonNumberedList, null, true, true)
                mDocViewOffice?.setSelectionListStyleDecimal()
            }
        }

        // Same toggle as the numbered list but with disc bullets; both buttons clear to the same
        // no-list style.
        binding.buttonBulletList.setOnClickListener {
            if (it.isSelected) {
                setIconSelected(binding.buttonBulletList, null, false, true)
                mDocViewOffice?.setSelectionListStyleNone()
            } else {
                setIconSelected(binding.buttonBulletList, null, true, true)
                mDocViewOffice?.setSelectionListStyleDisc()
            }
        }

        binding.buttonIndentRight.setOnClickListener {
            mDocViewOffice?.let {
                // The check re-reads the indentation array, so a click at the limit does nothing;
                // otherwise the new level is the current first entry plus one.
                if (canIncreaseIndent()) {
                    it.setIndentationLevel(it.indentationLevel[0] + 1)
                }
            }
        }
        binding.buttonIndentLeft.setOnClickListener {
            mDocViewOffice?.let {
                // Guarded so the level never goes below zero.
                if (canDecreaseIndent()) {
                    it.setIndentationLevel(it.indentationLevel[0] - 1)
                }
            }
        }

        val buttonDelete = binding.buttonDelete
        val buttonCut = binding.buttonCut
        val buttonCopy = binding.buttonCopy
        val buttonPaste = binding.buttonPaste
        val buttonUndo = binding.buttonUndo
        val buttonRedo = binding.buttonRedo
        // The common buttons receive the document view as it is when onStart runs.
        setupCommonButtons(
            buttonDelete,
            buttonCut,
            buttonCopy,
            buttonPaste,
            buttonUndo,
            buttonRedo,
            mDocViewOffice
        )
    }

    /**
     * Indentation and list controls change only when a document view exists; otherwise they keep
     * their previous state.
     */
    fun updateUI() {

        updateFontStyleUI()
        updateTextStyleUI()
        updateHorizontalAlignmentUI()
        updateCommonButtons(mDocViewOffice)

        mDocViewOffice?.apply {
            val haveSelection = isSelectionActive

            // Each indent button is enabled only with an active selection and room to move, and
            // its alpha mirrors that state.
            if (haveSelection && canIncreaseIndent()) {
                binding.buttonIndentRight.isEnabled = true
                binding.buttonIndentRight.alpha = enabledAlpha
            } else {
                binding.buttonIndentRight.isEnabled = false
                binding.buttonIndentRight.alpha = disabledAlpha
            }
            if (haveSelection && canDecreaseIndent()) {
                binding.buttonIndentLeft.isEnabled = true
                binding.buttonIndentLeft.alpha = enabledAlpha
            } else {
                binding.buttonIndentLeft.isEnabled = false
                binding.buttonIndentLeft.alpha = disabledAlpha
            }

            // List buttons are enabled by the selection alone, while their selected icon follows
            // the selection's current list style.
            binding.buttonNumberedList.isEnabled = haveSelection
            setIconSelected(binding.buttonNumberedList, null, selectionListStyleIsDecimal, true)

            binding.buttonBulletList.isEnabled = haveSelection
            setIconSelected(binding.buttonBulletList, null, selectionListStyleIsDisc, true)
        }
    }
}
