/*
 * Runs the word-processing document screen: it inflates the layout, hands the document view to the
 * activity, and wires the header buttons, three ribbons (edit, draw/insert, review), a callout
 * widget beside the selection, a menu with an author field, and a footer. onCreateView fills the
 * binding, which stays usable until onDestroyView. setupUI finds the child fragments by tag and
 * prepares the ribbons, so onViewChanged, the ribbon toggles and the callout listeners need
 * setupUI to have run first. Opening a ribbon hides the other two, then refreshes the document
 * view's constraints and the callout position through onViewChanged.
 */
package com.artifex.sonui.phoenix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.fragment.app.FragmentContainerView

import com.artifex.solib.FileUtils
import com.artifex.sonui.editor.DocumentViewDoc
import com.artifex.sonui.editor.Utilities
import com.artifex.sonui.phoenix.databinding.FileOperationsBinding
import com.artifex.sonui.phoenix.databinding.FragmentDocumentFooterBinding
import com.artifex.sonui.phoenix.databinding.FragmentWordDocumentBinding
import com.artifex.sonui.phoenix.databinding.PagesViewInfoOptionsBinding
import com.artifex.sonui.phoenix.word.DrawInsertRibbonFragment
import com.artifex.sonui.phoenix.word.EditRibbonFragment
import com.artifex.sonui.phoenix.word.ReviewRibbonFragment

/**
 * Several methods cast mDocumentView to DocumentViewDoc, so the docView in this layout must be
 * that type or those calls throw ClassCastException.
 */
class WordDocumentFragment : DocumentFragment() {

    private val debugTag = "WordDocumentFragment"

    /**
     * Nulled in onDestroyView so the destroyed view hierarchy is not kept alive by this fragment.
     */
    private var _binding: FragmentWordDocumentBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Assigned in setupUI from the footer child fragment; printFileNameInFooter, updatePageNumber
     * and updateUI throw if called before that.
     */
    private lateinit var fragmentDocumentFooterBinding: FragmentDocumentFooterBinding

    /**
     * Kept from onCreateView so onSomePagesLoaded can pass it to setupPagesView later.
     */
    private lateinit var mInflater: LayoutInflater

    /**
     * These four are looked up by tag in setupUI; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var styleFormatter: StyleFormatterFragment
    private lateinit var editRibbonFragment: EditRibbonFragment
    private lateinit var drawInsertRibbonFragment: DrawInsertRibbonFragment
    private lateinit var reviewRibbonFragment: ReviewRibbonFragment

    /**
     * Sets up the "callout widget" shown beside a selection, with buttons
     * to delete it or to open the style formatter.
     */
    private fun setupSelectionCallOutWidgets () {

        // Starts hidden; onViewChanged decides on every view change whether it shows.
        binding.calloutWidget.visibility = View.INVISIBLE

        binding.calloutWidgetButtonA.setOnClickListener {
            val doc = mDocumentView as DocumentViewDoc
            // Button A deletes the whole selection when it is a drawing, and otherwise deletes a
            // highlight annotation.
            if (drawInsertRibbonFragment.selectionIsDrawing())
                doc.selectionDelete()
            else
                doc.deleteHighlightAnnotation()
        }

        binding.calloutWidgetButtonB.setOnClickListener {
            // Button B does nothing itself; the draw/insert ribbon switches the style formatter on
            // or off.
            drawInsertRibbonFragment.toggleStyleFormatterMode()
        }
    }

    private fun showMenuOptions() {
        Utilities.hideKeyboard(context)
        // Calls the base version directly, skipping this class's override, so the author field is
        // not reloaded and its listeners are not set again.
        super.setupMenuOptions()
        binding.buttonMore.setBackgroundResource(com.artifex.sonui.editor.resources.R.drawable.sodk_editor_mui_tab_button_hl)
        binding.menuOptionsScrollView.visibility = View.VISIBLE
        // The blocker view covers the rest of the screen; its click listener, set in
        // setupMenuOptions, closes the menu.
        binding.backgroundBlockerView.visibility = View.VISIBLE
    }



    override fun aboutToClose() {
        // A close request first dismisses an open page-view info dialog and returns, so the
        // document closes only on a later request.
        if (binding.pagesViewInfoOptionsContainer.visibility == View.VISIBLE) {
            hidePageViewInfoDialog(binding.pagesViewInfoOptionsContainer, binding.backgroundBlockerView)
            return
        }
        super.aboutToClose()
    }

    override fun doTemplateCheckOnClose(): Boolean {
        return true
    }

    /**
     * Gets a reference to the menu options view.
     * @return A reference to the menu options scrollview.
     */
    override fun getMenuOptionsView(): ScrollView {
        return binding.menuOptionsScrollView
    }

    override fun getSearchFragment(): FragmentContainerView {
        return binding.searchFragment
    }

    override fun getStyleFormatterFragment(): FragmentContainerView {
        return binding.styleFormatterFragmentContainer
    }

    /**
     * Hide the menu options view.
     */
    override fun hideMenuOptions() {
        binding.buttonMore.setBackgroundResource(com.artifex.sonui.editor.resources.R.drawable.sodk_editor_mui_tab_button)
        binding.menuOptionsScrollView.visibility = View.INVISIBLE
        binding.backgroundBlockerView.visibility = View.INVISIBLE
    }

    /**
     * Hide the header, footer and ribbons.
     */
    override fun hideUI() {
        binding.header.visibility = View.GONE
        binding.footer.visibility = View.GONE
        binding.editRibbon.visibility = View.GONE
        binding.drawInsertRibbon.visibility = View.INVISIBLE
        binding.reviewRibbon.visibility = View.INVISIBLE
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base result is discarded; this fragment returns its own binding root, but the base
        // call still runs first.
        super.onCreateView(inflater, container, savedInstanceState)

        _binding = FragmentWordDocumentBinding.inflate(inflater, container, false)

        // The two-argument inflate attaches these layouts straight into their containers inside
        // the new binding.
        _fileOperationsBinding = FileOperationsBinding.inflate(inflater, binding.fileOperationsContainer)
        _pagesViewInfoOptionsBinding = PagesViewInfoOptionsBinding.inflate(inflater, binding.pagesViewInfoOptionsContainer)

        mDocumentView = binding.docView
        mDocumentView.setUseLifecycle(false)
        // Let the activity know which document view we are using
        defaultActivity?.setDocumentView(mDocumentView)
        mInflater = inflater

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so base teardown can still reach the views.
        _binding = null
    }

    override fun onSomePagesLoaded() {
        setupMenuOptions()
        // The info button container is looked up inside the document view with the editor
        // library's id, after some pages have loaded rather than in onCreateView.
        val container = binding.documentView.findViewById<LinearLayout>(com.artifex.sonui.editor.R.id.info_button_container)
        setupPagesView(mInflater, container, binding.pagesViewInfoOptionsContainer, binding.backgroundBlockerView)
        val doc = mDocumentView as DocumentViewDoc
        // Documents without review support lose the review toggle; INVISIBLE keeps its space in
        // the header.
        if (!doc.docSupportsReview())
            binding.buttonToggleReviewRibbon.visibility = View.INVISIBLE
    }

    override fun onViewChanged() {

        // When editing is off, neither the ribbons nor the callout are updated, so the callout
        // keeps its previous state.
        if (!configOptions.isEditingEnabled)
            return

        // A null selectionRect counts as 0, placing the callout relative to the top-left corner.
        val top = selectionRect?.top ?: 0
        val right = selectionRect?.right ?: 0
        // Example: top 400, scrollY 100 and mTopBarHeight 120 give 400 - 100 + 60 = 360; with the
        // edit ribbon visible and 150 pixels tall, yOffset becomes 510.
        var yOffset = top.toFloat() - scrollY + mTopBarHeight / 2

        val ribbonVisibility = binding.editRibbon.visibility
        // Only the first visible ribbon is counted; the toggle methods keep at most one visible at
        // a time.
        if (ribbonVisibility == View.VISIBLE) {
            yOffset += binding.editRibbon.height
            editRibbonFragment.updateUI()
        }
        else if (binding.drawInsertRibbon.visibility == View.VISIBLE) {
            yOffset += binding.drawInsertRibbon.height
            drawInsertRibbonFragment.updateUI()
        }
        else if (binding.reviewRibbon.visibility == View.VISIBLE) {
            yOffset += binding.reviewRibbon.height
            reviewRibbonFragment.updateUI()
        }

        // Adds 15dp, rounded to whole pixels: at density 2.0 that is 30.5 truncated to 30, so
        // right 500 and scrollX 0 give translationX 530.
        binding.calloutWidget.translationX = (right - scrollX).toFloat() + (15 * resources.displayMetrics.density + 0.5f).toInt()
        binding.calloutWidget.translationY = yOffset

        val doc = mDocumentView as DocumentViewDoc

        // The callout shows when an active selection has an associated popup, or when the
        // selection is a drawing; otherwise it is hidden.
        if (!doc.isSelectionActive || !doc.selectionHasAssociatedPopup) {

            if (!drawInsertRibbonFragment.selectionIsDrawing())
                binding.calloutWidget.visibility = View.INVISIBLE
            else
                binding.calloutWidget.visibility = View.VISIBLE
        }
        else
            binding.calloutWidget.visibility = View.VISIBLE

        if (drawInsertRibbonFragment.selectionIsDrawing()) {
            // If the first component of the stroke colour is null, button B keeps its previous
            // visibility and colour.
            val colorToUse = drawInsertRibbonFragment.getStrokeColor().component1()
            if (colorToUse != null) {
                setButtonForegroundColor(binding.calloutWidgetButtonB, colorToUse)
                binding.calloutWidgetButtonB.visibility = View.VISIBLE
            }
        }
        else
            binding.calloutWidgetButtonB.visibility = View.INVISIBLE
    }

    /**
     * Sets the document name in the footer.
     */
    override fun printFileNameInFooter() {

        // Also stored in the inherited filename field, not only shown in the footer.
        filename = FileUtils.filenameFromUri(context, originalFileUri)
        fragmentDocumentFooterBinding.fileName.text = filename
    }

    /**
     * Resets the ribbon toggle icons.
     */
    override fun resetUI() {
        super.resetUI()
        // All three ribbon toggle icons return to unselected after the base reset.
        setIconSelected(binding.buttonToggleEditRibbon, false)
        setIconSelected(binding.buttonToggleDrawInsertRibbon, false)
        setIconSelected(binding.buttonToggleReviewRibbon, false)
    }

    fun setCalloutColorButton(colorToUse: Int) {
        // Only recolours the button while onViewChanged has it shown for a drawing selection.
        if (binding.calloutWidgetButtonB.visibility == View.VISIBLE)
            setButtonForegroundColor(binding.calloutWidgetButtonB, colorToUse)
    }

    fun setupHeaderButtons() {

        setupCloseButton(binding.buttonCloseDoc)

        binding.buttonToggleEditRibbon.setOnClickListener {
            // The selection state is flipped before the toggle call, because the toggle reads
            // isSelected to choose between opening and closing.
            it.isSelected = !it.isSelected
            toggleEditRibbon(it as ImageButton)
        }

        binding.buttonToggleDrawInsertRibbon.setOnClickListener {
            it.isSelected = !it.isSelected
            toggleDrawInsertRibbon(it as ImageButton)
        }

        binding.buttonToggleReviewRibbon.setOnClickListener {
            it.isSelected = !it.isSelected
            toggleReviewRibbon(it as ImageButton)
        }

        binding.buttonMore.setOnClickListener {
            // This test relies on hideMenuOptions and setupUI leaving the menu INVISIBLE rather
            // than GONE.
            if (binding.menuOptionsScrollView.visibility == View.INVISIBLE)
                showMenuOptions()
            else
                hideMenuOptions()
        }

        setupSearch(binding.buttonFind)
        setupFullScreenReader(binding.buttonFullScreenReader)
    }

    override fun setupMenuOptions() {
        binding.buttonMore.isEnabled = true
        super.setupMenuOptions()

        // Reloads the author from the document view on every call, replacing any unsaved text in
        // the field.
        binding.editAuthorName.setText(mDocumentView.persistedAuthor, TextView.BufferType.EDITABLE)
        binding.editAuthorName.isFocusableInTouchMode = true

        // DONE stores the author and clears focus; returning false lets the default editor action
        // run too.
        binding.editAuthorName.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val newAuthor: String = binding.editAuthorName.text.toString()
                mDocumentView.setAuthor(newAuthor)
                binding.editAuthorName.clearFocus()
            }
            false
        }

        // Leaving the field also stores the author, so an edit is kept even without pressing DONE.
        binding.editAuthorName.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                val newAuthor: String = binding.editAuthorName.text.toString()
                mDocumentView.setAuthor(newAuthor)
            }
        }

        // The author section shows only when both editing and author entry are enabled.
        if (!configOptions.isEditingEnabled || !configOptions.isDocAuthEntryEnabled) {
            binding.menuOptionsHeader.visibility = View.GONE
            binding.titleAuthor.visibility = View.GONE
            binding.editAuthorName.visibility = View.GONE
        }

        // A tap anywhere outside the open menu lands on the blocker view and closes the menu.
        binding.backgroundBlockerView.setOnClickListener() {
            hideMenuOptions()
        }
    }

    override fun setupUI() {

        // The cast throws if the layout has no footer fragment with this tag.
        val fragment = (childFragmentManager.findFragmentByTag("document_footer_fragment") as DocumentFooterFragment)
        fragmentDocumentFooterBinding = fragment.dataBinding
        // Placeholder text until printFileNameInFooter writes the real name.
        fragmentDocumentFooterBinding.fileName.text = "documentName.type"

        // Every ribbon and formatting panel starts hidden; the header toggles reveal them.
        binding.editRibbon.visibility = View.INVISIBLE
        binding.drawInsertRibbon.visibility = View.INVISIBLE
        binding.reviewRibbon.visibility = View.INVISIBLE
        binding.chooseFontFragmentContainer.visibility = View.INVISIBLE
        binding.fontSizeFragmentContainer.visibility = View.INVISIBLE
        binding.styleFormatterFragmentContainer.visibility = View.INVISIBLE

        // The style formatter is fetched first because both the edit and draw/insert ribbons
        // receive it in prepare.
        styleFormatter = childFragmentManager.findFragmentByTag("style_formatter_fragment") as StyleFormatterFragment
        editRibbonFragment = childFragmentManager.findFragmentByTag("edit_ribbon_fragment") as EditRibbonFragment
        editRibbonFragment.prepare(binding.chooseFontFragmentContainer, binding.fontSizeFragmentContainer, binding.styleFormatterFragmentContainer, styleFormatter, mDocumentView)
        drawInsertRibbonFragment = childFragmentManager.findFragmentByTag("draw_insert_ribbon_fragment") as DrawInsertRibbonFragment
        drawInsertRibbonFragment.prepare(this, binding.styleFormatterFragmentContainer, styleFormatter, mDocumentView)
        reviewRibbonFragment = childFragmentManager.findFragmentByTag("review_ribbon_fragment") as ReviewRibbonFragment
        reviewRibbonFragment.prepare(mDocumentView)

        // Runs after the ribbon fragments are assigned, since the listeners set here use them.
        setupHeaderButtons()
        setupSelectionCallOutWidgets()
        setupMenuOptions()

        // setupMenuOptions does not hide the menu, so it is hidden explicitly to start closed.
        hideMenuOptions()
        setupFooter(fragmentDocumentFooterBinding)
    }

    override fun showUI() {
        binding.header.visibility = View.VISIBLE
        binding.footer.visibility = View.VISIBLE
    }

    fun toggleDrawInsertRibbon(v: ImageButton) {

        // Stays 0 when the ribbon is closing, so the document view constraints lose the ribbon
        // offset.
        var ribbonHeight = 0
        // Saves any pending comment and clears the drawing tool icons before the ribbons switch.
        deselectRibbonUI()
        binding.editRibbon.visibility = View.INVISIBLE
        binding.reviewRibbon.visibility = View.INVISIBLE

        if (v.isSelected) {
            drawInsertRibbonFragment.awakenScrollbar()
            binding.drawInsertRibbon.visibility = View.VISIBLE
            drawInsertRibbonFragment.onShow()
            ribbonHeight = binding.drawInsertRibbon.height
        }
        else {
            binding.drawInsertRibbon.visibility = View.INVISIBLE
        }

        updateDocumentViewConstraints(ribbonHeight)
        // Recomputes the callout position now that the visible ribbon has changed.
        onViewChanged()
        setIconSelected(binding.buttonToggleEditRibbon, false)
        setIconSelected(binding.buttonToggleReviewRibbon, false)
        // The other two icons are cleared and this one follows its new selected state.
        setIconSelected(v, v.isSelected)
    }

    /**
     * Deselect all of the UI elements of the ribbon to get them into
     * a default state.
     */
    fun deselectRibbonUI() {
        val doc = mDocumentView as DocumentViewDoc
        // A comment is saved only when the document reports the track-changes feature.
        if (doc.checkTrackChangesFeature())
            doc.saveComment()
        drawInsertRibbonFragment.deselectAllToolIcons()
    }

    /**
     * Same sequence as toggleDrawInsertRibbon, but with no onShow call for this ribbon.
     */
    fun toggleEditRibbon(v: ImageButton) {

        var ribbonHeight = 0
        deselectRibbonUI()
        binding.drawInsertRibbon.visibility = View.INVISIBLE
        binding.reviewRibbon.visibility = View.INVISIBLE

        if (v.isSelected) {
            editRibbonFragment.awakenScrollbar()
            binding.editRibbon.visibility = View.VISIBLE
            ribbonHeight = binding.editRibbon.height
        }
        else {
            binding.editRibbon.visibility = View.INVISIBLE
        }

        updateDocumentViewConstraints(ribbonHeight)
        onViewChanged()
        setIconSelected(binding.buttonToggleDrawInsertRibbon, false)
        setIconSelected(binding.buttonToggleReviewRibbon, false)
        setIconSelected(v, v.isSelected)
    }

    /**
     * Same sequence as the other toggles, with the review ribbon as the one shown.
     */
    fun toggleReviewRibbon(v: ImageButton) {

        var ribbonHeight = 0
        deselectRibbonUI()
        binding.editRibbon.visibility = View.INVISIBLE
        binding.drawInsertRibbon.visibility = View.INVISIBLE

        if (v.isSelected) {
            reviewRibbonFragment.awakenScrollbar()
            binding.reviewRibbon.visibility = View.VISIBLE
            ribbonHeight = binding.reviewRibbon.height
        }
        else {
            binding.reviewRibbon.visibility = View.INVISIBLE
        }

        updateDocumentViewConstraints(ribbonHeight)
        onViewChanged()
        setIconSelected(binding.buttonToggleEditRibbon, false)
        setIconSelected(binding.buttonToggleDrawInsertRibbon, false)
        setIconSelected(v, v.isSelected)
    }

    override fun updatePageNumber(info: String) {
        fragmentDocumentFooterBinding.pageIndication.text = info
        // Measured with unspecified specs so the view sizes to the new text before the layout
        // request.
        fragmentDocumentFooterBinding.pageIndication.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        fragmentDocumentFooterBinding.pageIndication.requestLayout()
    }

    /**
     * Update the UI of the menu items, page number text, etc.
     */
    override fun updateUI() {
        super.updateUI()

        // Rebuilds the menu only while it is open, through the base version so the author field is
        // left alone.
        if (binding.menuOptionsScrollView.visibility == View.VISIBLE)
            super.setupMenuOptions()

        // With editing disabled, all three ribbon toggles are removed from the header layout.
        if (!configOptions.isEditingEnabled) {
            binding.buttonToggleEditRibbon.visibility = View.GONE
            binding.buttonToggleDrawInsertRibbon.visibility = View.GONE
            binding.buttonToggleReviewRibbon.visibility = View.GONE
        }

        updateFooter(fragmentDocumentFooterBinding)
    }
}
