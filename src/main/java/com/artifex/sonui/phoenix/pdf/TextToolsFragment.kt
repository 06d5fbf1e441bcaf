/*
 * Shows the PDF text markup menu. Once the fragment starts, each of four buttons tells the
 * EditRibbonFragment given to prepare to hide the tools menu with menu id 1, its icon, a tool key
 * and an index. The cancel button hides the menu with the id alone.
 */
package com.artifex.sonui.phoenix.pdf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.artifex.sonui.phoenix.Quadruple
import com.artifex.sonui.phoenix.R
import com.artifex.sonui.phoenix.databinding.FragmentPdfTextToolsBinding

class TextToolsFragment : Fragment() {

    private var _binding: FragmentPdfTextToolsBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    /**
     * Set only by prepare. The click handlers read it when a button is tapped, so tapping before
     * prepare throws UninitializedPropertyAccessException.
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
        _binding = FragmentPdfTextToolsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Each Quadruple holds the button, its icon, a tool key and a position; for example, the
        // squiggle button sends its icon, "text:squiggle" and 2.
        listOf(
            Quadruple(binding.textToolA, R.drawable.sodk_editor_mui_icon_highlight, "text:highlight",  0),
            Quadruple(binding.textToolB, R.drawable.sodk_editor_mui_icon_underline, "text:underline",  1),
            Quadruple(binding.textToolC, R.drawable.sodk_editor_mui_icon_squiggle, "text:squiggle",  2),
            Quadruple(binding.textToolD, R.drawable.sodk_editor_mui_icon_strikethru, "text:strikethrough",  3)
        ).forEach {
            it.first.setOnClickListener { _ ->
                _editRibbonFragment.toolsMenuDidHide(1, it.second, it.third, it.fourth)
            }
        }
        // Sends only menu id 1, so no markup tool is chosen.
        binding.cancelButton.setOnClickListener { _ ->
            _editRibbonFragment.toolsMenuDidHide(1)
        }
    }

    fun updateUI() {
    }

}
