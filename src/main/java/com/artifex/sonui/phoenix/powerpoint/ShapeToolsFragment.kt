/*
 * Shows the PowerPoint shape picker. Once the fragment starts, each of fifteen buttons tells the
 * DrawInsertRibbonFragment given to prepare to hide the tools menu with menu id 0, its icon and a
 * shape key. The cancel button hides the menu with the id alone. The binding lives only between
 * onCreateView and onDestroyView.
 */
package com.artifex.sonui.phoenix.powerpoint

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.artifex.sonui.phoenix.R
import com.artifex.sonui.phoenix.databinding.FragmentPowerPointShapeToolsBinding

class ShapeToolsFragment : Fragment() {

    private var _binding: FragmentPowerPointShapeToolsBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.

    private val binding get() = _binding!!
    /**
     * Assigned only by prepare. Reading it before then throws
     * UninitializedPropertyAccessException, which here would first happen inside a click handler.
     */
    private lateinit var _drawInsertRibbonFragment: DrawInsertRibbonFragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPowerPointShapeToolsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Can be called any time before the first tap, since the listeners read the field only when
     * clicked; a later call redirects them to the new ribbon.
     */
    fun prepare(drawInsertRibbonFragment: DrawInsertRibbonFragment) {
        _drawInsertRibbonFragment = drawInsertRibbonFragment
    }

    override fun onStart() {
        super.onStart()
        // Each Triple pairs a button with its icon and shape key; for example, tapping shapeToolE
        // sends the circle icon and "shape:circle".
        listOf(
            Triple(binding.shapeToolA, R.drawable.sodk_editor_mui_icon_shape_speech_bubble_round, "shape:speech_bubble_round"),
            Triple(binding.shapeToolB, R.drawable.sodk_editor_mui_icon_shape_speech_bubble_square, "shape:speech_bubble_square"),
            Triple(binding.shapeToolC, R.drawable.sodk_editor_mui_icon_shape_square, "shape:square"),
            Triple(binding.shapeToolD, R.drawable.sodk_editor_mui_icon_shape_square_rounded, "shape:square_rounded"),
            Triple(binding.shapeToolE, R.drawable.sodk_editor_mui_icon_shape_circle, "shape:circle"),
            Triple(binding.shapeToolF, R.drawable.sodk_editor_mui_icon_shape_triangle_1, "shape:triangle_1"),
            Triple(binding.shapeToolG, R.drawable.sodk_editor_mui_icon_shape_triangle_2, "shape:triangle_2"),
            Triple(binding.shapeToolH, R.drawable.sodk_editor_mui_icon_shape_pentagon, "shape:pentagon"),
            Triple(binding.shapeToolI, R.drawable.sodk_editor_mui_icon_shape_star, "shape:star"),
            Triple(binding.shapeToolJ, R.drawable.sodk_editor_mui_icon_shape_diamond, "shape:diamond"),
            Triple(binding.shapeToolK, R.drawable.sodk_editor_mui_icon_shape_large_arrow_1, "shape:large_arrow_1"),
            Triple(binding.shapeToolL, R.drawable.sodk_editor_mui_icon_shape_large_arrow_2, "shape:large_arrow_2"),
            Triple(binding.shapeToolM, R.drawable.sodk_editor_mui_icon_shape_line, "shape:line"),
            Triple(binding.shapeToolN, R.drawable.sodk_editor_mui_icon_shape_line_arrow, "shape:line_arrow"),
            Triple(binding.shapeToolO, R.drawable.sodk_editor_mui_icon_shape_textbox, "shape:textbox")
        ).forEach { icon ->
            icon.first.setOnClickListener { _ ->
                _drawInsertRibbonFragment.toolsMenuDidHide(0, icon.second, icon.third)
            }
        }
        // Sends only menu id 0, so no shape is chosen.
        binding.cancelButton.setOnClickListener { _ ->
            _drawInsertRibbonFragment.toolsMenuDidHide(0)
        }
    }

}
