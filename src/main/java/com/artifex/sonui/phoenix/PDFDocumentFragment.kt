/*
 * Shows a PDF document with editing tools on top of DocumentFragment, and adds the PDF-only parts:
 * edit, redaction and signature ribbons, a selection callout, author entry, text export, signing
 * save-as and a table-of-contents dialog. onCreateView inflates the layout and registers the
 * document view. setupUI then finds the child fragments by tag and wires them together, and
 * onSomePagesLoaded sets up the header and menu again once pages exist. At most one ribbon is
 * visible at a time. Each toggle hides the other two, resizes the document view to the open
 * ribbon's height and moves the callout through onViewChanged. Export and signed save-as both
 * write to a random temp file under documentFolder and then copy it to the Uri the user picked.
 */
package com.artifex.sonui.phoenix

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentContainerView
import com.artifex.solib.ArDkDoc
import com.artifex.solib.ArDkLib
import com.artifex.solib.FileUtils
import com.artifex.sonui.editor.DocumentView
import com.artifex.sonui.editor.DocumentViewPdf
import com.artifex.sonui.editor.NUIDocView
import com.artifex.sonui.editor.SOSaveAsComplete
import com.artifex.sonui.editor.Utilities
import com.artifex.sonui.phoenix.databinding.FileOperationsBinding
import com.artifex.sonui.phoenix.databinding.FragmentDocumentFooterBinding
import com.artifex.sonui.phoenix.databinding.FragmentPdfDocumentBinding
import com.artifex.sonui.phoenix.databinding.PagesViewInfoOptionsBinding
import com.artifex.sonui.phoenix.pdf.DrawingToolsFragment
import com.artifex.sonui.phoenix.pdf.EditRibbonFragment
import com.artifex.sonui.phoenix.pdf.PdfLinkSelector
import com.artifex.sonui.phoenix.pdf.PlacementToolsFragment
import com.artifex.sonui.phoenix.pdf.RedactionsRibbonFragment
import com.artifex.sonui.phoenix.pdf.SignaturesRibbonFragment
import com.artifex.sonui.phoenix.pdf.TextToolsFragment
import java.io.File
import java.util.UUID

class PDFDocumentFragment : DocumentFragment() {

    /**
     * Log tag used by the header, menu and author-field handlers.
     */
    private val debugTag: String = "PDFDocumentFragment"

    /**
     * Set in onCreateView and cleared in onDestroyView. The binding getter's !! makes any view
     * access outside that window throw a NullPointerException.
     */
    private var _binding: FragmentPdfDocumentBinding? = null

    private val binding get() = _binding!!
    /**
     * Assigned only in setupUI, and deselectRibbonUI, showMenuOptions and updateUI read it, so
     * calling those before setupUI throws UninitializedPropertyAccessException.
     */
    private lateinit var editRibbonFragment : EditRibbonFragment
    private lateinit var redactionsRibbonFragment : RedactionsRibbonFragment
    private lateinit var signaturesRibbonFragment : SignaturesRibbonFragment

    /**
     * Comes from the footer child fragment's dataBinding in setupUI, and printFileNameInFooter and
     * updatePageNumber write into it.
     */
    private lateinit var fragmentDocumentFooterBinding : FragmentDocumentFooterBinding

    /**
     * Kept from onCreateView because setupPagesView in onSomePagesLoaded needs an inflater and
     * gets none passed in.
     */
    private lateinit var mInflater : LayoutInflater

    override fun getSearchFragment(): FragmentContainerView? =
        binding.searchFragment

    override fun getMenuOptionsView(): ScrollView =
        binding.menuOptionsScrollView

    /**
     * Casts the shared mDocumentView, which onCreateView sets to binding.docView, and throws
     * ClassCastException if it is any other DocumentView type.
     */
    val documentViewPdf: DocumentViewPdf
        get() = mDocumentView as DocumentViewPdf

    override fun getStyleFormatterFragment(): FragmentContainerView =
        binding.styleFormatterFragmentContainer

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The base class runs first, and its return value is ignored; this fragment's own binding
        // root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)

        _binding = FragmentPdfDocumentBinding.inflate(inflater, container, false)

        // Passing a parent to the generated inflate attaches the file-operations and page-info
        // layouts straight into their containers inside this binding.
        _fileOperationsBinding = FileOperationsBinding.inflate(inflater, binding.fileOperationsContainer)
        _pagesViewInfoOptionsBinding = PagesViewInfoOptionsBinding.inflate(inflater, binding.pagesViewInfoOptionsContainer)

        mDocumentView = binding.docView
        mDocumentView.setUseLifecycle(false)
        // Sets the link selector through a static Utilities call, so it applies wherever Utilities
        // is used, not just to this view.
        Utilities.setLinkSelector(PdfLinkSelector())
        // defaultActivity may be null, and then the safe call skips the registration.
        defaultActivity?.setDocumentView(mDocumentView)

        mInflater = inflater

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the binding so the fragment holds no views after its view hierarchy is destroyed.
        _binding = null
    }

    /**
     * Runs the header and menu setup again after setupUI already did. setOnClickListener and the
     * other setters replace the earlier listeners rather than adding to them, so the handlers are
     * not doubled.
     */
    override fun onSomePagesLoaded() {
        setupHeaderButtons()
        setupMenuOptions()
        // The info button container lives inside the editor library's document view layout, so it
        // is found by ID there rather than through this binding.
        setupPagesView(mInflater, binding.documentView.findViewById<View>(com.artifex.sonui.editor.R.id.info_button_container) as LinearLayout ,binding.pagesViewInfoOptionsContainer ,binding.backgroundBlockerView)

        // Starts annotationColor at the view's current line color, so the callout's color button
        // matches the pen before any color is chosen.
        annotationColor = documentViewPdf.lineColor
        setButtonForegroundColor(binding.calloutWidgetButtonB, annotationColor)
    }

    /**
     * Keeps the selection callout and link info widget over the current selection after scrolling,
     * zooming or a ribbon change. It does nothing when editing is disabled, so the widgets stay
     * invisible as setupSelectionMenu left them.
     */
    override fun onViewChanged() {
        if (!configOptions.isEditingEnabled)
            return

        // A missing selectionRect counts as 0. For example, top 400, scrollY 100 and mTopBarHeight
        // 120 give 400 - 100 + 60 = 360.
        var y = (selectionRect?.top ?: 0).toFloat() - scrollY + mTopBarHeight / 2
        val x = (selectionRect?.right ?: 0).toFloat()
        val w = (selectionRect?.left ?: 0).toFloat()

        // The toggles keep at most one ribbon visible, so at most one ribbon height is added. With
        // an 80 px edit ribbon, the 360 above becomes 440.
        if (binding.editRibbon.visibility == View.VISIBLE)
            y += binding.editRibbon.height
        else if (binding.redactionsRibbon.visibility == VISIBLE)
            y += binding.redactionsRibbon.height
        else if (binding.signaturesRibbon.visibility == VISIBLE)
            y += binding.signaturesRibbon.height

        // The callout is pinned to x, the value read from the rect's right edge, shifted by the
        // horizontal scroll.
        binding.calloutWidget.translationX = x - scrollX
        binding.calloutWidget.translationY = y
        // Centres the info widget between x and w. With w = 100, x = 300 and scrollX 0 that gives
        // 200, and a 48 px button then moves it to 176.
        binding.infoWidget.translationX = (x + w) / 2 - scrollX
        // Measuring with 0, 0 (unspecified specs) gives a usable measuredWidth even if the button
        // has not been laid out yet.
        binding.infoWidgetButton.measure(0, 0)
        binding.infoWidget.translationX -= binding.infoWidgetButton.measuredWidth / 2
        binding.infoWidget.translationY = y

        // With nothing deletable and no selected text, there is no action to offer, so the whole
        // callout hides.
        if (!documentViewPdf.canDeleteSelection() && documentViewPdf.selectedText == null)
            binding.calloutWidget.visibility = INVISIBLE
        else {
            // A deletable selection gets a delete icon, and button B (style) shows only if its
            // style can change. Otherwise the selection is text, which gets a copy icon and no
            // style button. Button A's click handler makes the same choice again at click time.
            if (documentViewPdf.canDeleteSelection()) {
                binding.calloutWidgetButtonA.setImageResource(com.artifex.sonui.editor.resources.R.drawable.sodk_editor_mui_ic_icon_delete)
                if (documentViewPdf.selectionCanStyleBeChanged) {
                    binding.calloutWidgetButtonB.visibility = VISIBLE
                } else {
                    binding.calloutWidgetButtonB.visibility = INVISIBLE
                }

            }
            else {
                binding.calloutWidgetButtonA.setImageResource(com.artifex.sonui.editor.resources.R.drawable.sodk_editor_mui_ic_icon_copy)
                binding.calloutWidgetButtonB.visibility = INVISIBLE
            }

            binding.calloutWidget.visibility = VISIBLE
        }

        // The info widget only appears for link selections, and its button edits the link's
        // destination.
        if (documentViewPdf.isSelectionLink)
            binding.infoWidget.visibility = VISIBLE
        else
            binding.infoWidget.visibility = INVISIBLE
    }

    /**
     * Works out the display name from originalFileUri and also stores it in filename, which other
     * code reads, for example the export handler.
     */
    override fun printFileNameInFooter() {
        val title = FileUtils.filenameFromUri(context, originalFileUri)
        filename = title
        fragmentDocumentFooterBinding.fileName.text = filename
    }

    /**
     * Clears the highlight on all three ribbon toggle buttons after the base reset; ribbon
     * visibility itself is not touched here.
     */
    override fun resetUI() {
        super.resetUI()

        setIconSelected(binding.buttonToggleRedactionsRibbon, false)
        setIconSelected(binding.buttonToggleSignatureRibbon, false)
        setIconSelected(binding.buttonToggleEditRibbon, false)
    }

    /**
     * Recolors only a visible button, so a hidden style button is not updated until the next color
     * choice or page load.
     */
    fun setCalloutColorButton(color: Int) {
        if (binding.calloutWidgetButtonB.visibility == VISIBLE)
            setButtonForegroundColor(binding.calloutWidgetButtonB, color)
    }

    /**
     * Each toggle listener flips isSelected before calling its toggle method, so that method reads
     * btn.isSelected as the new open or closed state.
     */
    fun setupHeaderButtons() {
        setupCloseButton(binding.buttonCloseDoc)
        val fragment = this
        binding.buttonToggleEditRibbon.setOnClickListener {
            it.isSelected = !it.isSelected
            fragment.toggleEditRibbon(it as ImageButton)
        }
        binding.buttonToggleRedactionsRibbon.setOnClickListener {
            it.isSelected = !it.isSelected
            fragment.toggleRedactionsRibbon(it as ImageButton)
        }
        binding.buttonToggleSignatureRibbon.setOnClickListener {
            it.isSelected = !it.isSelected
            fragment.toggleSignaturesRibbon(it as ImageButton)
        }
        if (!configOptions.isEditingEnabled) {
            binding.buttonToggleEditRibbon.visibility = GONE
            binding.buttonToggleRedactionsRibbon.visibility = GONE
            binding.buttonToggleSignatureRibbon.visibility = GONE
        } else {
            if (!configOptions.isPDFAnnotationEnabled) binding.buttonToggleEditRibbon.visibility = GONE
            if (!configOptions.isRedactionsEnabled) binding.buttonToggleRedactionsRibbon.visibility = GONE
            // && binds tighter than ||, so the signature button hides when form signing is off, or
            // when both digital signatures and e-signatures are off.
            if (!configOptions.isFormSigningFeatureEnabled || !configOptions.isDigitalSignaturesEnabled && !configOptions.isESignaturesEnabled) binding.buttonToggleSignatureRibbon.visibility =
                GONE
        }
        binding.buttonMore.setOnClickListener {
            Log.i(debugTag, "more button pressed")
            // hideMenuOptions sets INVISIBLE rather than GONE, and that is the state this check
            // tests for to decide whether to open the menu.
            if (fragment.binding.menuOptionsScrollView.visibility == INVISIBLE) fragment.showMenuOptions() else fragment.hideMenuOptions()
        }
        binding.buttonTOC.setOnClickListener {
            Log.i(debugTag, "table of contents button pressed")
            fragment.displayTOC()
        }
        setupSearch(binding.buttonFind)
        setupFullScreenReader(binding.buttonFullScreenReader)
        // If no InkColorFragment instance exists yet, no listener is attached and picked colors do
        // not reach annotationColorChosen.
        val colorFragment = InkColorFragment.instance
        colorFragment?.mInkColorListener = (object : InkColorFragment.InkColorListener {
            override fun colorChosen(color: Int) {
                annotationColorChosen(color)
            }
        })
    }

    override fun updatePageNumber(pageIndication: String) {
        fragmentDocumentFooterBinding.pageIndication.text = pageIndication

        // have the footer recalculate so it fits the text
        fragmentDocumentFooterBinding.pageIndication.measure(0, 0)
        fragmentDocumentFooterBinding.pageIndication.requestLayout()
    }

    /**
     * Runs at the start of every ribbon toggle. It saves pending note data, then has the edit
     * ribbon hide its tool menus at indices 0 to 2 and deselect all tool icons before the ribbons
     * change.
     */
    fun deselectRibbonUI() {
        (mDocumentView as DocumentViewPdf).saveNoteData()

        editRibbonFragment.toolsMenuDidHide(0)
        editRibbonFragment.toolsMenuDidHide(1)
        editRibbonFragment.toolsMenuDidHide(2)

        editRibbonFragment.deselectAllToolIcons()
    }

    @SuppressLint("ClickableViewAccessibility", "RestrictedApi")
    override fun setupMenuOptions() {
        // Enables the more button before the base class fills in the shared menu items.
        binding.buttonMore.isEnabled = true
        super.setupMenuOptions()
        val fragment = this

        with(fileOperationsBinding.menuBtnPdfExportAs) {

            setOnClickListener {
                fragment.onPDFExportAsButton()
            }

            // Visibility changes only when the view asks for the export button to be configured;
            // otherwise the layout's own visibility stays.
            if (documentViewPdf.shouldConfigureExportPdfAsButton()) {
                if (configOptions.isPdfExportAsEnabled) {
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
        }

        // The author field starts from the persisted author. A change is written back on IME Done,
        // which also clears focus and so fires the focus listener, or whenever the field loses
        // focus.
        binding.editAuthorName.setText(documentViewPdf.persistedAuthor, TextView.BufferType.EDITABLE)
        binding.editAuthorName.isFocusableInTouchMode = true
        binding.editAuthorName.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                fragment.documentViewPdf.author = fragment.binding.editAuthorName.text.toString()
                Log.i(debugTag, "--> author is: " + fragment.documentViewPdf + ".author")
                fragment.binding.editAuthorName.clearFocus()
            }
            // Returning false leaves the action unconsumed, so the keyboard's default handling
            // still runs.
            false
        }
        binding.editAuthorName.onFocusChangeListener = View.OnFocusChangeListener { v, gainFocus ->
            if (!gainFocus) {
                fragment.documentViewPdf.author = fragment.binding.editAuthorName.text.toString()
                Log.i(debugTag, "--> author is: " + fragment.documentViewPdf + ".author")
            }
        }
        // Author entry is hidden when editing or author entry is off, but its listeners stay
        // attached.
        if (!configOptions.isEditingEnabled || !configOptions.isDocAuthEntryEnabled) {
            binding.menuOptionsHeader.visibility = GONE
            binding.titleAuthor.visibility = GONE
            binding.editAuthorName.visibility = GONE
        }
        // For signing save-as, the user picks a destination, suggested as "<name> (signed).pdf".
        // The document is saved to a temp file, which is then copied to that Uri. The callback
        // gets 0 on success, 1 if the filename is refused, the save fails or the copy fails, and 2
        // when the browser returns no success or no Uri.
        documentViewPdf.setSigningHandler(object : NUIDocView.SigningHandler {
            // Shared by both overrides: saveAsHandler records the temp file, and signingDone
            // reloads from it. The reload opens the local temp copy, not the chosen Uri, and
            // nothing happens if no save ever set it.
            var tempPath: String? = null
            override fun saveAsHandler(filename: String?, completionCallback: SOSaveAsComplete?) {
                val signedFilename: String = FileUtils.getNameOnly(filename) + " (signed).pdf"
                fragment.openFileBrowser(fragment.BROWSER_SAVE, object : DocumentFragment.OnFileChosenListener {
                    override fun done(success: Boolean?, uri: Uri?) {
                        var saved = false
                        if (success == true && uri != null) {
                            // create a real temp path for the file
                            val tempName = UUID.randomUUID().toString()
                            tempPath = File(documentFolder, tempName).absolutePath
                            // The !! throws if the signing code passes a null callback. The save
                            // only goes ahead once the callback accepts the temp filename.
                            val ok = completionCallback!!.onFilenameSelected(tempPath)
                            if (ok) {
                                // saveTo reports success as r == 0. Only then is the copy tried,
                                // and only a successful copy moves originalFileUri and the footer
                                // name to the new file.
                                documentViewPdf.saveTo(tempPath) { r, d ->
                                    if (r == 0) {
                                        val c = fragment.context
                                        saved = FileUtils.copyLocalToUri(c, tempPath, uri)
                                        if ( saved ) {
                                            fragment.originalFileUri = uri
                                            fragment.printFileNameInFooter()
                                            completionCallback.onComplete(0, null)
                                        }
                                        else
                                        {
                                            completionCallback.onComplete(1, null)
                                        }
                                    }
                                    else
                                    {
                                        completionCallback.onComplete(1, null)
                                    }
                                }
                            }
                            else
                            {
                                completionCallback.onComplete(1, null)
                            }
                        }
                        else
                        {
                            completionCallback!!.onComplete(2, null)
                        }
                    }
                }, signedFilename)
            }

            override fun signingDone() {
                if ( tempPath != null )
                    fragment.documentViewPdf.reload(tempPath)
            }
        })
        // Tapping the dimmed blocker behind the menu closes the menu.
        binding.backgroundBlockerView.setOnClickListener { fragment.hideMenuOptions() }
    }



    /**
     * Every ribbon and tool container starts INVISIBLE rather than GONE, so each stays laid out
     * and keeps a real height for the toggles to read. Each lookup below casts to a non-null type,
     * so a missing tag throws.
     */
    override fun setupUI() {
        binding.editRibbon.setVisibility(INVISIBLE)
        binding.redactionsRibbon.setVisibility(INVISIBLE)
        binding.signaturesRibbon.setVisibility(INVISIBLE)
        binding.drawingToolsFragmentContainer.setVisibility(INVISIBLE)
        binding.textToolsFragmentContainer.setVisibility(INVISIBLE)
        binding.placementToolsFragmentContainer.setVisibility(INVISIBLE)
        binding.styleFormatterFragmentContainer.setVisibility(INVISIBLE)

        // The style formatter is found first because editRibbonFragment.prepare needs it. Its own
        // prepare waits until the edit ribbon exists.
        val styleFormatterFragment = childFragmentManager.findFragmentByTag(
                "style_formatter_fragment") as StyleFormatterFragment
        editRibbonFragment = childFragmentManager.findFragmentByTag("edit_ribbon_fragment") as EditRibbonFragment
        editRibbonFragment.prepare(
                this,
                binding.drawingToolsFragmentContainer,
                binding.textToolsFragmentContainer,
                binding.placementToolsFragmentContainer,
                binding.styleFormatterFragmentContainer,
                styleFormatterFragment,
                documentViewPdf
        )
        redactionsRibbonFragment = childFragmentManager.findFragmentByTag("redactions_ribbon_fragment") as RedactionsRibbonFragment
        redactionsRibbonFragment.prepare(this, documentViewPdf)
        signaturesRibbonFragment = childFragmentManager.findFragmentByTag("signatures_ribbon_fragment") as SignaturesRibbonFragment
        signaturesRibbonFragment.prepare(this, documentViewPdf)
        val dtf  = childFragmentManager.findFragmentByTag("drawing_tools_fragment") as DrawingToolsFragment
        dtf.prepare(editRibbonFragment)
        val ttf = childFragmentManager.findFragmentByTag("text_tools_fragment") as TextToolsFragment
        ttf.prepare(editRibbonFragment)
        val ptf = childFragmentManager.findFragmentByTag("placement_tools_fragment") as PlacementToolsFragment
        ptf.prepare(editRibbonFragment, mDocumentView as DocumentViewPdf)
        // This local shadows the fragment's context property and holds the footer fragment.
        val context = childFragmentManager.findFragmentByTag("document_footer_fragment") as DocumentFooterFragment
        fragmentDocumentFooterBinding = context.dataBinding

        styleFormatterFragment.prepare(editRibbonFragment)

        // Listeners are set up after every child fragment is prepared. The menu is then hidden so
        // it starts closed, and the footer is filled last from the binding taken above.
        setupHeaderButtons()
        setupSelectionMenu()
        setupMenuOptions()
        hideMenuOptions()

        setupFooter(fragmentDocumentFooterBinding)
     }

    @SuppressLint("SetTextI18n")
    private fun annotationColorChosen(color : Int) {
        annotationColor = color
        setButtonForegroundColor(binding.calloutWidgetButtonB, color)
        documentViewPdf.apply {
            setLineColor(color)
            setSelectionInkColor(color)
        }
    }

    /**
     * Starts the picker from the view's current line color.
     */
    private fun openColorPicker() {
        binding.colorPickerFragment.visibility = VISIBLE
        InkColorFragment.instance?.colorPickerOpened(mDocumentView.lineColor)
    }

    /**
     * Stores the picked color before clearing the picker's selection, then hides it.
     */
    private fun closeColorPicker() {
        InkColorFragment.instance?.storeSelectedColor()
        InkColorFragment.instance?.purgeSelectedColor()
        binding.colorPickerFragment.visibility = GONE
    }

    /**
     * Closes the keyboard and turns off edit modes so no tool stays active under the menu. It then
     * refreshes the shared menu items through the base setupMenuOptions, not this override, so the
     * PDF-specific listeners are not rebuilt. Share-as-PDF is hidden in this menu.
     */
    private fun showMenuOptions() {
        Utilities.hideKeyboard(context)
        editRibbonFragment.turnOffModes()
        super.setupMenuOptions()
        fileOperationsBinding.menuBtnShareAsPdf.visibility = View.GONE
        binding.buttonMore.setBackgroundResource(com.artifex.sonui.editor.resources.R.drawable.sodk_editor_mui_tab_button_hl)
        binding.menuOptionsScrollView.visibility = VISIBLE
        binding.backgroundBlockerView.visibility = VISIBLE
    }

    override fun hideMenuOptions() {
        binding.buttonMore.setBackgroundResource(com.artifex.sonui.editor.resources.R.drawable.sodk_editor_mui_tab_button)
        binding.menuOptionsScrollView.visibility = INVISIBLE
        binding.backgroundBlockerView.visibility = INVISIBLE
    }

    /**
     * GONE takes these views out of the layout. showUI brings back only the header and footer, so
     * ribbons and tool panels stay hidden until toggled again.
     */
    override fun hideUI() {
        binding.header.visibility = GONE
        binding.footer.visibility = GONE
        binding.editRibbon.visibility = GONE
        binding.redactionsRibbon.visibility = GONE
        binding.signaturesRibbon.visibility = GONE
        binding.drawingToolsFragmentContainer.visibility = GONE
        binding.placementToolsFragmentContainer.visibility = GONE
        binding.textToolsFragmentContainer.visibility = GONE
    }

    override fun showUI() {
        binding.header.visibility = VISIBLE
        binding.footer.visibility = VISIBLE
    }

    /**
     * Back handling closes one layer per call, in this order: page info dialog, color picker,
     * menu. Only when none is open does the base close behavior run.
     */
    override fun aboutToClose() {
        if(binding.pagesViewInfoOptionsContainer.visibility == VISIBLE){
            hidePageViewInfoDialog(binding.pagesViewInfoOptionsContainer ,binding.backgroundBlockerView)
        }else if(binding.colorPickerFragment.visibility == VISIBLE){
            closeColorPicker()
        }else if(binding.menuOptionsScrollView.visibility == VISIBLE){
            hideMenuOptions()
        }else{
            super.aboutToClose()
        }
    }

    /**
     * btn.isSelected already holds the new state. The open ribbon's height, or 0 when closing,
     * resizes the document view, and onViewChanged moves the callout to match.
     */
    fun toggleEditRibbon(btn: ImageButton) {
        deselectRibbonUI()
        binding.redactionsRibbon.visibility = INVISIBLE
        binding.signaturesRibbon.visibility = INVISIBLE

        val ribbonHeight: Int = if (btn.isSelected) {
            binding.editRibbon.visibility = VISIBLE
            binding.editRibbon.height
        } else {
            binding.editRibbon.visibility = INVISIBLE
            0
        }
        updateDocumentViewConstraints(ribbonHeight)
        onViewChanged()

        setIconSelected(binding.buttonToggleRedactionsRibbon, false)
        setIconSelected(binding.buttonToggleSignatureRibbon, false)
        setIconSelected(btn, btn.isSelected)
    }

    /**
     * Same flow as the edit toggle, for the redactions ribbon.
     */
    fun toggleRedactionsRibbon(btn: ImageButton) {
        deselectRibbonUI()
        binding.editRibbon.visibility = INVISIBLE
        binding.signaturesRibbon.visibility = INVISIBLE

        val ribbonHeight : Int = if (btn.isSelected) {
            binding.redactionsRibbon.visibility = VISIBLE
            binding.redactionsRibbon.height
        } else {
            binding.redactionsRibbon.visibility = INVISIBLE
            0
        }

        updateDocumentViewConstraints(ribbonHeight)

        onViewChanged()

        setIconSelected(binding.buttonToggleEditRibbon, false)
        setIconSelected(binding.buttonToggleSignatureRibbon, false)
        setIconSelected(btn, btn.isSelected)
    }

    /**
     * Same flow as the edit toggle, for the signatures ribbon.
     */
    fun toggleSignaturesRibbon(btn: ImageButton) {
        deselectRibbonUI()
        binding.editRibbon.visibility = INVISIBLE
        binding.redactionsRibbon.visibility = INVISIBLE

        val ribbonHeight : Int = if (btn.isSelected) {
            binding.signaturesRibbon.visibility = VISIBLE
            binding.signaturesRibbon.height
        } else {
            binding.signaturesRibbon.visibility = INVISIBLE
            0
        }

        updateDocumentViewConstraints(ribbonHeight)

        onViewChanged()
        setIconSelected(binding.buttonToggleEditRibbon, false)
        setIconSelected(binding.buttonToggleRedactionsRibbon, false)
        setIconSelected(btn, btn.isSelected)
    }

    /**
     * The base menu items are refreshed only while the menu is open. The TOC button is enabled and
     * dimmed to match whether the document has a table of contents, and then each ribbon and the
     * footer refresh.
     */
    override fun updateUI() {
        super.updateUI()
        if(binding.menuOptionsScrollView.visibility == View.VISIBLE){
            super.setupMenuOptions()
        }
        binding.buttonTOC.isEnabled = documentViewPdf.isTOCEnabled
        binding.buttonTOC.alpha = if(documentViewPdf.isTOCEnabled)enabledAlpha else disabledAlpha
        editRibbonFragment.updateUI()
        redactionsRibbonFragment.updateUI()
        signaturesRibbonFragment.updateUI()
        updateFooter(fragmentDocumentFooterBinding)
    }

    /**
     * If data leak handlers are registered, they take over text export with the file name, "txt"
     * and the session's document. Otherwise the user picks a Uri, the text is exported to a temp
     * file, and that file is copied to the Uri. A toast reports the result, and updateUI runs
     * after the export or on cancel, but not when the Uri is null.
     */
    private fun onPDFExportAsButton() {
        val dataLeakHandlers = Utilities.getDataLeakHandlers()
        if (dataLeakHandlers != null) {
            val doc: ArDkDoc = NUIDocView.currentNUIDocView().session.doc
            filename = FileUtils.filenameFromUri(context, originalFileUri)
            dataLeakHandlers.exportPdfAsHandler(filename, "txt", doc)
        } else {

            val documentView: DocumentViewPdf = documentViewPdf
            openFileBrowser(BROWSER_EXPORT_TXT, object : DocumentFragment.OnFileChosenListener {
                override fun done(success: Boolean?, uri: Uri?) {
                    if(success == true) {
                        if (uri != null) {
                            // create a real temp path for the file
                            val tempName = UUID.randomUUID().toString()
                            val tempPath = File(documentFolder, tempName).absolutePath
                            documentView.exportTo(tempPath, "txt") { r, d ->
                                var copied = false
                                if (r == 0) {
                                    val c = context
                                    copied = FileUtils.copyLocalToUri(c, tempPath, uri)
                                }
                                // A failed export (r not 0) or a failed copy shows the error
                                // toast; only both succeeding shows completion.
                                if (!copied || r != 0) Toast.makeText(
                                    activity, R.string.phoenix_ui_export_error, Toast.LENGTH_SHORT
                                ).show() else Toast.makeText(
                                    activity,
                                    R.string.phoenix_ui_export_complete,
                                    Toast.LENGTH_SHORT
                                ).show()

                                updateUI()

                            }
                        } else {
                            Toast.makeText(
                                activity, R.string.phoenix_ui_save_error, Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    else
                    {
                        updateUI()
                    }
                }
            })
        }
    }

    /**
     * Both widgets start hidden until onViewChanged places them. The click handlers check the
     * selection again when clicked, not when set up.
     */
    private fun setupSelectionMenu() {
        binding.calloutWidget.visibility = INVISIBLE
        binding.infoWidget.visibility = INVISIBLE
        binding.calloutWidgetButtonA.setOnClickListener{
            // Delete takes priority. Text is copied only when the selection cannot be deleted and
            // some text is selected.
            if(documentViewPdf.canDeleteSelection()) processDeleteAction() else if (documentViewPdf.selectedText!= null) {
                val text : String = documentViewPdf.selectedText!!
                ArDkLib.getClipboardHandler().putPlainTextToClipboard(text)
                Toast.makeText(activity, getString(R.string.phoenix_ui_msg_text_copied_to_clipboard), Toast.LENGTH_SHORT).show()
            }
        }

        binding.calloutWidgetButtonB.setOnClickListener{
            if(documentViewPdf.canDeleteSelection()) {
                // open the style formatter
                editRibbonFragment.toggleStyleFormatterMode()
            }
        }

        binding.infoWidgetButton.setOnClickListener{
            if(documentViewPdf.isSelectionLink)documentViewPdf.updateSelectedLinkDestination()
        }
    }

    /**
     * One outline entry as the document reports it; level and tabIndent are filled in later by
     * TocContentCreate.addItem.
     */
    private class TocData internal constructor(
            var handle: Int,
            var parentHandle: Int,
            var page: Int,
            var label: String,
            var url: String,
            var x: Float,
            var y: Float
    ) {
        var level = 0
        var tabIndent: String = ""
    }

    /**
     * Builds the outline list in arrival order and works out each entry's depth by walking parent
     * handles through entries already seen. A parentHandle of 0 marks a top-level entry.
     */
    private class TocContentCreate {
        val listEntries = ArrayList<TocData>()
        private val mapEntries = HashMap<Int, TocData>()
        fun addItem(item: TocData) {
            mapEntries[item.handle] = item
            var level = 0
            var d: TocData? = item
            // For A(1, parent 0), B(2, parent 1), C(3, parent 2), the levels are 0, 1 and 2. A
            // parent not seen yet stops the walk after one level, and a repeated handle replaces
            // the map entry while the list keeps both.
            while (d != null && d.parentHandle != 0) {
                level++
                d = mapEntries[d.parentHandle]
            }
            item.level = level
            var indent = ""
            // Each level adds eight spaces, so C above gets sixteen before its label.
            for (i in 0 until item.level) {
                indent += "        "
            }
            item.tabIndent = indent
            listEntries.add(item)
        }

    }

    /**
     * Collects the outline through the enumeration callbacks and shows the dialog only in done(),
     * once every entry has been added.
     */
    @SuppressLint("InflateParams")
    private fun displayTOC() {
        val tocData = TocContentCreate()
        documentViewPdf.enumeratePdfToc(object : DocumentView.EnumeratePdfTocListener {
            override fun nextTocEntry(
                    handle: Int,
                    parent: Int,
                    page: Int,
                    label: String,
                    url: String,
                    x: Float,
                    y: Float
            ) {
                tocData.addItem(TocData(handle, parent, page, label, url, x, y))
            }

            override fun done() {
                val entries = tocData.listEntries
                val strings = Array(entries.size) { i -> entries[i].tabIndent + entries[i].label }
                val builder = AlertDialog.Builder(context, R.style.Theme_ModernUI_Dialog)
                builder.setTitle(getString(R.string.phoenix_ui_table_of_contents))
                builder.setItems(strings) { dialog, index ->
                    val data = entries[index]
                    // Entries with a page index of 0 or more jump inside the document to a 1x1
                    // rect at the entry's x, y. Others open their url through an ACTION_VIEW
                    // intent.
                    if (data.page >= 0) {
                        val loc = RectF(data.x, data.y, data.x + 1, data.y + 1)
                        documentViewPdf.gotoInternalLocation(data.page, loc)
                    } else
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(data.url)))
                }
                builder.create().show()
            }
        })
    }

}
