/*
 * Hosts a spreadsheet document: it inflates the layout, hands the document view to the activity,
 * and in setupUI finds each child tool fragment by tag and wires the fragments to each other and
 * to their containers. The three header toggles show at most one of the edit, cells and formulas
 * ribbons at a time. Once that ribbon has been laid out, a one-shot layout listener adds its
 * height to the fx bar's height and moves the document view down by the total. After layout or
 * selection changes, onViewChanged refreshes only the tool fragments whose views are visible, and
 * only when editing is enabled.
 */
package com.artifex.sonui.phoenix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnLayoutChangeListener
import android.view.ViewGroup
import android.widget.ImageButton
import com.artifex.solib.FileUtils
import com.artifex.sonui.editor.Utilities
import com.artifex.sonui.phoenix.databinding.FileOperationsBinding
import com.artifex.sonui.phoenix.databinding.FragmentDocumentFooterBinding
import com.artifex.sonui.phoenix.databinding.FragmentExcelDocumentBinding
import com.artifex.sonui.phoenix.excel.CellAlignmentFragment
import com.artifex.sonui.phoenix.excel.CellNumberFormatFragment
import com.artifex.sonui.phoenix.excel.CellToolsFragment
import com.artifex.sonui.phoenix.excel.CellsRibbonFragment
import com.artifex.sonui.phoenix.excel.EditRibbonFragment
import com.artifex.sonui.phoenix.excel.FXViewFragment
import com.artifex.sonui.phoenix.excel.FormulasFragment
import com.artifex.sonui.phoenix.excel.FormulasRibbonFragment
import com.artifex.sonui.phoenix.excel.FreezeToolsFragment

class ExcelDocumentFragment : DocumentFragment() {
    private val debugTag = "ExcelDocumentFragment"

    /**
     * Set in onCreateView and cleared in onDestroyView; reading binding outside that window
     * throws, because the getter force-unwraps this field.
     */
    private var _binding: FragmentExcelDocumentBinding? = null
    internal val binding get() = _binding!!

    /**
     * These lateinit fields are assigned in setupUI, so the toggles, deselectRibbonUI and
     * onViewChanged must not run before setupUI.
     */
    private lateinit var editRibbonFragment: EditRibbonFragment
    private lateinit var cellsRibbonFragment: CellsRibbonFragment
    private lateinit var formulasRibbonFragment: FormulasRibbonFragment
    private lateinit var fragmentDocumentFooterBinding: FragmentDocumentFooterBinding
    private lateinit var fxViewFragment: FXViewFragment
    private lateinit var freezeToolsFragment: FreezeToolsFragment

    override fun getSearchFragment() = binding.searchFragment
    override fun getStyleFormatterFragment() = binding.styleFormatterFragmentContainer
    override fun getMenuOptionsView() = binding.menuOptionsScrollView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentExcelDocumentBinding.inflate(inflater, container, false)
        // Inflated directly into the file operations container, so those views are attached as
        // soon as this returns.
        _fileOperationsBinding =
            FileOperationsBinding.inflate(
                inflater,
                binding.fileOperationsContainer
            )
        // The same document view is passed on to the activity here and to every tool fragment in
        // setupUI.
        mDocumentView = binding.docView
        mDocumentView.setUseLifecycle(false)
        val activity: DefaultUIActivity? = defaultActivity
        activity?.setDocumentView(mDocumentView)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * When editing is enabled, the fx bar is shown and the document view is pushed down by the
     * bar's current height, so the sheet is not covered by it.
     */
    override fun onSomePagesLoaded() {
        setupMenuOptions()
        if (configOptions.isEditingEnabled()) {
            fxViewFragment.onShow()
            binding.fxView.visibility = View.VISIBLE
            updateDocumentViewConstraints(binding.fxView.height)
        }
    }

    /**
     * Every lookup casts with as, so a missing tag or a fragment of another type throws. Lookups
     * come before the prepare calls that need their results. For example, the style formatter is
     * looked up before the edit ribbon's prepare, and the fx view fragment is prepared before it
     * is handed to the formulas ribbon.
     */
    override fun setupUI() {
        fragmentDocumentFooterBinding =
            (getChildFragmentManager().findFragmentByTag("document_footer_fragment") as DocumentFooterFragment).dataBinding

        //  Document name in view mode
        fragmentDocumentFooterBinding.fileName.text = "documentName.type"

        // Starts with every ribbon hidden and every tool panel invisible. The ribbons use GONE so
        // that they take no layout space, while the panels stay INVISIBLE.
        binding.editRibbon.visibility = View.GONE
        binding.cellsRibbon.visibility = View.GONE
        binding.formulasRibbon.visibility = View.GONE
        binding.cellToolsFragmentContainer.visibility = View.INVISIBLE
        binding.cellAlignmentFragmentContainer.visibility = View.INVISIBLE
        binding.cellNumberFormatFragmentContainer.visibility = View.INVISIBLE
        binding.formulasFragmentContainer.visibility = View.INVISIBLE
        binding.freezeToolsFragmentContainer.visibility = View.INVISIBLE
        binding.chooseFontFragmentContainer.visibility = View.INVISIBLE
        binding.fontSizeFragmentContainer.visibility = View.INVISIBLE
        binding.styleFormatterFragmentContainer.visibility = View.INVISIBLE
        binding.fxView.visibility = View.INVISIBLE

        val styleFormatterFragment =
            getChildFragmentManager().findFragmentByTag("style_formatter_fragment") as StyleFormatterFragment

        editRibbonFragment =
            getChildFragmentManager().findFragmentByTag("edit_ribbon_fragment") as EditRibbonFragment
        editRibbonFragment.prepare(
            binding.chooseFontFragmentContainer,
            binding.fontSizeFragmentContainer,
            binding.styleFormatterFragmentContainer,
            styleFormatterFragment,
            mDocumentView
        )

        val cellAlignmentFragment =
            getChildFragmentManager().findFragmentByTag("cell_alignment_fragment") as CellAlignmentFragment
        val cellNumberFormatFragment =
            getChildFragmentManager().findFragmentByTag("cell_number_format_fragment") as CellNumberFormatFragment
        val formulasFragment = getChildFragmentManager().findFragmentByTag("formulas_fragment") as FormulasFragment
        cellsRibbonFragment =
            getChildFragmentManager().findFragmentByTag("cells_ribbon_fragment") as CellsRibbonFragment
        cellsRibbonFragment.prepare(
            binding.cellToolsFragmentContainer,
            binding.cellAlignmentFragmentContainer,
            binding.cellNumberFormatFragmentContainer,
            binding.freezeToolsFragmentContainer,
            cellAlignmentFragment,
            cellNumberFormatFragment,
            mDocumentView,
            binding.fxView
        )

        fxViewFragment = getChildFragmentManager().findFragmentByTag("fx_view_fragment") as FXViewFragment
        fxViewFragment.prepare(mDocumentView)

        formulasRibbonFragment =
            getChildFragmentManager().findFragmentByTag("formulas_ribbon_fragment") as FormulasRibbonFragment
        formulasRibbonFragment.prepare(
            mDocumentView,
            binding.formulasFragmentContainer,
            formulasFragment,
            fxViewFragment
        )

        val cellToolsFragment =
            getChildFragmentManager().findFragmentByTag("cell_tools_fragment") as CellToolsFragment
        // The tool panels get the cells ribbon so they can report back to it, so these calls must
        // come after cellsRibbonFragment is assigned.
        cellToolsFragment.prepare(cellsRibbonFragment)

        cellAlignmentFragment.prepare(cellsRibbonFragment, mDocumentView)

        cellNumberFormatFragment.prepare(cellsRibbonFragment, mDocumentView)

        formulasFragment.prepare(formulasRibbonFragment, mDocumentView)

        freezeToolsFragment =
            getChildFragmentManager().findFragmentByTag("freeze_tools_fragment") as FreezeToolsFragment
        freezeToolsFragment.prepare(cellsRibbonFragment)

        styleFormatterFragment.prepare(editRibbonFragment)


        // set up click listeners
        setupHeaderButtons()

        // The menu is built here but hidden straight away, so the More button starts out closed.
        setupMenuOptions()
        hideMenuOptions()

        setupFooter(fragmentDocumentFooterBinding)
    }

    /**
     * Clears the highlight on all three ribbon toggles after the base reset.
     */
    override fun resetUI() {
        super.resetUI()
        setIconSelected(binding.buttonToggleEditRibbon, false)
        setIconSelected(binding.buttonToggleCellsRibbon, false)
        setIconSelected(binding.buttonToggleFormulasRibbon, false)
    }

    /**
     * Tells the cells ribbon that each of its tool menus, indexes 0 to 3, has closed, clears its
     * icon highlights, and closes formulas menu 0, so no panel from a previous ribbon stays active
     * when the ribbon changes.
     */
    fun deselectRibbonUI() {
        cellsRibbonFragment.toolsMenuDidHide(0)
        cellsRibbonFragment.toolsMenuDidHide(1)
        cellsRibbonFragment.toolsMenuDidHide(2)
        cellsRibbonFragment.toolsMenuDidHide(3)
        cellsRibbonFragment.deselectRibbonIcons()
        formulasRibbonFragment.toolsMenuDidHide(0)
    }

    /**
     * In view-only mode the ribbon toggles are removed from the layout, but their click listeners
     * are still attached.
     */
    fun setupHeaderButtons() {
        setupCloseButton(binding.buttonCloseDoc)
        if (!configOptions.isEditingEnabled()) {
            binding.buttonToggleEditRibbon.visibility = View.GONE
            binding.buttonToggleCellsRibbon.visibility = View.GONE
            binding.buttonToggleFormulasRibbon.visibility = View.GONE
        }
        binding.buttonToggleEditRibbon.setOnClickListener {
            // The selected state is flipped before the toggle method runs, because that method
            // reads btn.isSelected to choose between showing and hiding.
            it.isSelected = !it.isSelected
            toggleEditRibbon(it as ImageButton)
        }
        binding.buttonToggleCellsRibbon.setOnClickListener {
            it.isSelected = !it.isSelected
            toggleCellsRibbon(it as ImageButton)
        }
        binding.buttonToggleFormulasRibbon.setOnClickListener {
            it.isSelected = !it.isSelected
            toggleFormulasRibbon(it as ImageButton)
        }
        binding.buttonMore.setOnClickListener {
            // Only an INVISIBLE menu counts as closed; hideMenuOptions sets exactly that value, so
            // the two stay in step.
            if (binding.menuOptionsScrollView.visibility == View.INVISIBLE) {
                showMenuOptions()
            } else {
                hideMenuOptions()
            }
        }
        setupSearch(binding.buttonFind)
        setupFullScreenReader(binding.buttonFullScreenReader)
    }

    /**
     * Shows or hides the edit ribbon and hides the other two. The new ribbon height is known only
     * after layout, so the listener reads it then. For example, with an fx bar 120 px high and an
     * edit ribbon 200 px high, the document view is constrained at 320 px.
     */
    fun toggleEditRibbon(btn: ImageButton) {
        deselectRibbonUI()
        binding.cellsRibbon.visibility = View.GONE
        binding.formulasRibbon.visibility = View.GONE
        // Captured by the listener below, which adds the ribbon's height to it once layout has
        // run.
        var height = binding.fxView.height
        val callback: OnLayoutChangeListener =
            object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removes itself on its first call, so each toggle applies the height change
                    // only once.
                    v.removeOnLayoutChangeListener(this)
                    if (v.visibility == View.VISIBLE) {
                        height += binding.editRibbon.height
                    }
                    updateDocumentViewConstraints(height)
                    onViewChanged()
                }
            }
        // Attached before the visibility change, so the layout pass that change triggers reaches
        // the listener.
        binding.editRibbon.addOnLayoutChangeListener(callback)
        if (btn.isSelected) {
            editRibbonFragment.awakenScrollbar()
            binding.editRibbon.visibility = View.VISIBLE
        } else {
            binding.editRibbon.visibility = View.GONE
            updateDocumentViewConstraints(height)
        }
        setIconSelected(binding.buttonToggleCellsRibbon, false)
        setIconSelected(binding.buttonToggleFormulasRibbon, false)
        setIconSelected(btn, btn.isSelected)
    }

    /**
     * Works the same way as toggleEditRibbon, for the cells ribbon: it hides the edit and formulas
     * ribbons and offsets the document by the fx bar's height plus the cells ribbon's height.
     */
    fun toggleCellsRibbon(btn: ImageButton) {
        deselectRibbonUI()
        binding.editRibbon.visibility = View.GONE
        binding.formulasRibbon.visibility = View.GONE
        var height = binding.fxView.height
        val callback: OnLayoutChangeListener =
            object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    if (v.visibility == View.VISIBLE) {
                        height += binding.cellsRibbon.height
                    }
                    updateDocumentViewConstraints(height)
                    onViewChanged()
                }
            }
        binding.cellsRibbon.addOnLayoutChangeListener(callback)
        if (btn.isSelected) {
            // The scrollbar is woken before the ribbon becomes visible.
            cellsRibbonFragment.awakenScrollbar()
            binding.cellsRibbon.visibility = View.VISIBLE
        } else {
            binding.cellsRibbon.visibility = View.GONE
            updateDocumentViewConstraints(height)
        }
        setIconSelected(binding.buttonToggleEditRibbon, false)
        setIconSelected(binding.buttonToggleFormulasRibbon, false)
        setIconSelected(btn, btn.isSelected)
    }

    /**
     * Works the same way as toggleEditRibbon, for the formulas ribbon; the edit and cells ribbons
     * are hidden first.
     */
    fun toggleFormulasRibbon(btn: ImageButton) {
        deselectRibbonUI()
        binding.editRibbon.visibility = View.GONE
        binding.cellsRibbon.visibility = View.GONE
        var height = binding.fxView.height
        val callback: OnLayoutChangeListener =
            object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    if (v.visibility == View.VISIBLE) {
                        height += binding.formulasRibbon.height
                    }
                    updateDocumentViewConstraints(height)
                    onViewChanged()
                }
            }
        binding.formulasRibbon.addOnLayoutChangeListener(callback)
        if (btn.isSelected) {
            formulasRibbonFragment.awakenScrollbar()
            binding.formulasRibbon.visibility = View.VISIBLE
        } else {
            binding.formulasRibbon.visibility = View.GONE
            updateDocumentViewConstraints(height)
        }

        setIconSelected(binding.buttonToggleEditRibbon, false)
        setIconSelected(binding.buttonToggleCellsRibbon, false)
        setIconSelected(btn, btn.isSelected)
    }

    /**
     * Does nothing in view-only mode. Otherwise it refreshes each fragment whose view is currently
     * visible, so hidden ribbons are never updated.
     */
    override fun onViewChanged() {
        if (!configOptions.isEditingEnabled()) {
            return
        }
        val currentRect = selectionRect
        val scrollPos = scrollY
        val top = mTopBarHeight / 2
        if (binding.editRibbon.visibility == View.VISIBLE) {
            binding.editRibbon.height
            editRibbonFragment.updateUI()
        }
        if (binding.cellsRibbon.visibility == View.VISIBLE) {
            // The freeze tools are refreshed together with the cells ribbon, the fragment they
            // were prepared with.
            cellsRibbonFragment.updateUI()
            freezeToolsFragment.updateUI()
        }
        if (binding.fxView.visibility == View.VISIBLE) {
            fxViewFragment.updateUI()
        }
        if (binding.formulasRibbon.visibility == View.VISIBLE) {
            formulasRibbonFragment.updateUI()
        }
    }

    /**
     * Calls the base setupMenuOptions directly so the menu contents are rebuilt, skipping this
     * class's override with its button enabling and blocker listener.
     */
    private fun showMenuOptions() {
        Utilities.hideKeyboard(getContext())
        super.setupMenuOptions()
        // The highlighted tab background marks the More button as open; hideMenuOptions puts back
        // the plain background.
        binding.buttonMore.setBackgroundResource(com.artifex.sonui.editor.resources.R.drawable.sodk_editor_mui_tab_button_hl)
        binding.menuOptionsScrollView.visibility = View.VISIBLE
        // The blocker view is shown with the menu, so a tap outside the menu reaches the blocker's
        // hide listener.
        binding.backgroundBlockerView.visibility = View.VISIBLE
    }

    /**
     * Enables the More button first, then builds the menu through the base class, then lets a tap
     * on the background blocker close the menu.
     */
    override fun setupMenuOptions() {
        binding.buttonMore.isEnabled = true
        super.setupMenuOptions()
        // set the listener for the background blocker
        binding.backgroundBlockerView.setOnClickListener { hideMenuOptions() }
    }

    override fun hideMenuOptions() {
        binding.buttonMore.setBackgroundResource(com.artifex.sonui.editor.resources.R.drawable.sodk_editor_mui_tab_button)
        binding.menuOptionsScrollView.visibility = View.INVISIBLE
        binding.backgroundBlockerView.visibility = View.INVISIBLE
    }

    /**
     * The menu is rebuilt only while it is open, so its entries reflect the current state; the
     * footer is updated every time.
     */
    override fun updateUI() {
        if (binding.menuOptionsScrollView.visibility == View.VISIBLE) {
            super.setupMenuOptions()
        }
        updateFooter(fragmentDocumentFooterBinding)
    }

    /**
     * The thumbnail button is hidden before the base class configures the rest of the footer.
     */
    override fun setupFooter(footer: FragmentDocumentFooterBinding) {
        footer.buttonThumbnailer.visibility = View.GONE
        super.setupFooter(footer)
    }

    override fun updatePageNumber(text: String) {
        fragmentDocumentFooterBinding.pageIndication.text = text
        // A measure with a zero spec, which is UNSPECIFIED in both directions, lets the label size
        // itself to the new text before the layout request is applied.
        fragmentDocumentFooterBinding.pageIndication.measure(0, 0)
        fragmentDocumentFooterBinding.pageIndication.requestLayout()
    }

    /**
     * Takes the display name from the original file URI, stores it in filename for the base class,
     * and shows it in the footer.
     */
    override fun printFileNameInFooter() {
        // document name for view mode
        val filename: String = FileUtils.filenameFromUri(context, originalFileUri)
        this.filename = filename
        fragmentDocumentFooterBinding.fileName.text = this.filename
    }

    /**
     * Hides the header, footer, ribbons, tool panels and fx bar, but leaves the menu, font and
     * style formatter containers unchanged.
     */
    override fun hideUI() {
        binding.header.visibility = View.GONE
        binding.footer.visibility = View.GONE
        binding.editRibbon.visibility = View.GONE
        binding.cellsRibbon.visibility = View.GONE
        binding.formulasRibbon.visibility = View.GONE
        binding.cellToolsFragmentContainer.visibility = View.INVISIBLE
        binding.cellAlignmentFragmentContainer.visibility = View.INVISIBLE
        binding.cellNumberFormatFragmentContainer.visibility = View.INVISIBLE
        binding.formulasFragmentContainer.visibility = View.INVISIBLE
        binding.freezeToolsFragmentContainer.visibility = View.INVISIBLE
        binding.fxView.visibility = View.INVISIBLE
    }

    /**
     * Brings back only the header, footer and, when editing is enabled, the fx bar with its
     * offset. Ribbons stay hidden until they are toggled again.
     */
    override fun showUI() {
        binding.header.visibility = View.VISIBLE
        binding.footer.visibility = View.VISIBLE
        if (configOptions.isEditingEnabled()) {
            binding.fxView.visibility = View.VISIBLE
            updateDocumentViewConstraints(binding.fxView.height)
        }
    }

    override fun doTemplateCheckOnClose(): Boolean {
        return true
    }

    /**
     * A close request first dismisses the alignment, number format or formulas panel, checked in
     * that order, and only one panel per call. It is passed to the base class only when none of
     * these panels is visible.
     */
    override fun aboutToClose() {
        val fragmentContainer: View
        if (binding.cellAlignmentFragmentContainer.visibility == View.VISIBLE) {
            fragmentContainer = binding.cellAlignmentFragmentContainer
        } else if (binding.cellNumberFormatFragmentContainer.visibility == View.VISIBLE) {
            fragmentContainer = binding.cellNumberFormatFragmentContainer
        } else if (binding.formulasFragmentContainer.visibility == View.VISIBLE) {
            fragmentContainer = binding.formulasFragmentContainer
        } else {
            super.aboutToClose()
            return
        }
        fragmentContainer.visibility = View.INVISIBLE
    }
}
