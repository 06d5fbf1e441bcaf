/*
 * Builds the spreadsheet edit ribbon on top of OfficeCommonEditRibbonFragment. onCreateView
 * inflates this ribbon's layout and stores three sub-bindings in inherited fields. onStart then
 * wires the controls through inherited setup helpers, using the inherited mDocViewOffice, and
 * updateUI refreshes them through the matching update helpers. The helpers read those inherited
 * bindings, so they can be called only after onCreateView.
 */
package com.artifex.sonui.phoenix.excel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import com.artifex.sonui.phoenix.OfficeCommonEditRibbonFragment
import com.artifex.sonui.phoenix.databinding.EditRibbonFontStylingBinding
import com.artifex.sonui.phoenix.databinding.EditRibbonTextStylingBinding
import com.artifex.sonui.phoenix.databinding.FragmentExcelEditRibbonBinding
import com.artifex.sonui.phoenix.databinding.FragmentFontSizeBinding

class EditRibbonFragment : OfficeCommonEditRibbonFragment() {

    private var _binding: FragmentExcelEditRibbonBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Hands the base class this ribbon's scroll view; it throws if called while no view exists.
     */
    override fun getScrollView(): HorizontalScrollView?
    {
        return binding.horizontalScrollView
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentExcelEditRibbonBinding.inflate(inflater, container, false)

        // The styling bindings are inflated straight into their containers. The font size binding
        // is inflated with attachToParent false, so it is not added to any parent here.
        _fontStyleBinding = EditRibbonFontStylingBinding.inflate(inflater, binding.fontStylingContainer)
        _fontSizeBinding = FragmentFontSizeBinding.inflate(inflater, container, false)
        _textStyleBinding = EditRibbonTextStylingBinding.inflate(inflater, binding.textStylingContainer)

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
        // Cut, copy, paste, undo, redo and delete come from this layout, while their behaviour
        // lives in the base class.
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
        updateTextStyleUI()
        updateCommonButtons(mDocViewOffice)
    }
}
