/*
 * Presents ten tappable sample cells, each a ConstraintLayout whose String tag names a line ending
 * and whose second child is an ImageView showing that ending, and reports the pick to a
 * StyleFormatterFragment. prepare must be called before the cancel button or any cell is tapped,
 * because both handlers read the lateinit styleFormatterInstance. Listeners are attached in
 * onStart, once onCreateView has inflated the binding. A tap hands the cell's tag and picture
 * background to exitLineChooser, while cancel hands null for both. getDrawable1 looks up the same
 * drawable by name without a tap.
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

import com.artifex.sonui.phoenix.databinding.FragmentStyleFormatterLineEndingChooserBinding

/**
 * Show a list of possible line ending styles,
 * with a sample line decorated with each style.
 */
class StyleFormatterLineEndingChooser : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep the view
     * tree after it is torn down.
     */
    private var _binding: FragmentStyleFormatterLineEndingChooserBinding? = null

    /**
     * Receiver of the result; reading it before prepare throws
     * UninitializedPropertyAccessException.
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

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentStyleFormatterLineEndingChooserBinding.inflate(
            inflater,
            container,
            false
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // From here on, binding throws, whereas getDrawable1 reads _binding directly and returns
        // null instead.
        _binding = null
    }

    override fun onStart() {

        // onStart runs after onCreateView, so binding is non-null while the listeners below are
        // attached.
        super.onStart()

        // setup button listeners
        binding.buttonCancel.setOnClickListener {
            cancel()
        }
        binding.styleFormatterListCell0.setOnClickListener {
            choose(it)
        }
        binding.styleFormatterListCell1.setOnClickListener {
            choose(it)
        }
        binding.styleFormatterListCell2.setOnClickListener {
            choose(it)
        }
        binding.styleFormatterListCell3.setOnClickListener {
            choose(it)
        }
        binding.styleFormatterListCell4.setOnClickListener {
            choose(it)
        }
        binding.styleFormatterListCell5.setOnClickListener {
            choose(it)
        }
        binding.styleFormatterListCell6.setOnClickListener {
            choose(it)
        }
        binding.styleFormatterListCell7.setOnClickListener {
            choose(it)
        }
        binding.styleFormatterListCell8.setOnClickListener {
            choose(it)
        }
        binding.styleFormatterListCell9.setOnClickListener {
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
        styleFormatterInstance.exitLineChooser(null, null)
    }

    /**
     * One of the line endings has been chosen.
     */
    private fun choose(view: Any) {

        // The clicked view must be a ConstraintLayout with a String tag and an ImageView at child
        // index 1, or these casts throw ClassCastException.
        val layout = view as ConstraintLayout
        val name = layout.tag as String
        val picture = layout.getChildAt(1) as ImageView
        // The background drawable is passed on, so the caller gets the same image the list shows
        // for this ending.
        styleFormatterInstance.exitLineChooser(name, picture.background)
    }

    /**
     * Fetch the appropriate drawable for
     * the named line type.
     */
    fun getDrawable1(name: String): Drawable? {
        // Finds the cell whose tag equals name and returns its second child's background, giving
        // null if the view is destroyed, no tag matches, or the cell has fewer than two children.
        return _binding?.root?.findViewWithTag<ConstraintLayout>(name)?.getChildAt(1)?.background
    }
}
