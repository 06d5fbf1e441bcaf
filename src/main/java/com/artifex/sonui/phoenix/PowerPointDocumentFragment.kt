/*
 * Runs the slide-document editing screen: it inflates the layout, hands the document view to the
 * base class and the host activity, and wires up the header buttons, two ribbons, a floating
 * selection callout and the footer. setupUI finds the child fragments by tag, prepares them and
 * links them together, so it must run before any ribbon toggle, callout handler or footer update
 * touches the lateinit fields. Toggling a ribbon hides the other one, resizes the document view by
 * the shown ribbon's height, and re-runs onViewChanged so the callout follows the selection.
 * binding is only valid between onCreateView and onDestroyView.
 */
package com.artifex.sonui.phoenix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.FragmentContainerView
import com.artifex.solib.FileUtils
import com.artifex.sonui.editor.DocumentViewPpt
import com.artifex.sonui.editor.Utilities
import com.artifex.sonui.phoenix.databinding.FileOperationsBinding
import com.artifex.sonui.phoenix.databinding.FragmentDocumentFooterBinding
import com.artifex.sonui.phoenix.databinding.FragmentPowerPointDocumentBinding
import com.artifex.sonui.phoenix.databinding.PagesViewInfoOptionsBinding
import com.artifex.sonui.phoenix.powerpoint.DrawInsertRibbonFragment
import com.artifex.sonui.phoenix.powerpoint.EditRibbonFragment
import com.artifex.sonui.phoenix.powerpoint.ShapeToolsFragment

class PowerPointDocumentFragment : DocumentFragment() {
    private val debugTag = "PowerPointDocumentFragment"
    /**
     * Backing field for binding; it is cleared in onDestroyView, so binding throws if it is used
     * after the view is destroyed.
     */
    private var _binding: FragmentPowerPointDocumentBinding? = null
    private val binding get() = _binding!!
    /**
     * Kept from onCreateView because onSomePagesLoaded needs an inflater for the pages view.
     */
    private lateinit var mInflater: LayoutInflater
    private lateinit var editRibbonFragment: EditRibbonFragment
    private lateinit var styleFormatterFragment: StyleFormatterFragment
    private lateinit var drawInsertRibbonFragment: DrawInsertRibbonFragment
    /**
     * Comes from the child footer fragment in setupUI; updatePageNumber, updateUI and
     * printFileNameInFooter all assume setupUI has already run.
     */
    private lateinit var fragmentDocumentFooterBinding: FragmentDocumentFooterBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base implementation is called for its side effects only; its returned view is
        // discarded in favour of this binding's root.
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentPowerPointDocumentBinding.inflate(inflater, container, false)
        // The two-argument generated inflate attaches each layout directly into its container
        // inside this fragment's layout.
        _fileOperationsBinding = FileOperationsBinding.inflate(inflater, binding.fileOperationsContainer)
        _pagesViewInfoOptionsBinding = PagesViewInfoOptionsBinding.inflate(inflater, binding.pagesViewInfoOptionsContainer)
        mDocumentView = binding.docView
        mDocumentView?.setUseLifecycle(false)
        // If defaultActivity is null, the safe call skips registration and the document view is
        // only stored locally.
        defaultActivity?.setDocumentView(mDocumentView)
        mInflater = inflater
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun getStyleFormatterFragment(): FragmentContainerView {
        return binding.styleFormatterFragmentContainer
    }

    override fun getSearchFragment(): FragmentContainerView {
        return binding.searchFragment
    }

    override fun getMenuOptionsView(): ScrollView {
        return binding.menuOptionsScrollView
    }

    /**
     * Set up "onClick" functions for each of the contextual, selection call-out widget buttons.
     */
    private fun setupSelectionCallOutWidgets() {
        // The callout starts hidden but keeps its layout space; onViewChanged decides when it
        // appears.
        binding.calloutWidget.visibility = View.INVISIBLE

        // button A == delete
        binding.calloutWidgetButtonA.setOnClickListener {
            (mDocumentView as? DocumentViewPpt)?.selectionDelete()
        }

        // button B == open style formatter
        binding.calloutWidgetButtonB.setOnClickListener {
            // This relies on drawInsertRibbonFragment being assigned, which setupUI does before it
            // calls this setup method.
            drawInsertRibbonFragment.toggleStyleFormatterMode()
        }
    }

    override fun showUI() {
        binding.header.visibility = View.VISIBLE
        binding.footer.visibility = View.VISIBLE
    }

    /**
     * Ribbons and shape tools are hidden along with the header and footer, but showUI only
     * restores the header and footer, so the ribbons stay closed until they are toggled again.
     */
    override fun hideUI() {
        binding.header.visibility = View.GONE
        binding.footer.visibility = View.GONE
        binding.editRibbon.visibility = View.GONE
        binding.drawInsertRibbon.visibility = View.GONE
        binding.shapeToolsFragmentContainer.visibility = View.GONE
    }

    override fun onViewChanged() {
        // The callout widget is only used while editing is enabled.
        if (!configOptions.isEditingEnabled)
            return

        var calloutX: Int
        var selectionTop: Int
        calloutX = 0
        selectionTop = 0

        // With no selection the anchor stays at 0,0, and the widget is later made invisible anyway
        // because nothing is selected.
        val rect = selectionRect
        if (rect != null) {
            calloutX = rect.right
            selectionTop = rect.top
        }

        // make it line up with the selection using scroll values
        var calloutY: Float = (selectionTop - scrollY + mTopBarHeight / 2).toFloat()

        // The toggles keep at most one ribbon visible, so at most one height is added and only
        // that ribbon's UI is refreshed.
        if (binding.editRibbon.visibility == View.VISIBLE) {
            calloutY += binding.editRibbon.height.toFloat()
            editRibbonFragment.updateUI()
        } else if (binding.drawInsertRibbon.visibility == View.VISIBLE) {
            calloutY += binding.drawInsertRibbon.height.toFloat()
            drawInsertRibbonFragment.updateUI()
        }

        binding.calloutWidget.translationX = (calloutX - scrollX).toFloat()
        // Adds 15dp rounded to whole pixels; at density 2.0 that is (30 + 0.5) truncated to 30, so
        // a selection right edge of 500 with scrollX 0 puts the callout at 530.
        binding.calloutWidget.translationX =
            binding.calloutWidget.translationX + (15 * resources.displayMetrics.density + 0.5f).toInt()
        binding.calloutWidget.translationY = calloutY

        val selectionType = (mDocumentView as DocumentViewPpt).isSelectionAutoshapeOrImage

        // The callout shows only for an autoshape or image selection whose fill color is known;
        // button B is tinted with the stroke color when there is one, and otherwise with the fill
        // color.
        if (selectionType) {
            val (fillColor, strokeColor) = drawInsertRibbonFragment.getStrokeFillColors()
            if (fillColor != null) {
                if(strokeColor == null)
                    setButtonForegroundColor(binding.calloutWidgetButtonB, fillColor)
                else
                    setButtonForegroundColor(binding.calloutWidgetButtonB, strokeColor)
                binding.calloutWidget.visibility = View.VISIBLE
            } else {
                binding.calloutWidget.visibility = View.INVISIBLE
            }
        } else {
            binding.calloutWidget.visibility = View.INVISIBLE
        }
        // Button B always follows the widget's visibility, which setCalloutColorButton uses to
        // decide whether to recolor.
        binding.calloutWidgetButtonB.visibility = binding.calloutWidget.visibility
    }

    override fun updatePageNumber(text: String) {
        fragmentDocumentFooterBinding.pageIndication.text = text
        // Measuring with 0,0 (UNSPECIFIED in both dimensions) lets the label size itself to the
        // new text before the relayout.
        fragmentDocumentFooterBinding.pageIndication.measure(0, 0)
        fragmentDocumentFooterBinding.pageIndication.requestLayout()
    }

    override fun setupMenuOptions() {
        binding.buttonMore.isEnabled = true
        super.setupMenuOptions()
        // tapping the background blocker view dismisses the menu options
        binding.backgroundBlockerView.setOnClickListener { hideMenuOptions() }
    }

    private fun showMenuOptions() {
        Utilities.hideKeyboard(context)
        // The options are rebuilt on every open so they reflect the current document state.
        super.setupMenuOptions()
        binding.buttonMore.setBackgroundResource(com.artifex.sonui.editor.resources.R.drawable.sodk_editor_mui_tab_button_hl)
        binding.menuOptionsScrollView.visibility = View.VISIBLE
        binding.backgroundBlockerView.visibility = View.VISIBLE
    }

    protected override fun hideMenuOptions() {
        binding.buttonMore.setBackgroundResource(com.artifex.sonui.editor.resources.R.drawable.sodk_editor_mui_tab_button)
        // INVISIBLE rather than GONE matters here: the More button's listener treats only
        // INVISIBLE as closed.
        binding.menuOptionsScrollView.visibility = View.INVISIBLE
        binding.backgroundBlockerView.visibility = View.INVISIBLE
    }

    /**
     * The click listener has already flipped the button's isSelected, so here it means "show the
     * ribbon".
     */
    private fun toggleDrawInsertRibbon(buttonToggleDrawInsertRibbon: ImageButton) {
        // Open tool menus and tool selections from the draw/insert ribbon are cleared before the
        // ribbons switch.
        deselectRibbonUI()
        binding.editRibbon.visibility = View.INVISIBLE
        val viewHeight: Int =
            if (buttonToggleDrawInsertRibbon.isSelected) {
                drawInsertRibbonFragment.awakenScrollbar()
                binding.drawInsertRibbon.visibility = View.VISIBLE
                drawInsertRibbonFragment.onShow()
                binding.drawInsertRibbon.height
            } else {
                binding.drawInsertRibbon.visibility = View.INVISIBLE
                // A height of 0 gives the ribbon's space back to the document view.
                0
            }
        updateDocumentViewConstraints(viewHeight)
        // The ribbon height changed, so the callout offset is recomputed.
        onViewChanged()
        setIconSelected(binding.buttonToggleEditRibbon, false)
        setIconSelected(buttonToggleDrawInsertRibbon, buttonToggleDrawInsertRibbon.isSelected)
    }

    /**
     * Works like toggleDrawInsertRibbon with the roles swapped, except that no onShow call is made
     * for this ribbon.
     */
    private fun toggleEditRibbon(buttonToggleEditRibbon: ImageButton) {
        deselectRibbonUI()
        binding.drawInsertRibbon.visibility = View.INVISIBLE
        val viewHeight: Int =
            if (buttonToggleEditRibbon.isSelected) {
                editRibbonFragment.awakenScrollbar()
                binding.editRibbon.visibility = View.VISIBLE
                binding.editRibbon.height
            } else {
                binding.editRibbon.visibility = View.INVISIBLE
                0
            }
        updateDocumentViewConstraints(viewHeight)
        onViewChanged()
        setIconSelected(binding.buttonToggleDrawInsertRibbon, false)
        setIconSelected(buttonToggleEditRibbon, buttonToggleEditRibbon.isSelected)
    }

    /**
     * Each close request dismisses one layer at a time: first the pages info dialog, then the
     * shape tools, and only then the base close handling.
     */
    override fun aboutToClose() {
        // close the pages view info dialog or the shape tools first, if showing
        if (binding.pagesViewInfoOptionsContainer.visibility == View.VISIBLE) {
            hidePageViewInfoDialog(binding.pagesViewInfoOptionsContainer, binding.backgroundBlockerView)
            return
        }
        if (binding.shapeToolsFragmentContainer.visibility == View.VISIBLE) {
            binding.shapeToolsFragmentContainer.visibility = View.INVISIBLE
            return
        }
        super.aboutToClose()
    }

    override fun resetUI() {
        super.resetUI()
        setIconSelected(binding.buttonToggleEditRibbon, false)
        setIconSelected(binding.buttonToggleDrawInsertRibbon, false)
    }

    fun deselectRibbonUI() {
        // Closes any tool menu the draw/insert ribbon has open, then clears its selected tool
        // icons.
        drawInsertRibbonFragment.toolsMenuDidHide(0)
        drawInsertRibbonFragment.deselectAllToolIcons()
    }

    fun setupHeaderButtons() {
        setupCloseButton(binding.buttonCloseDoc)

        // If editing is disabled, hide the ribbon toggle buttons
        if (!configOptions.isEditingEnabled) {
            binding.buttonToggleEditRibbon.visibility = View.GONE
            binding.buttonToggleDrawInsertRibbon.visibility = View.GONE
        }
        binding.buttonToggleEditRibbon.setOnClickListener { view ->
            view.isSelected = !view.isSelected
            toggleEditRibbon(view as ImageButton)
        }
        binding.buttonToggleDrawInsertRibbon.setOnClickListener { view ->
            view.isSelected = !view.isSelected
            toggleDrawInsertRibbon(view as ImageButton)
        }
        binding.buttonPlaySlideShow.setOnClickListener {
            (mDocumentView as? DocumentViewPpt)?.doSlideShow()
        }
        binding.buttonMore.setOnClickListener {
            // A menu left GONE by other code would count as open here, so the next tap would hide
            // it.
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
     * The pages view info button sits inside the document view's own layout, so it can only be
     * looked up once pages exist.
     */
    override fun onSomePagesLoaded() {
        setupMenuOptions()
        val pagesViewInfoButtonContainer = binding.documentView.findViewById<LinearLayout>(com.artifex.sonui.editor.R.id.info_button_container)
        setupPagesView(mInflater, pagesViewInfoButtonContainer, binding.pagesViewInfoOptionsContainer, binding.backgroundBlockerView)
    }

    override fun setupUI() {
        // Each tag lookup uses a hard cast, so a missing or different fragment throws here.
        val footerFragment = childFragmentManager.findFragmentByTag("document_footer_fragment") as DocumentFooterFragment
        fragmentDocumentFooterBinding = footerFragment.dataBinding
        // This initial label is replaced when printFileNameInFooter runs.
        fragmentDocumentFooterBinding.fileName.text = "documentName.type"

        binding.editRibbon.visibility = View.INVISIBLE
        binding.drawInsertRibbon.visibility = View.INVISIBLE
        binding.shapeToolsFragmentContainer.visibility = View.INVISIBLE
        binding.chooseFontFragmentContainer.visibility = View.INVISIBLE
        binding.fontSizeFragmentContainer.visibility = View.INVISIBLE
        binding.styleFormatterFragmentContainer.visibility = View.INVISIBLE

        // The style formatter is looked up first because both ribbon prepare calls need it.
        styleFormatterFragment = childFragmentManager.findFragmentByTag("style_formatter_fragment") as StyleFormatterFragment

        editRibbonFragment = childFragmentManager.findFragmentByTag("edit_ribbon_fragment") as EditRibbonFragment
        val chooseFontFragmentContainer = binding.chooseFontFragmentContainer
        val fontSizeFragmentContainer = binding.fontSizeFragmentContainer
        val styleFormatterFragmentContainer = binding.styleFormatterFragmentContainer

        editRibbonFragment.prepare(
            chooseFontFragmentContainer,
            fontSizeFragmentContainer,
            styleFormatterFragmentContainer,
            styleFormatterFragment,
            mDocumentView
        )

        drawInsertRibbonFragment =
            childFragmentManager.findFragmentByTag("draw_insert_ribbon_fragment") as DrawInsertRibbonFragment
        val shapeToolsFragmentContainer = binding.shapeToolsFragmentContainer
        val formatterContainer = binding.styleFormatterFragmentContainer
        val formatterFragment = styleFormatterFragment

        drawInsertRibbonFragment.prepare(
            this,
            shapeToolsFragmentContainer,
            formatterContainer,
            formatterFragment,
            mDocumentView
        )

        // Shape tools are prepared with the draw/insert ribbon, so that ribbon must be assigned
        // before this line.
        val shapeToolsFragment = childFragmentManager.findFragmentByTag("shape_tools_fragment") as ShapeToolsFragment
        shapeToolsFragment.prepare(drawInsertRibbonFragment)

        setupHeaderButtons()
        setupSelectionCallOutWidgets()

        // Building the options and then hiding them leaves the menu ready but closed, with the
        // More button showing its normal background.
        setupMenuOptions()
        hideMenuOptions()

        setupFooter(fragmentDocumentFooterBinding)
    }

    override fun updateUI() {
        super.updateUI()
        // The option list is rebuilt only while it is visible; a closed menu is rebuilt when it
        // next opens.
        if (binding.menuOptionsScrollView.visibility == View.VISIBLE) {
            super.setupMenuOptions()
        }
        updateFooter(fragmentDocumentFooterBinding)
    }

    override fun printFileNameInFooter() {
        //set file name text
        filename = FileUtils.filenameFromUri(context, originalFileUri)
        fragmentDocumentFooterBinding.fileName.text = filename
    }

    /**
     * Always answers true; the base class decides what the check does on close.
     */
    override fun doTemplateCheckOnClose(): Boolean {
        return true
    }

    /**
     * Only recolors while button B is visible, which means an autoshape or image is currently
     * selected.
     */
    fun setCalloutColorButton(color: Int) {
        if (binding.calloutWidgetButtonB.visibility == View.VISIBLE) {
            setButtonForegroundColor(binding.calloutWidgetButtonB, color)
        }
    }
}
