/*
 * Shows a three-by-three grid of buttons, where each button sets both the vertical and the
 * horizontal alignment of the current spreadsheet selection through a DocumentViewXls. prepare
 * must run before onStart, any click or updateUI, because it supplies the lateinit document view
 * and ribbon fragment that every handler uses. Clicks only write alignments. updateUI, called from
 * outside, reads the two alignments back and highlights the one matching button. Cancel and dialog
 * positioning are handed to the owning CellsRibbonFragment.
 */
package com.artifex.sonui.phoenix.excel

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.artifex.solib.SODoc
import com.artifex.sonui.editor.DocumentView
import com.artifex.sonui.editor.DocumentViewXls
import com.artifex.sonui.phoenix.R
import com.artifex.sonui.phoenix.databinding.FragmentExcelCellAlignmentBinding

class CellAlignmentFragment : Fragment() {

    private var _binding: FragmentExcelCellAlignmentBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Both lateinit fields are set only by prepare; reading either before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _docViewXls: DocumentViewXls
    private lateinit var _cellsRibbonFragment: CellsRibbonFragment

    /**
     * Marks a button as chosen with a blue background and the selected tint. Passing false sets
     * both background and tint to null, so any background the layout gave the button is gone after
     * it is deselected.
     */
    private fun setIconSelected(icon: ImageButton, selected: Boolean = true) {
        icon.isSelected = selected
        if (selected) {
            icon.setBackgroundColor(requireContext().resources.getColor(R.color.ui_text_blue))
            icon.imageTintList = ColorStateList.valueOf(
                ResourcesCompat.getColor(resources, R.color.ui_icon_selected_tint, null)
            )
        }
        else
        {
            icon.background = null
            icon.imageTintList = null
        }
    }

    /**
     * Needs the view to exist, since binding throws outside the onCreateView to onDestroyView
     * window; the ribbon fragment does the actual placement of alignDialog.
     */
    fun centerBelowAnchor(anchor: View) {
        _cellsRibbonFragment.centerDialogBelowAnchor(anchor, binding.alignDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentExcelCellAlignmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()

        // Listeners are reassigned on every onStart. Rows map to vertical alignment (top, center,
        // bottom) and columns to horizontal alignment (left, center, right). Buttons without a
        // side in their name are the horizontally centred ones, so alignTop means top plus centre.
        binding.alignTopLeft.setOnClickListener {
            _docViewXls.selectionVerticalAlignment = SODoc.VerticalAlignment.VERTICAL_ALIGN_TOP
            _docViewXls.selectionHorizontalAlignment = SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_LEFT
        }
        binding.alignTop.setOnClickListener {
            _docViewXls.selectionVerticalAlignment = SODoc.VerticalAlignment.VERTICAL_ALIGN_TOP
            _docViewXls.selectionHorizontalAlignment = SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_CENTER
        }
        binding.alignTopRight.setOnClickListener {
            _docViewXls.selectionVerticalAlignment = SODoc.VerticalAlignment.VERTICAL_ALIGN_TOP
            _docViewXls.selectionHorizontalAlignment = SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_RIGHT
        }
        binding.alignLeft.setOnClickListener {
            _docViewXls.selectionVerticalAlignment = SODoc.VerticalAlignment.VERTICAL_ALIGN_CENTER
            _docViewXls.selectionHorizontalAlignment = SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_LEFT
        }
        binding.alignCenter.setOnClickListener {
            _docViewXls.selectionVerticalAlignment = SODoc.VerticalAlignment.VERTICAL_ALIGN_CENTER
            _docViewXls.selectionHorizontalAlignment = SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_CENTER
        }
        binding.alignRight.setOnClickListener {
            _docViewXls.selectionVerticalAlignment = SODoc.VerticalAlignment.VERTICAL_ALIGN_CENTER
            _docViewXls.selectionHorizontalAlignment = SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_RIGHT
        }
        binding.alignBottomLeft.setOnClickListener {
            _docViewXls.selectionVerticalAlignment = SODoc.VerticalAlignment.VERTICAL_ALIGN_BOTTOM
            _docViewXls.selectionHorizontalAlignment = SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_LEFT
        }
        binding.alignBottom.setOnClickListener {
            _docViewXls.selectionVerticalAlignment = SODoc.VerticalAlignment.VERTICAL_ALIGN_BOTTOM
            _docViewXls.selectionHorizontalAlignment = SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_CENTER
        }
        binding.alignBottomRight.setOnClickListener {
            _docViewXls.selectionVerticalAlignment = SODoc.VerticalAlignment.VERTICAL_ALIGN_BOTTOM
            _docViewXls.selectionHorizontalAlignment = SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_RIGHT
        }
        // Only the menu index is reported, with no icon or tag; CellToolsFragment reports index 0
        // for its own menu.
        binding.cancelButton.setOnClickListener {
            _cellsRibbonFragment.toolsMenuDidHide(2)
        }
    }

    fun prepare(cellsRibbonFragment: CellsRibbonFragment, docView: DocumentView)
    {
        _cellsRibbonFragment = cellsRibbonFragment
        // Throws ClassCastException if the given view is not a DocumentViewXls.
        _docViewXls = docView as DocumentViewXls
    }

    fun updateUI()
    {
        // Clears every touchable ImageButton first, so at most one stays highlighted after this
        // method; touchables that are not ImageButtons keep their look.
        for (icon in binding.root.touchables) {
            if (icon is ImageButton) {
                setIconSelected(icon, false)
            }
        }

        val hAlign = _docViewXls.selectionHorizontalAlignment
        val vAlign = _docViewXls.selectionVerticalAlignment

        // Picks the row from the vertical alignment and then the column from the horizontal
        // alignment. For example, CENTER with RIGHT yields alignRight. Any other pair returns
        // early, leaving every button cleared.
        val icon = when (vAlign) {
            SODoc.VerticalAlignment.VERTICAL_ALIGN_TOP ->
                when (hAlign) {
                    SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_LEFT -> binding.alignTopLeft
                    SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_CENTER -> binding.alignTop
                    SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_RIGHT -> binding.alignTopRight
                    else -> return
                }
            SODoc.VerticalAlignment.VERTICAL_ALIGN_CENTER ->
                when (hAlign) {
                    SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_LEFT -> binding.alignLeft
                    SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_CENTER -> binding.alignCenter
                    SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_RIGHT -> binding.alignRight
                    else -> return
                }
            SODoc.VerticalAlignment.VERTICAL_ALIGN_BOTTOM ->
                when (hAlign) {
                    SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_LEFT -> binding.alignBottomLeft
                    SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_CENTER -> binding.alignBottom
                    SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_RIGHT -> binding.alignBottomRight
                    else -> return
                }
            else -> return
        }
        setIconSelected(icon)
    }
}
