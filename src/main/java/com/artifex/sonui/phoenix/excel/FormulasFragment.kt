/*
 * Shows a pop-up list of spreadsheet formulas for one category, placed under a ribbon anchor, and
 * passes the chosen formula name to a caller-supplied handler. prepare must run first to supply
 * the ribbon fragment and document view. onShow hides the soft keyboard if it is visible, then
 * waits for the next global layout before populating. populateDialog fetches the category's
 * formulas, fills the list, and on the list's next layout sets the heading and positions the
 * dialog, which stays hidden until its own layout completes. onHide makes it invisible again.
 */
package com.artifex.sonui.phoenix.excel

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.artifex.sonui.editor.DocumentView
import com.artifex.sonui.editor.DocumentViewXls
import com.artifex.sonui.editor.Utilities
import com.artifex.sonui.phoenix.R
import com.artifex.sonui.phoenix.databinding.FragmentExcelFormulasBinding

class FormulasFragment : Fragment() {

    private lateinit var _docViewXls: DocumentViewXls
    private lateinit var _formulasRibbonFragment: FormulasRibbonFragment

    private var _binding: FragmentExcelFormulasBinding? = null
    private val binding get() = _binding!!
    private fun populateDialog(
        anchor: View,
        category: String,
        handler: (formula: String) -> Unit,
    ) {

        // Category keys are matched as English strings. An unknown key shows an empty heading but
        // is still passed unchanged to getFormulae.
        val localisedCategory =
            when (category) {
                "Logical" -> resources.getString(R.string.phoenix_ui_formula_category_logical)
                "Text" -> resources.getString(R.string.phoenix_ui_formula_category_text)
                "Maths" -> resources.getString(R.string.phoenix_ui_formula_category_maths)
                "Lookup" -> resources.getString(R.string.phoenix_ui_formula_category_lookup)
                "Information" -> resources.getString(R.string.phoenix_ui_formula_category_information)
                "Engineering" -> resources.getString(R.string.phoenix_ui_formula_category_engineering)
                "Statistical" -> resources.getString(R.string.phoenix_ui_formula_category_statistical)
                "Financial" -> resources.getString(R.string.phoenix_ui_formula_category_financial)
                "Date and Time" -> resources.getString(R.string.phoenix_ui_formula_category_date_time)
                else -> ""
            }

        // Registered before the adapter is set so it catches the layout that the new adapter
        // triggers. It removes itself, so it runs once per populateDialog call.
        binding.formulas.addOnLayoutChangeListener(
            object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    v.removeOnLayoutChangeListener(this)
                    binding.category.text = localisedCategory
                    // Reveals the dialog only after the layout that follows
                    // centerDialogBelowAnchor's repositioning, so it never appears at its old
                    // position.
                    binding.formulasDialog.addOnLayoutChangeListener(
                        object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                v: View,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int,
                            ) {
                                v.removeOnLayoutChangeListener(this)
                                // show the dialog only once it has been laid out
                                binding.formulasDialog.visibility = View.VISIBLE
                            }
                        },
                    )
                    _formulasRibbonFragment.centerDialogBelowAnchor(
                        anchor,
                        binding.formulasDialog,
                    )

                    // Scrolls one step and back, leaving the net position unchanged; skipped when
                    // the list cannot scroll down.
                    if (binding.formulas.canScrollList(1)) {
                        binding.formulas.scrollListBy(1)
                        binding.formulas.scrollListBy(-1)
                    }
                }
            },
        )

        val formulas =
            this@FormulasFragment._docViewXls.getFormulae(
                requireActivity(),
                category,
            )

        // On null, the previous adapter and click listener stay in place, and the layout listener
        // added above is still registered.
        if (formulas == null) {
            return
        }
        val adapter = ChooseFormulaAdapter(requireContext(), formulas)
        binding.formulas.adapter = adapter
        // The handler receives only the name part of the entry, as returned by getItem.
        binding.formulas.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                handler.invoke(adapter.getItem(position))
            }
    }

    fun onShow(
        anchor: View,
        category: String,
        handler: (formula: String) -> Unit,
    ) {
        // Populating after the keyboard is hidden and the next global layout has run lets the
        // dialog be positioned against the layout without the keyboard.
        if (this@FormulasFragment._docViewXls.isKeyboardVisible) {
            requireContext().let {
                Utilities.hideKeyboard(
                    it,
                )
            }
            _docViewXls.addOnGlobalLayoutListener(
                object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Removes itself so populateDialog runs once, not on every later layout.
                        _docViewXls.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        populateDialog(anchor, category, handler)
                    }
                },
            )
        } else {
            populateDialog(anchor, category, handler)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentExcelFormulasBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()

        binding.cancelButton.setOnClickListener {
            // Passes 0 to the ribbon fragment, which decides how the tools menu is closed.
            _formulasRibbonFragment.toolsMenuDidHide(0)
        }
    }

    fun prepare(
        formulasRibbonFragment: FormulasRibbonFragment,
        docView: DocumentView,
    ) {
        _formulasRibbonFragment = formulasRibbonFragment
        _docViewXls = docView as DocumentViewXls
    }

    fun onHide() {
        // INVISIBLE rather than GONE keeps the dialog in layout, so it is still measured and its
        // layout listener can fire when it is next shown.
        binding.formulasDialog.visibility = View.INVISIBLE
    }

    /**
     * Each entry is a "name|description" string, e.g. "SUM|Adds numbers": getItem returns "SUM",
     * and getView shows both parts. An entry without "|" makes formulaInfo[1] throw
     * IndexOutOfBoundsException in getView.
     */
    private class ChooseFormulaAdapter(context: Context, formulas: Array<String>) : BaseAdapter() {
        private var mFormulas = formulas
        private var mContext: Context? = context

        override fun getItem(position: Int): String {
            val formulaInfo = mFormulas[position].split("|")
            return formulaInfo[0]
        }

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getCount(): Int = mFormulas.size

        override fun getView(
            position: Int,
            convertView: View?,
            parent: ViewGroup,
        ): View {
            val view =
                if (convertView == null) {
                    // Reuses convertView when the list supplies one and inflates only otherwise.
                    // Inflating with a null parent means the item root's layout parameters are not
                    // applied.
                    LayoutInflater.from(mContext!!).inflate(R.layout.formula_item, null)
                } else {
                    convertView
                }

            val formulaInfo = mFormulas[position].split("|")
            (view.findViewById<View>(R.id.formula) as TextView).text = formulaInfo[0]
            (view.findViewById<View>(R.id.description) as TextView).text = formulaInfo[1]

            return view
        }
    }
}
