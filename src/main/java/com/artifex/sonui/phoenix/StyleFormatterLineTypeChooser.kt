/*
 * Presents eleven tappable sample cells, cellA to cellK, and reports the chosen dash type to a
 * StyleFormatterFragment. Each cell is a ConstraintLayout whose String tag is the type name and
 * whose first child is an ImageView showing the dashed sample. prepare must run before any tap,
 * since cancel and choose both read the lateinit styleFormatterInstance. A choice passes the tag
 * and the picture's background drawable to exitLineTypeChooser, and cancel passes null for both.
 * getDrawable returns the sample drawable for a name, or null once the view is gone.
 */
package com.artifex.sonui.phoenix

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.artifex.sonui.phoenix.databinding.FragmentStyleFormatterLineTypeChooserBinding

/**
 * Show a list of possible line dash types,
 * with a sample dashed line for each.
 */
class StyleFormatterLineTypeChooser : Fragment() {

    /**
     * Valid only between onCreateView and onDestroyView; cleared so the fragment does not hold the
     * view tree after teardown.
     */
    private var _binding: FragmentStyleFormatterLineTypeChooserBinding? = null

    /**
     * Reading this before prepare throws UninitializedPropertyAccessException.
     */
    lateinit var styleFormatterInstance: StyleFormatterFragment

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToParent is false because the fragment manager attaches the returned root to the
        // container.
        _binding = FragmentStyleFormatterLineTypeChooserBinding.inflate(
            inflater,
            container,
            false
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, binding throws, but getDrawable uses _binding with safe calls and returns
        // null.
        _binding = null
    }

    override fun onStart() {
        // onStart follows onCreateView, so binding is non-null while listeners are attached.
        super.onStart()

        // setup the click listeners
        binding.buttonCancel.setOnClickListener {
            cancel()
        }
        binding.cellA.setOnClickListener {
            choose(it)
        }
        binding.cellB.setOnClickListener {
            choose(it)
        }
        binding.cellC.setOnClickListener {
            choose(it)
        }
        binding.cellD.setOnClickListener {
            choose(it)
        }
        binding.cellE.setOnClickListener {
            choose(it)
        }
        binding.cellF.setOnClickListener {
            choose(it)
        }
        binding.cellG.setOnClickListener {
            choose(it)
        }
        binding.cellH.setOnClickListener {
            choose(it)
        }
        binding.cellI.setOnClickListener {
            choose(it)
        }
        binding.cellJ.setOnClickListener {
            choose(it)
        }
        binding.cellK.setOnClickListener {
            choose(it)
        }
    }

    fun prepare(styleFormatterInstance: StyleFormatterFragment) {
        this.styleFormatterInstance = styleFormatterInstance
    }

    /**
     * Cancel has been triggered.
     */
    private fun cancel() {
        styleFormatterInstance.exitLineTypeChooser(null, null)
    }

    /**
     * A choice has been made.
     */
    private fun choose(view: Any) {

        // The clicked view must be a ConstraintLayout with a String tag and an ImageView at index
        // 0, or the casts throw ClassCastException.
        val layout = view as ConstraintLayout
        val name = layout.tag as String
        val picture = layout.getChildAt(0) as ImageView
        // The picture's background, not the ImageView, is returned, so the caller shows the same
        // sample the list displays.
        styleFormatterInstance.exitLineTypeChooser(name, picture.background)
    }

    /**
     * Fetch the correct drawable for the
     * requested line type.
     */
    fun getDrawable(name: String): Drawable? {
        // Unlike the line-ending chooser, the sample is child 0; any missing view, unmatched tag,
        // or empty cell yields null.
        return _binding?.root?.findViewWithTag<ConstraintLayout>(name)?.getChildAt(0)?.background
    }
}
