/*
 * Shows the spreadsheet formula ribbon. Each category button opens or closes one shared formula
 * picker that sits in a container, and picking a formula hides the picker and inserts the formula
 * text into the formula-bar fragment. prepare is expected to run before onStart, because it sets
 * the lateinit container and picker and the document view that is handed to the common edit
 * buttons. updateUI enables the category and AutoSum buttons only when exactly one cell is
 * selected. The view binding exists only between onCreateView and onDestroyView.
 */
package com.artifex.sonui.phoenix.excel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import androidx.fragment.app.FragmentContainerView
import com.artifex.sonui.editor.DocumentView
import com.artifex.sonui.editor.DocumentViewXls
import com.artifex.sonui.phoenix.CommonOfficeRibbonFragment
import com.artifex.sonui.phoenix.R
import com.artifex.sonui.phoenix.databinding.FragmentExcelFormulasRibbonBinding

// Handles just cell formulas (the toolbar with the list of categories, e.g. Financial, Maths, etc.).
class FormulasRibbonFragment : CommonOfficeRibbonFragment() {
    private var _binding: FragmentExcelFormulasRibbonBinding? = null
    /**
     * Throws NullPointerException if used before onCreateView or after onDestroyView, so updateUI
     * and the listeners must only run while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Both lateinit fields are set by prepare, and a category tap before prepare throws
     * UninitializedPropertyAccessException.
     */
    lateinit var formulasFragmentContainer: FragmentContainerView
    lateinit var formulasFragmentInstance: FormulasFragment
    private var mDocViewXls: DocumentViewXls? = null
    private var mFXViewFragment: FXViewFragment? = null

    // keeps track of button the user pressed to open the formulas fragment
    // if the button is the same as the last pressed button then we want to close the fragment
    var lastButton: ImageButton? = null

    override fun getScrollView(): HorizontalScrollView {
        return binding.horizontalScrollView
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentExcelFormulasRibbonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive, and any later
        // binding access throws.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Each listener passes the clicked button itself, so toolsMenuDidShow can compare it with
        // lastButton to decide whether to toggle the picker closed.
        binding.buttonFormulaTimeAndDate.setOnClickListener {
            val category = "Date and Time"
            toolsMenuDidShow(it as ImageButton, category)
        }
        binding.buttonFormulaText.setOnClickListener {
            val category = "Text"
            toolsMenuDidShow(it as ImageButton, category)
        }
        binding.buttonFormulaStatistical.setOnClickListener {
            val category = "Statistical"
            toolsMenuDidShow(it as ImageButton, category)
        }
        binding.buttonFormulaMaths.setOnClickListener {
            val category = "Maths"
            toolsMenuDidShow(it as ImageButton, category)
        }
        binding.buttonFormulaLookup.setOnClickListener {
            val category = "Lookup"
            toolsMenuDidShow(it as ImageButton, category)
        }
        binding.buttonFormulaLogical.setOnClickListener {
            val category = "Logical"
            toolsMenuDidShow(it as ImageButton, category)
        }
        binding.buttonFormulaFinancial.setOnClickListener {
            val category = "Financial"
            toolsMenuDidShow(it as ImageButton, category)
        }
        binding.buttonFormulaEngineering.setOnClickListener {
            val category = "Engineering"
            toolsMenuDidShow(it as ImageButton, category)
        }
        binding.buttonFormulaInformation.setOnClickListener {
            val category = "Information"
            toolsMenuDidShow(it as ImageButton, category)
        }
        binding.buttonAutoSum.setOnClickListener {
            // Inserts a fixed string resource into the formula bar, and does nothing if prepare
            // has not supplied the FX fragment.
            val autoSumText = resources.getString(R.string.phoenix_ui_formula_auto_sum_text)
            mFXViewFragment?.insertEditText(autoSumText)
        }

        val deleteButton = binding.buttonDelete
        val cutButton = binding.buttonCut
        val copyButton = binding.buttonCopy
        val pasteButton = binding.buttonPaste
        val undoButton = binding.buttonUndo
        val redoButton = binding.buttonRedo

        // mDocViewXls is read at this point, so the common buttons get null unless prepare ran
        // before onStart.
        setupCommonButtons(deleteButton, cutButton, copyButton, pasteButton, undoButton, redoButton,
            mDocViewXls)
    }

    fun prepare(
        documentView: DocumentView,
        formulasFragmentContainer: FragmentContainerView,
        cellFormulasFragmentInstance: FormulasFragment,
        fxViewFragment: FXViewFragment
    ) {
        mDocumentView = documentView
        // The cast throws ClassCastException for any DocumentView that is not a DocumentViewXls.
        mDocViewXls = documentView as DocumentViewXls
        this.formulasFragmentContainer = formulasFragmentContainer
        formulasFragmentInstance = cellFormulasFragmentInstance
        mFXViewFragment = fxViewFragment
    }

    fun toolsMenuDidHide(code: Int? = null, category: String? = null) {
        // Only code 0 closes the picker, so the default null or any other code leaves it as it is.
        if (code == 0) {
            // close the formula selector
            formulasFragmentInstance.onHide()
            formulasFragmentContainer.visibility = View.INVISIBLE
        }
    }

    // shows the formulas fragment. If the clicked button is the same as the last one, then close it instead
    fun toolsMenuDidShow(view: ImageButton, category: String) {
        // Example: tapping Text opens the picker and sets lastButton to Text, and tapping Text
        // again hides it and clears lastButton. Tapping Maths while Text is open skips the hide
        // and reopens the picker on the Maths category.
        if (formulasFragmentContainer.visibility == View.VISIBLE && lastButton == view) {
            toolsMenuDidHide(0)
            lastButton = null
        } else {
            formulasFragmentContainer.visibility = View.VISIBLE
            // The callback hides the picker first and then inserts the chosen formula text into
            // the formula bar.
            formulasFragmentInstance.onShow(view, category) { selectedFormula ->
                toolsMenuDidHide(0)
                mFXViewFragment?.insertEditText(selectedFormula)
            }
            lastButton = view
        }
    }

    fun updateUI() {
        // If prepare has not run, mDocViewXls is null and the buttons keep their current state.
        mDocViewXls?.let {
            // True only for one selected cell, so a range such as A1:B2 or no selection disables
            // every formula button.
            val singularSelected = (it.isCellSelected && !it.isMultipleCellsSelected)

            enableButton(binding.buttonAutoSum, singularSelected)
            enableButton(binding.buttonFormulaEngineering, singularSelected)
            enableButton(binding.buttonFormulaFinancial, singularSelected)
            enableButton(binding.buttonFormulaInformation, singularSelected)
            enableButton(binding.buttonFormulaLogical, singularSelected)
            enableButton(binding.buttonFormulaLookup, singularSelected)
            enableButton(binding.buttonFormulaMaths, singularSelected)
            enableButton(binding.buttonFormulaStatistical, singularSelected)
            enableButton(binding.buttonFormulaTimeAndDate, singularSelected)
            enableButton(binding.buttonFormulaText, singularSelected)
        }
    }
}
