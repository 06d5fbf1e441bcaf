/*
 * Shows a tappable list of the document view's fonts and reports the chosen name to a responder.
 * prepare must run after onCreateView, since it needs the binding and the remembered container.
 * Tapping the background blocker hides the whole parent container instead of removing the
 * fragment.
 */
package com.artifex.sonui.phoenix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.artifex.sonui.editor.DocumentViewOffice
import com.artifex.sonui.phoenix.databinding.FragmentFontChooserBinding

class FontChooserFragment : Fragment() {
    private var _binding: FragmentFontChooserBinding? = null
    private val binding: FragmentFontChooserBinding
        get() = _binding!!

    /**
     * Kept from onCreateView so the blocker can hide it later.
     */
    private var mContainer: ViewGroup? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentFontChooserBinding.inflate(inflater, container, false)
        // remember it for later
        mContainer = container;
        return binding.root
    }

    override fun onStart() {
        super.onStart()
    }

    interface OnFontChosen {
        fun fontChosen(fontName: String?)
    }
    /**
     * Can be called again. The list is cleared first, so items are not duplicated, and a null or
     * empty font list leaves it empty.
     */
    fun prepare(docView: DocumentViewOffice, responder: OnFontChosen) {
        val context= this
        binding.buttonBackgroundBlocker.setOnClickListener(View.OnClickListener {
            // hide self
            val container = mContainer
            if (container != null) container.setVisibility(View.INVISIBLE)
        })
        binding.fontList.removeAllViews()
        val fontList = docView.getFontList()
        if (fontList != null && fontList.size > 0) {
            // Inflated with the fragment's own context.
            val li = LayoutInflater.from(context.context)
            for (fontName in fontList) {
                val item = li.inflate(R.layout.fragment_font_chooser_item, null) as RelativeLayout
                binding.fontList.addView(item)
                val t = item.findViewById<TextView>(R.id.name) // fragment_font_chooser_item
                t.setText(fontName)
                // Each listener captures its own loop value, so every item reports its own font
                // name.
                t.setOnClickListener {
                    responder.fontChosen(fontName)
                }
            }
        }
    }
}
