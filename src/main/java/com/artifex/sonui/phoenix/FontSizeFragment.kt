package com.artifex.sonui.phoenix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.fragment.app.Fragment

import com.artifex.sonui.editor.DocumentViewOffice
import com.artifex.sonui.phoenix.databinding.FragmentFontSizeBinding

class FontSizeFragment : Fragment() {

    private var param1: String? = null
    private var param2: String? = null
    private var _binding: FragmentFontSizeBinding? = null
    private val binding: FragmentFontSizeBinding
        get() = _binding!!
    private var mContainer: ViewGroup? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentFontSizeBinding.inflate(inflater, container, false)
        // remember it for later
        mContainer = container;
        return binding.root
    }

    override fun onStart() {
        super.onStart()
    }
    interface OnProgressChanged {
        fun onProgessChanged(progress: Int)
    }
    fun prepare(docView: DocumentViewOffice, responder: OnProgressChanged) {
        val context= this
        binding.buttonBackgroundBlocker.setOnClickListener(View.OnClickListener {
            // hide self
            val container = mContainer
            if (container != null) container.setVisibility(View.INVISIBLE)
        })
        // Set the range explicitly based on doc view reported min and max,
        // and return values directly to the activity for processing
        binding.seekBar.setMax(
            (docView.getMaxFontSize() - docView.getMinFontSize()).toInt()
        )
        // The seek bar runs from 0 to max-min, and progress p means size min+p. For example, min 6
        // and max 72 give a max of 66, and size 12 gives progress 6. The initial value is set
        // before the listener is attached, so it is not reported.
        setProgress(docView, docView.getSelectionFontSize())
        binding.seekBar.setOnSeekBarChangeListener( object : SeekBar.OnSeekBarChangeListener {
            // The responder gets the offset from the minimum, not the font size, so it must add
            // the minimum back.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // prevent feedback loop when we're notified by the activity of a selection change
                if (fromUser) responder.onProgessChanged(progress) // return the raw seek bar value
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // nothing to do
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // nothing to do
            }

        }
        )
    }
    /**
     * Fractional sizes truncate, e.g. 10.5 with min 6 -> 4. SeekBar clamps out-of-range values.
     * The listener ignores this change because fromUser is false.
     */
    fun setProgress(docView: DocumentViewOffice, fontSize: Double) {
        // set visual progress without being called back
        binding.seekBar.setProgress(
            (fontSize - docView.getMinFontSize()).toInt()
        ) // docView has min/max font size available too
    }
}
