/*
 * Backs a formula bar: an edit field that mirrors the text of the selected spreadsheet cell and
 * writes edits back to that cell. The host must call prepare with the document view first; until
 * then every document call is skipped by the isInitialized checks. updateUI pulls the selection's
 * text into the field. copyEditTextToCell pushes the field's text into the selection when it
 * differs, and it runs on Enter/Done, on arrow and Tab keys, when the keyboard hides and from
 * insertEditText. onStart also adds a text watcher that streams every change to the document, and
 * filters the field's cut/copy/paste menu by the document's configuration options.
 */
package com.artifex.sonui.phoenix.excel

import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.ActionMode
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.artifex.sonui.editor.DocumentView
import com.artifex.sonui.editor.DocumentViewXls
import com.artifex.sonui.editor.NUIDocView
import com.artifex.sonui.phoenix.R
import com.artifex.sonui.phoenix.databinding.FragmentExcelFxViewBinding

class FXViewFragment : Fragment() {

    /**
     * Set only by prepare; every use is guarded by isInitialized, so calls made before prepare do
     * nothing to the document.
     */
    private lateinit var mDocViewXls : DocumentViewXls

    private var _binding: FragmentExcelFxViewBinding? = null

    /**
     * Kept so onStart can remove the previous watcher before adding a new one; otherwise each
     * restart would add another watcher, and every edit would reach the document once per
     * registration.
     */
    private var mFormulaWatcher: TextWatcher? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Returns true when the field is enabled and its text differs from the selection's text, and
     * false when the field is disabled or the text is unchanged. A null selection text counts as
     * empty, so an empty field over an empty cell returns false.
     */
    private fun copyEditTextToCell() : Boolean {
        if (binding.fxFormula.isEnabled) {
            val curText = if (this::mDocViewXls.isInitialized) {
                mDocViewXls.getSelectionAsText()?: ""
            } else ""
            val newText = binding.fxFormula.text.toString()
            if (newText != curText) {
                if (this::mDocViewXls.isInitialized) {
                    mDocViewXls.setSelectionText(newText)
                }
                return true
            }
        }
        return false
    }

    /**
     * Focus, set, then select all, so the next typed character replaces the whole cell text;
     * insertEditText relies on this full selection to decide whether to prefix "=".
     */
    private fun setEditText(text: String) {
        binding.fxFormula.requestFocus()
        binding.fxFormula.setText(text)
        binding.fxFormula.selectAll()
    }

    /**
     * Replaces the current selection, or inserts at the cursor, then commits to the cell. For
     * example, if "12" is fully selected after setEditText, inserting "SUM(" gives "=SUM(". With
     * the cursor at the end of "=A1+" (start = end = 4), only "SUM(" is inserted, giving
     * "=A1+SUM(".
     */
    fun insertEditText(text: String){
        val ev = binding.fxFormula.text
        val old = ev.toString()
        // selectionStart and selectionEnd can be -1 when there is no cursor, so both are clamped
        // to 0. The min/max on the replace call handles a reversed selection where start is
        // greater than end.
        val start = Math.max(binding.fxFormula.selectionStart, 0)
        val end = Math.max(binding.fxFormula.selectionEnd, 0)
        val replace = if (old.isEmpty() || (start == 0 && end == old.length)) "=$text" else text
        ev.replace(Math.min(start, end), Math.max(start, end), replace, 0, replace.length)
        copyEditTextToCell()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentExcelFxViewBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * When the soft keyboard hides, commits the field's text, but only while a single cell is
     * selected. Has no effect if called before prepare.
     */
    fun onShow() {
        if (this::mDocViewXls.isInitialized) {
            mDocViewXls.setShowKeyboardListener(object : DocumentView.ShowKeyboardListener {
                override fun onShow(isShowing: Boolean) {
                    if (!isShowing) {
                        if (!mDocViewXls.isMultipleCellsSelected) {
                            copyEditTextToCell()
                        }
                    }
                }
            })
        }
    }

    override fun onStart() {
        super.onStart()
        // IME_NULL covers a hardware Enter and IME_ACTION_DONE covers the soft keyboard's Done.
        // Either one commits and moves down a row. The lambda returns true for every action id, so
        // no editor action falls through to default handling.
        binding.fxFormula.setOnEditorActionListener {
                v: TextView, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
                copyEditTextToCell()
                if (this::mDocViewXls.isInitialized) {
                    mDocViewXls.moveTableSelectionDown()
                }
            }
            true
        }

        mFormulaWatcher?.let { binding.fxFormula.removeTextChangedListener(it) }
        // Sends the full text on every change, separately from copyEditTextToCell, so it also
        // fires when updateUI or setEditText replaces the text.
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (this@FXViewFragment::mDocViewXls.isInitialized) {
                    mDocViewXls.copyEditTextInternal(s.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // ignore
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // ignore
            }
        }
        mFormulaWatcher = watcher
        binding.fxFormula.addTextChangedListener(watcher)

        // Acts on key release only; ACTION_DOWN returns false untouched. Enter's release is
        // consumed because the editor-action listener already commits on Enter. Arrows and Tab
        // commit, then move the selection, and return false so the field still sees the key.
        // Shift+Tab moves left.
        binding.fxFormula.setOnKeyListener { v: View, keyCode: Int, event: KeyEvent ->
            if (event.action == KeyEvent.ACTION_UP) {
                val shiftKey = event.isShiftPressed
                val key = event.keyCode
                when (key) {
                    KeyEvent.KEYCODE_ENTER -> return@setOnKeyListener true
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        copyEditTextToCell()
                        if (this::mDocViewXls.isInitialized) {
                            mDocViewXls.moveTableSelectionUp()
                        }
                        return@setOnKeyListener false
                    }
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        copyEditTextToCell()
                        if (this::mDocViewXls.isInitialized) {
                            mDocViewXls.moveTableSelectionLeft()
                        }
                        return@setOnKeyListener false
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        copyEditTextToCell()
                        if (this::mDocViewXls.isInitialized) {
                            mDocViewXls.moveTableSelectionRight()
                        }
                        return@setOnKeyListener false
                    }
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        copyEditTextToCell()
                        if (this::mDocViewXls.isInitialized) {
                            mDocViewXls.moveTableSelectionDown()
                        }
                        return@setOnKeyListener false
                    }
                    KeyEvent.KEYCODE_TAB -> {
                        copyEditTextToCell()
                        if (this::mDocViewXls.isInitialized) {
                            if (shiftKey) mDocViewXls.moveTableSelectionLeft()
                            else mDocViewXls.moveTableSelectionRight()
                        }
                        return@setOnKeyListener false
                    }
                }
            }
            false
        }

        // Shared by the selection and insertion action modes, so both menus are filtered the same
        // way.
        val myCallback = object : ActionMode.Callback {

            override fun onCreateActionMode(actionMode: ActionMode, menu: Menu): Boolean {
                return true
            }

            // Select all is always kept. Share, cut/copy and paste are kept only when the matching
            // config option is enabled. Kept items are recoloured and all others are removed.
            // Removal runs after the loop because removing by index while iterating would shift
            // later items.
            override fun onPrepareActionMode(actionMode: ActionMode, menu: Menu): Boolean {

                if (!this@FXViewFragment::mDocViewXls.isInitialized)
                    return true

                val configOptions = mDocViewXls.configOptions
                val numItems = menu.size()
                val removeItems= ArrayList<Int>()

                for (i in 0 until numItems) {
                    val item = menu.getItem(i)
                    val itemId = item.itemId
                    var isEditMenu = true

                    if (configOptions.isShareEnabled && itemId == android.R.id.shareText)
                        isEditMenu = false

                    if (configOptions.isExtClipboardOutEnabled &&
                         (itemId == android.R.id.cut || itemId == android.R.id.copy))
                        isEditMenu = false

                    if (configOptions.isExtClipboardInEnabled && itemId == android.R.id.paste)
                        isEditMenu = false

                    if (item.itemId == android.R.id.selectAll || !isEditMenu) {
                        val spannable = SpannableString(item.title.toString())
                        val whiteColor = ForegroundColorSpan(resources.getColor(R.color.ui_text_blue))
                        spannable.setSpan(
                            whiteColor,
                            0,
                            spannable.length,
                            0
                        )

                        item.title = spannable
                    } else {
                        // remove item
                        removeItems.add(itemId)
                    }
                }
                for (i in 0 until removeItems.size) {
                    menu.removeItem(removeItems[i])
                }
                return true
            }

            // Cut, copy and paste go to the current NUIDocView instead of the field's own
            // clipboard handling, and return true to consume the click. Other ids return false,
            // leaving them to default handling.
            override fun onActionItemClicked(actionMode: ActionMode, menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    android.R.id.cut -> {
                        NUIDocView.currentNUIDocView().doCut()
                        return true
                    }
                    android.R.id.copy -> {
                        NUIDocView.currentNUIDocView().doCopy()
                        return true
                    }
                    android.R.id.paste -> {
                        NUIDocView.currentNUIDocView().doPaste()
                        return true
                    }
                    else -> {
                    }
                }
                return false
            }

            override fun onDestroyActionMode(actionMode: ActionMode) {

            }
        }
        binding.fxFormula.customSelectionActionModeCallback = myCallback
        binding.fxFormula.customInsertionActionModeCallback = myCallback
    }

    /**
     * Throws ClassCastException if docView is not a DocumentViewXls. Must run before onShow for
     * the keyboard listener to register.
     */
    fun prepare(docView : DocumentView){
        mDocViewXls = docView as DocumentViewXls
    }

    /**
     * If the document cannot edit text, the field is disabled but its text is left as is.
     * Otherwise the field is enabled to match the selection and either loaded and fully selected,
     * or cleared and unfocused.
     */
    fun updateUI(){

        if(!this::mDocViewXls.isInitialized)
            return

        if(!mDocViewXls.canEditText()){
            binding.fxFormula.isEnabled = false
        }else {
            val canEditText = mDocViewXls.getSelectionCanHaveTextAltered()
            binding.fxFormula.isEnabled = canEditText
            if (canEditText) {
                val text = mDocViewXls.getSelectionAsText() ?: ""
                setEditText(text)
            }else {
                binding.fxFormula.clearFocus()
                binding.fxFormula.setText("")
            }
        }
    }
}
