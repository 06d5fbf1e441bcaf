package com.artifex.sonui.phoenix.pdf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.artifex.sonui.phoenix.Quadruple
import com.artifex.sonui.phoenix.R
import com.artifex.sonui.phoenix.databinding.FragmentPdfDrawingToolsBinding

/**
 * The edit ribbon's menu of drawing tools (menu 0): free draw, line, rectangle, ellipse, polygon
 * and polyline.
 */
class DrawingToolsFragment : Fragment() {

    private var _binding: FragmentPdfDrawingToolsBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    /**
     * prepare must run before any button is clicked; reading this lateinit unset throws.
     */
    private lateinit var _editRibbonFragment: EditRibbonFragment

    fun prepare(editRibbonFragment: EditRibbonFragment) {
        _editRibbonFragment = editRibbonFragment
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPdfDrawingToolsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Each row passes its icon, tool name and index (0 to 5, the ribbon's draw modes) with menu 0.
        listOf(
            Quadruple(binding.drawingToolA, R.drawable.sodk_editor_mui_icon_draw, "drawing:freehand", 0),
            Quadruple(binding.drawingToolB, R.drawable.sodk_editor_mui_icon_line, "drawing:line", 1),
            Quadruple(binding.drawingToolC, R.drawable.sodk_editor_mui_icon_rectangle, "drawing:rectangle", 2),
            Quadruple(binding.drawingToolD, R.drawable.sodk_editor_mui_icon_ellipse, "drawing:ellipse", 3),
            Quadruple(binding.drawingToolE, R.drawable.sodk_editor_mui_icon_polygon, "drawing:polygon", 4),
            Quadruple(binding.drawingToolF, R.drawable.sodk_editor_mui_icon_polyline, "drawing:polyline", 5)
        ).forEach {
            it.first.setOnClickListener { _ ->
                _editRibbonFragment.toolsMenuDidHide(0, it.second, it.third, it.fourth)
            }
        }
        binding.cancelButton.setOnClickListener { _ ->
            _editRibbonFragment.toolsMenuDidHide(0)
        }
    }
}
