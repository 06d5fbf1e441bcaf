/*
 * Shows a panel of freeze-pane choices and reports the tap back to the cells ribbon through
 * toolsMenuDidHide with code 1. A choice also passes its icon and action name, while Cancel passes
 * the code alone. prepare must be called before any button is tapped, because the ribbon reference
 * is lateinit.
 */
package com.artifex.sonui.phoenix.excel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.artifex.sonui.phoenix.R
import com.artifex.sonui.phoenix.databinding.FragmentExcelFreezeToolsBinding

class FreezeToolsFragment: Fragment() {
    private var _binding: FragmentExcelFreezeToolsBinding? = null
    private val binding get() = _binding!!
    /**
     * Set only by prepare, and a click before that throws UninitializedPropertyAccessException.
     */
    private lateinit var _cellsRibbonFragment: CellsRibbonFragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentExcelFreezeToolsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Each triple links a button to the icon and action name that are sent to the ribbon when
        // it is tapped.
        val loop = arrayOf(
            Triple(binding.freezeToolA, R.drawable.sodk_editor_mui_icon_freeze_top_row, "freeze_top_row"),
            Triple(binding.freezeToolB, R.drawable.sodk_editor_mui_icon_freeze_first_column, "freeze_first_column"),
            Triple(binding.freezeToolC, R.drawable.sodk_editor_mui_icon_freeze_top_and_left, "freeze_panes"),
            Triple(binding.freezeToolD, R.drawable.sodk_editor_mui_icon_unfreeze_all, "unfreeze_panes")
        )
        for (tool in loop) {
            val (toolButton, drawable, name) = tool
            toolButton.setOnClickListener {
                // Example: tapping freezeToolB sends code 1 with the freeze-first-column icon and
                // "freeze_first_column".
                _cellsRibbonFragment.toolsMenuDidHide(1, drawable, name)
                updateUI()
            }
        }
        binding.cancelButton.setOnClickListener {
            // Cancel sends code 1 with no drawable or name.
            _cellsRibbonFragment.toolsMenuDidHide(1)
        }
    }

    fun prepare(cellsRibbonFragment: CellsRibbonFragment) {
        _cellsRibbonFragment = cellsRibbonFragment
    }

    fun updateUI() {
    }
}
