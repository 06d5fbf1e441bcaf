/*
 * Provides the PowerPoint edit ribbon on top of the shared office ribbon base. onCreateView
 * inflates the ribbon and fills the font-styling, text-styling and alignment containers, plus a
 * separate font-size view, into bindings the base class holds. onStart wires those sections and
 * the common delete, clipboard and undo buttons to mDocViewOffice. updateUI refreshes all of them
 * from the current selection. The ribbon binding is valid only between onCreateView and
 * onDestroyView.
 */
package com.artifex.sonui.phoenix.powerpoint

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import com.artifex.sonui.phoenix.OfficeCommonEditRibbonFragment
import com.artifex.sonui.phoenix.databinding.EditRibbonFontStylingBinding
import com.artifex.sonui.phoenix.databinding.EditRibbonHorizontalAlignmentBinding
import com.artifex.sonui.phoenix.databinding.EditRibbonTextStylingBinding
import com.artifex.sonui.phoenix.databinding.FragmentFontSizeBinding
import com.artifex.sonui.phoenix.databinding.FragmentPowerPointEditRibbonBinding

class EditRibbonFragment : OfficeCommonEditRibbonFragment() {

    private var _binding: FragmentPowerPointEditRibbonBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Gives the base class the ribbon's scroll view. Calling it outside the view's lifetime
     * throws, because binding is then null.
     */
    override fun getScrollView() : HorizontalScrollView {
        return binding.horizontalScrollView
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPowerPointEditRibbonBinding.inflate(inflater, container, false)
        // The two-argument inflate adds the section's views straight into its container.
        _fontStyleBinding = EditRibbonFontStylingBinding.inflate (
            inflater, binding.fontStylingContainer
        )
        // Unlike the other sections, this view is not attached to any container here.
        _fontSizeBinding = FragmentFontSizeBinding.inflate (
            inflater, container, false
        )
        _textStyleBinding = EditRibbonTextStylingBinding.inflate (
            inflater, binding.textStylingContainer
        )
        _horizontalAlignmentBinding = EditRibbonHorizontalAlignmentBinding.inflate (
            inflater, binding.horizontalAlignmentContainer
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        setupFontStyleUI()
        setupTextStyleUI()
        setupHorizontalAlignmentUI()
        setupCommonButtons(
            binding.buttonDelete,
            binding.buttonCut,
            binding.buttonCopy,
            binding.buttonPaste,
            binding.buttonUndo,
            binding.buttonRedo,
            mDocViewOffice
        )
    }

    fun updateUI() {
        updateFontStyleUI()
        if (mDocViewOffice != null) {
            // With no selection, or only a caret, the font name box is cleared.
            if (!mDocViewOffice!!.isSelectionActive || mDocViewOffice!!.isSelectionCaret) {
                fontStyleBinding.fontName.setText("")
            }
        }
        updateTextStyleUI()
        updateHorizontalAlignmentUI()
        updateCommonButtons(mDocViewOffice)
    }
}
