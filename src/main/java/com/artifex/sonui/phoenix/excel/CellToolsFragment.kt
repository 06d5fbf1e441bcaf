/*
 * Shows six insert and delete tools for rows and columns. Each click only reports the chosen tool
 * to the owning CellsRibbonFragment through toolsMenuDidHide with menu index 0, the tool's
 * drawable and a string tag; cancel reports index 0 alone. prepare must be called before onStart,
 * or the listeners throw on click.
 */
package com.artifex.sonui.phoenix.excel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.artifex.sonui.phoenix.R
import com.artifex.sonui.phoenix.databinding.FragmentExcelCellToolsBinding

class CellToolsFragment : Fragment() {

    private var _binding: FragmentExcelCellToolsBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Set only by prepare; it is lateinit, so using it earlier throws.
     */
    private lateinit var _cellsRibbonFragment: CellsRibbonFragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentExcelCellToolsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Each Triple pairs a button with the icon and tag sent back for it; the loop below
        // destructures them, so adding a tool needs only a new entry here.
        val itemList = arrayOf(
            Triple(binding.cellToolA, R.drawable.sodk_editor_mui_icon_cell_add_row_before, "add_row_before"),
            Triple(binding.cellToolB, R.drawable.sodk_editor_mui_icon_cell_add_row_after, "add_row_after"),
            Triple(binding.cellToolC, R.drawable.sodk_editor_mui_icon_cell_add_column_before, "add_column_before"),
            Triple(binding.cellToolD, R.drawable.sodk_editor_mui_icon_cell_add_column_after, "add_column_after"),
            Triple(binding.cellToolE, R.drawable.sodk_editor_mui_icon_cell_delete_row, "delete_row"),
            Triple(binding.cellToolF, R.drawable.sodk_editor_mui_icon_cell_delete_column, "delete_column")
        )
        for ((view, icon, tag) in itemList) {
            view.setOnClickListener {
                // No document edit happens here; acting on the tag is left to the ribbon fragment.
                _cellsRibbonFragment.toolsMenuDidHide(0, icon, tag)
            }
        }
        binding.cancelButton.setOnClickListener {
            _cellsRibbonFragment.toolsMenuDidHide(0)
        }
    }

    fun prepare(cellsRibbonFragment: CellsRibbonFragment)
    {
        _cellsRibbonFragment = cellsRibbonFragment
    }
}
