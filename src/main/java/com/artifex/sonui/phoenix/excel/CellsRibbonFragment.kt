/*
 * Drives a spreadsheet ribbon whose buttons send cell edits (insert and delete rows or columns,
 * freeze panes, resize, merge) to a DocumentViewXls, while updateUI copies that view's state back
 * into the ribbon controls. prepare must run before onStart or any click, because it fills the
 * lateinit containers, the two popup fragments, the document view and fxView. Four popup menus are
 * addressed by integer tags 0 to 3: toolsMenuDidShow closes all of them and opens one, and
 * toolsMenuDidHide closes one and, when a menu item was chosen, runs the matching cell or freeze
 * action and then updateUI.
 */
package com.artifex.sonui.phoenix.excel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.ImageView
import androidx.fragment.app.FragmentContainerView
import com.artifex.sonui.editor.DocumentView
import com.artifex.sonui.editor.DocumentViewXls
import com.artifex.sonui.phoenix.CommonOfficeRibbonFragment
import com.artifex.sonui.phoenix.R
import com.artifex.sonui.phoenix.databinding.FragmentExcelCellsRibbonBinding

@Suppress("PrivatePropertyName")
class CellsRibbonFragment : CommonOfficeRibbonFragment() {
    private val debugTag = "CellsRibbonFragment"

    /**
     * updateUI multiplies the selected column width and row height by this factor before showing
     * them, so a width of 1.5 is displayed as "3.81".
     */
    private val cmPerInch = 2.54f

    private var _binding: FragmentExcelCellsRibbonBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so every binding access must
     * happen while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Stays null until prepare is called; the ?. calls then do nothing, but updateUI dereferences
     * it with !! and needs prepare to have run first.
     */
    private var mDocViewXls: DocumentViewXls? = null

    lateinit var cellToolsFragmentContainer: FragmentContainerView
    lateinit var cellAlignmentFragmentContainer: FragmentContainerView
    lateinit var cellNumberFormatFragmentContainer: FragmentContainerView
    lateinit var freezeToolsFragmentContainer: FragmentContainerView

    lateinit var cellAlignmentFragmentInstance: CellAlignmentFragment
    lateinit var cellNumberFormatFragmentInstance: CellNumberFormatFragment

    lateinit var fxView: View

    override fun getScrollView(): HorizontalScrollView =
        binding.horizontalScrollView

    /**
     * Maps a cell-tools menu item tag to the matching insert or delete call; an unknown tag
     * changes nothing, but updateUI still refreshes the ribbon.
     */
    private fun doCellToolAction(toolTag: String) {
        when (toolTag) {
            "add_column_before" -> mDocViewXls?.addColumnsLeft()
            "add_column_after" -> mDocViewXls?.addColumnsRight()
            "add_row_before" -> mDocViewXls?.addRowsAbove()
            "add_row_after" -> mDocViewXls?.addRowsBelow()
            "delete_row" -> mDocViewXls?.deleteSelectedRows()
            "delete_column" -> mDocViewXls?.deleteSelectedColumns()
            else -> {}
        }
        updateUI()
    }

    /**
     * Each freeze variant also sets freeze shown to true, so a freeze applied while the toggle was
     * off becomes visible; unfreeze leaves the shown flag unchanged.
     */
    private fun doFreezeToolAction(toolTag: String) {
        when (toolTag) {
            "freeze_panes" -> {
                mDocViewXls?.freezeAtSelection()
                mDocViewXls?.setFreezeShow(true)
            }
            "freeze_top_row" -> {
                mDocViewXls?.onFreezeTopRow()
                mDocViewXls?.setFreezeShow(true)
            }
            "freeze_first_column" -> {
                mDocViewXls?.onFreezeFirstColumn()
                mDocViewXls?.setFreezeShow(true)
            }
            "unfreeze_panes" -> mDocViewXls?.unfreeze()
            else -> {}
        }
        updateUI()
    }

    /**
     * Uses the same tag-to-action mapping as doCellToolAction, but reads the tag from the button
     * and does not call updateUI afterwards.
     */
    private fun insertOrDeleteCells(view: ImageButton) {
        when (view.tag) {
            "add_row_before" -> mDocViewXls?.addRowsAbove()
            "add_row_after" -> mDocViewXls?.addRowsBelow()
            "add_column_before" -> mDocViewXls?.addColumnsLeft()
            "add_column_after" -> mDocViewXls?.addColumnsRight()
            "delete_row" -> mDocViewXls?.deleteSelectedRows()
            "delete_column" -> mDocViewXls?.deleteSelectedColumns()
        }
    }

    private fun toggleCellAlignment(view: ImageView) {
        setIconSelected(null, view, view.isSelected , false, R.drawable.sodk_editor_mui_icon_inset_selected_bg_75)
    }

    private fun toggleNumberFormat(view: ImageView) {
        setIconSelected(null, view, view.isSelected, false, R.drawable.sodk_editor_mui_icon_inset_selected_bg_75)
    }

    /**
     * Clears the highlight on the alignment and number-format buttons.
     */
    fun deselectRibbonIcons() {
        setIconSelected(null, binding.buttonCellAlignment, false)
        setIconSelected(null, binding.buttonNumberFormat, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentExcelCellsRibbonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no reference to the destroyed view hierarchy;
        // binding throws from here until the next onCreateView.
        _binding = null
    }

    override fun onStart() {
        super.onStart()

        // Menu ids: 0 = cell tools, 1 = freeze tools, 2 = cell alignment, 3 = number format
        binding.buttonAddOrRemoveCells.setOnClickListener {
            // If this menu is open, it is closed without an item tag, so no action runs; otherwise
            // it is opened and every other menu is closed.
            if (cellToolsFragmentContainer.visibility == View.VISIBLE)
                toolsMenuDidHide(0)
            else
                toolsMenuDidShow(0)
        }

        binding.buttonFreezeOptions.setOnClickListener {
            if (freezeToolsFragmentContainer.visibility == View.VISIBLE)
                toolsMenuDidHide(1)
            else
                toolsMenuDidShow(1)
        }

        binding.buttonCellAlignment.setOnClickListener {
            if (cellAlignmentFragmentContainer.visibility == View.VISIBLE)
                toolsMenuDidHide(2)
            else
                toolsMenuDidShow(2)
        }

        binding.buttonNumberFormat.setOnClickListener {
            if (cellNumberFormatFragmentContainer.visibility == View.VISIBLE)
                toolsMenuDidHide(3)
            else
                toolsMenuDidShow(3)
        }

        // Starts in the selected state until updateUI copies the actual freeze state from the
        // document view.
        binding.freezeEnableContainer.isSelected = true

        // Enable/Disable Toggle Freeze (Show current state of The view)
        binding.freezeEnableContainer.setOnClickListener {
            // Flips only whether freeze lines are shown, not the freeze position, and then
            // updateUI redraws the toggle icon.
            mDocViewXls?.toggleFreezeShown()
            updateUI()
        }

        binding.buttonDecreaseCellWidth.setOnClickListener {
            mDocViewXls?.decreaseCellWidth()
            // Clearing focus matters because updateUI never rewrites a focused field, so the new
            // width can appear on the next refresh.
            binding.cellWidth.clearFocus()
        }

        binding.buttonIncreaseCellWidth.setOnClickListener {
            mDocViewXls?.increaseCellWidth()
            binding.cellWidth.clearFocus()
        }

        binding.buttonDecreaseCellHeight.setOnClickListener {
            mDocViewXls?.decreaseCellHeight()
            binding.cellHeight.clearFocus()
        }

        binding.buttonIncreaseCellHeight.setOnClickListener {
            mDocViewXls?.increaseCellHeight()
            binding.cellHeight.clearFocus()
        }

        binding.mergeCellsContainer.setOnClickListener {
            mDocViewXls?.toggleMerge()
        }

        // Hands the document view to the shared delete, cut, copy, paste, undo and redo buttons;
        // its value is read when onStart runs.
        setupCommonButtons(
            binding.buttonDelete,
            binding.buttonCut,
            binding.buttonCopy,
            binding.buttonPaste,
            binding.buttonUndo,
            binding.buttonRedo,
            mDocViewXls
        )
    }

    fun prepare(
        cellToolsFragmentContainer: FragmentContainerView,
        cellAlignmentFragmentContainer: FragmentContainerView,
        cellNumberFormatFragmentContainer: FragmentContainerView,
        freezeToolsFragmentContainer: FragmentContainerView,
        cellAlignmentFragmentInstance: CellAlignmentFragment,
        cellNumberFormatFragmentInstance: CellNumberFormatFragment,
        documentView: DocumentView,
        fxView: View
    ) {
        this.cellToolsFragmentContainer = cellToolsFragmentContainer
        this.cellAlignmentFragmentContainer = cellAlignmentFragmentContainer
        this.cellNumberFormatFragmentContainer = cellNumberFormatFragmentContainer
        this.freezeToolsFragmentContainer = freezeToolsFragmentContainer
        this.cellAlignmentFragmentInstance = cellAlignmentFragmentInstance
        this.cellNumberFormatFragmentInstance = cellNumberFormatFragmentInstance
        mDocumentView = documentView
        // Throws ClassCastException if the view passed in is not a DocumentViewXls.
        mDocViewXls = documentView as DocumentViewXls
        this.fxView = fxView
    }

    /**
     * A null or unknown menuTag hides nothing. Only menus 0 and 1 have a chevron and can run an
     * action, and only when itemTag is set, in which case ribbonItemTag must be non-null. Example:
     * toolsMenuDidHide(1, 0, "freeze_top_row") hides the freeze container, turns chevronB down,
     * tags the freeze button, freezes the top row, shows the freeze and calls updateUI.
     */
    fun toolsMenuDidHide(menuTag: Int? = null, itemTag: Int? = null, ribbonItemTag: String? = null) {

        val view: View? = when (menuTag) {
            0 -> cellToolsFragmentContainer
            2 -> cellAlignmentFragmentContainer
            3 -> {
                // The number-format popup is told before it is hidden, so it can finish its own
                // state first.
                cellNumberFormatFragmentInstance.onHide()
                cellNumberFormatFragmentContainer
            }
            1 -> freezeToolsFragmentContainer
            else -> null
        }

        view?.visibility = View.INVISIBLE

        val chevron: ImageView? = when (menuTag) {
            0 -> binding.chevronA
            1 -> binding.chevronB
            else -> null
        }

        chevron?.setImageDrawable(resources.getDrawable(R.drawable.sodk_editor_mui_tool_chevron_down, null))

        val buttonView: View? = when (menuTag) {
            0 -> binding.buttonAddOrRemoveCells
            1 -> binding.buttonFreezeOptions
            else -> null
        }

        if (buttonView != null && itemTag != null) {
            // The ribbon button keeps the last item chosen from its menu as its tag.
            buttonView.tag = ribbonItemTag
            when (menuTag) {
                0 -> {
                    doCellToolAction(ribbonItemTag!!)
                }
                1 -> {
                    doFreezeToolAction(ribbonItemTag!!)
                }
            }
        }
    }

    /**
     * Leaves at most one popup open: it notifies the number-format popup if it was showing, points
     * both chevrons down and hides all four containers before opening the requested one.
     */
    fun toolsMenuDidShow(toolsMenuTag: Int) {
        if (cellNumberFormatFragmentContainer.visibility == View.VISIBLE)
            cellNumberFormatFragmentInstance.onHide()
        binding.chevronA.setImageDrawable(resources.getDrawable(R.drawable.sodk_editor_mui_tool_chevron_down, null))
        binding.chevronB.setImageDrawable(resources.getDrawable(R.drawable.sodk_editor_mui_tool_chevron_down, null))
        cellToolsFragmentContainer.visibility = View.INVISIBLE
        cellAlignmentFragmentContainer.visibility = View.INVISIBLE
        freezeToolsFragmentContainer.visibility = View.INVISIBLE
        cellNumberFormatFragmentContainer.visibility = View.INVISIBLE

        val view: View? = when (toolsMenuTag) {
            0 -> cellToolsFragmentContainer
            2 -> {
                // The popup is positioned under its ribbon button and refreshed before being made
                // visible, so it never shows stale alignment.
                cellAlignmentFragmentInstance.centerBelowAnchor(binding.buttonCellAlignment)
                cellAlignmentFragmentInstance.updateUI()
                cellAlignmentFragmentContainer
            }
            3 -> {
                cellNumberFormatFragmentInstance.centerBelowAnchor(binding.buttonNumberFormat)
                // Gets fxView on every show, along with a position under its ribbon button.
                cellNumberFormatFragmentInstance.onShow(fxView)
                cellNumberFormatFragmentContainer
            }
            1 -> freezeToolsFragmentContainer
            else -> null
        }

        view?.visibility = View.VISIBLE

        val chevron: ImageView? = when (toolsMenuTag)
        {
            0 -> binding.chevronA
            1 -> binding.chevronB
            2 -> null
            3 -> null
            else -> null
        }

        // Only menus 0 and 1 have chevrons, so only they switch to the up arrow.
        chevron?.setImageDrawable(resources.getDrawable(R.drawable.sodk_editor_mui_tool_chevron_up, null))
    }

    fun updateUI() {
        // Requires prepare to have run first, because the !! here throws if the document view is
        // unset.
        val isFreezeShown = mDocViewXls!!.freezeShown
        binding.freezeEnableContainer.isSelected = isFreezeShown

        if (isFreezeShown)
            binding.iconEnableFreeze.setImageDrawable(resources.getDrawable(R.drawable.sodk_editor_mui_icon_toggle_on, null))
        else
            binding.iconEnableFreeze.setImageDrawable(resources.getDrawable(R.drawable.sodk_editor_mui_icon_toggle_off, null))

        // A focused field is skipped so that text the user is typing is not overwritten by a
        // refresh.
        if (!binding.cellWidth.hasFocus())
            binding.cellWidth.setText(
                String.format(
                    "%.2f",
                    mDocViewXls?.selectedColumnWidth?.times(cmPerInch) ?: 0
                )
            )

        if (!binding.cellHeight.hasFocus())
            binding.cellHeight.setText(
                String.format(
                    "%.2f",
                    mDocViewXls?.selectedRowHeight?.times(cmPerInch) ?: 0
                )
            )

        // The label offers "unmerge" while a merged cell is selected, and "merge" otherwise.
        binding.labelMergeCells.text = getString(
            if (mDocViewXls!!.isMergedCellSelected)
                R.string.phoenix_ui_unmerge_cells
            else
                R.string.phoenix_ui_merge_cells
        )

        setIconSelected(null, binding.buttonMergeCells, mDocViewXls!!.isMergedCellSelected, false, R.drawable.sodk_editor_mui_icon_inset_selected_bg_75)

        // The insert/delete button and the width, height, alignment and number-format controls
        // need at least one selected cell.
        enableButton(binding.buttonAddOrRemoveCells, mDocViewXls!!.isCellSelected)
        enableViewGroup(binding.cellWidthToolsContainer, mDocViewXls!!.isCellSelected)
        enableViewGroup(binding.cellHeightToolsContainer, mDocViewXls!!.isCellSelected)
        enableViewGroup(binding.alignmentContainer, mDocViewXls!!.isCellSelected)
        enableViewGroup(binding.numberFormatContainer, mDocViewXls!!.isCellSelected)
        // Merge is enabled for a merged cell, so it can be split, or for a range of several cells,
        // so they can be joined.
        enableViewGroup(binding.mergeCellsContainer, mDocViewXls!!.isMergedCellSelected || mDocViewXls!!.isMultipleCellsSelected)

        // The alignment popup is refreshed only while visible, since toolsMenuDidShow refreshes it
        // each time it opens.
        if (cellAlignmentFragmentContainer.visibility == View.VISIBLE)
            cellAlignmentFragmentInstance.updateUI()
    }
}
