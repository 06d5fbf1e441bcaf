/*
 * Shows a search bar whose query is handed to a listener for forward or backward search, and which
 * reports when the bar is closed. onCreateView inflates the view binding. onViewCreated wires the
 * close button, the Enter key, the next and previous buttons, and a text watcher that keeps the
 * buttons' state current through updateUI; it also stores the fragment in the companion instance.
 * prepare and the panel size getters read binding, so they need the view to exist first.
 */
package com.artifex.sonui.phoenix

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.artifex.sonui.editor.DocumentView
import com.artifex.sonui.editor.Utilities
import com.artifex.sonui.phoenix.databinding.SodkEditorMuiSearchFragmentBinding

class SearchFragment : Fragment() {

    companion object {
        /**
         * Set in onViewCreated to the most recently created fragment; this class never clears it.
         */
        var instance: SearchFragment? = null
    }

    private var _documentView: DocumentView? = null
    /**
     * Throws if read before prepare has stored a document view.
     */
    private val documentView get() = _documentView!!

    protected val enabledAlpha : Float = 1.0F
    protected val disabledAlpha: Float = 0.5F

    /**
     * Zero when the panel background's layout params carry no margins.
     */
    private val panelTopMargin : Int get() {
        val params = binding.searchPanelBg.layoutParams as? ViewGroup.MarginLayoutParams
        return if (params == null) 0 else params.topMargin
    }
    val panelHeight: Int get() {
        return binding.searchPanelBg.height
    }
    /**
     * Space the panel takes from the top of its parent: a top margin of 16 and a height of 120
     * give 136, and the height is 0 until layout has run.
     */
    val panelVerticalSpace: Int get() {
        return panelTopMargin + panelHeight
    }

    interface SearchListener {
        fun searchForward(text: String)
        fun searchBackward(text: String)
        fun onClose()
    }
    var mSearchListener: SearchListener? = null

    private lateinit var binding: SodkEditorMuiSearchFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SodkEditorMuiSearchFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.searchCloseButton.setOnClickListener {
            closeSearch()
        }
        // Only ACTION_DOWN triggers a search, so one Enter press searches once; both branches
        // return false, leaving the key event unconsumed.
        binding.searchInput.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                // Perform action on Enter key press
                val text = binding.searchInput.text.toString()
                // Empty queries are ignored here, matching updateUI, which disables the buttons
                // for empty text.
                if (text.isNotEmpty()) {
                    binding.searchInput.clearFocus()
                    mSearchListener?.searchForward(text)
                }
                false
            } else {
                false
            }
        }
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Button state is recomputed after every edit of the query.
                updateUI()
            }

        })
        // This has no empty check of its own and relies on updateUI having disabled the button.
        binding.searchNextBtn.setOnClickListener {
            val text = binding.searchInput.text.toString()
            binding.searchInput.clearFocus()
            mSearchListener?.searchForward(text)
        }
        binding.searchPreviousBtn.setOnClickListener {
            val text = binding.searchInput.text.toString()
            binding.searchInput.clearFocus()
            mSearchListener?.searchBackward(text)
        }

        instance = this
    }

    fun closeSearch() {
        binding.searchInput.clearFocus()
        // Needs an attached fragment: with a null context the non-null cast throws.
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.searchInput.windowToken, 0)
        // The listener is told only after the keyboard has been hidden.
        mSearchListener?.onClose()
    }

    fun focusInput() {
        binding.searchInput.isFocusableInTouchMode = true
        binding.searchInput.requestFocus()
        Utilities.showKeyboard(requireContext()) // Auto popping up keyboard
        updateUI()
    }

    /**
     * Must follow onCreateView because it reads binding; the input field is registered with the
     * document view through declareSecureEdit.
     */
    fun prepare(dv: DocumentView) {
        _documentView = dv
        documentView.declareSecureEdit(binding.searchInput)
    }

    fun updateUI() {
        // Both navigation buttons share one state: disabled at half opacity for an empty query,
        // enabled at full opacity otherwise.
        if (binding.searchInput.text.toString().length == 0) {
            binding.searchNextBtn.isEnabled = false
            binding.searchNextBtn.alpha = disabledAlpha
            binding.searchPreviousBtn.isEnabled = false
            binding.searchPreviousBtn.alpha = disabledAlpha
        } else {
            binding.searchNextBtn.isEnabled = true
            binding.searchNextBtn.alpha = enabledAlpha
            binding.searchPreviousBtn.isEnabled = true
            binding.searchPreviousBtn.alpha = enabledAlpha
        }
    }

}
