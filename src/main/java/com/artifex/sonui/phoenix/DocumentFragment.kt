/*
 * Hosts a document editor view in a fragment and connects it to the activity's lifecycle, the back
 * key and the file menu. The host activity supplies the start data (a session, a saved file state
 * or a URI) and the DocumentView before onStart. On the first onStart, finishStart wires the
 * listeners and starts loading in one of three modes. Save As, Save As PDF, print, share, share as
 * PDF and open-in each hand off to the data leak handlers when these exist. Otherwise they save to
 * an internal or temporary path and copy the result out through the Storage Access Framework or a
 * FileProvider URI. The shared mSaveInProgress flag stops a new save, print or share from starting
 * while one is still running, and subclasses build the visible UI through the open hooks.
 */
package com.artifex.sonui.phoenix

import android.app.Activity
import android.app.AlertDialog
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import com.artifex.solib.ArDkDoc
import com.artifex.solib.ArDkUtils
import com.artifex.solib.ConfigOptions
import com.artifex.solib.FileUtils
import com.artifex.solib.SODocSaveListener
import com.artifex.sonui.editor.DocumentListener
import com.artifex.sonui.editor.DocumentView
import com.artifex.sonui.editor.NUIDocView
import com.artifex.sonui.editor.NUIView
import com.artifex.sonui.editor.SODocSession
import com.artifex.sonui.editor.SOFileState
import com.artifex.sonui.editor.SOSaveAsComplete
import com.artifex.sonui.editor.Utilities
import com.artifex.sonui.phoenix.databinding.FileOperationsBinding
import com.artifex.sonui.phoenix.databinding.FragmentDocumentFooterBinding
import com.artifex.sonui.phoenix.databinding.PagesViewInfoButtonBinding
import com.artifex.sonui.phoenix.databinding.PagesViewInfoOptionsBinding
import java.io.File
import java.util.UUID

/**
 * Open base class: subclasses supply the layout pieces through the open getters and hooks, and
 * this class drives the document view and the file operations. It returns no view from
 * onCreateView, so whatever it displays is arranged through the host activity and those hooks.
 */
open class DocumentFragment : Fragment() {
    /**
     * Used only when createSession is true; that start path dereferences it with !!, so it must
     * then be non-null.
     */
    var session: SODocSession? = null
    /**
     * Start data for the second mode, used when createSession is false and this is non-null. Its
     * opened path becomes originalFileUri.
     */
    var state: SOFileState? = null
    /**
     * Input for the third start mode and afterwards the target that plain Save copies back to.
     * Save As replaces it with the chosen URI.
     */
    var originalFileUri: Uri? = null
    var createSession: Boolean = false
    /**
     * When true, aboutToClose skips every panel check and the unsaved-changes prompt and exits at
     * once.
     */
    var quickExit: Boolean = false
    /**
     * Passed to the document view only in the URI start mode.
     */
    var isTemplate: Boolean = false
    /**
     * Passed to the document view only when starting from a session.
     */
    var foreignData: String? = null
    var customDocData: String? = null
    /**
     * Reads the options from the host activity on every access. The fragment must be attached to a
     * DefaultUIActivity, otherwise the cast throws.
     */
    val configOptions: ConfigOptions
        get() {
            val activity = getActivity() as DefaultUIActivity
            return activity.getDocConfigOptions()
        }

    private val debugTag = "DocumentFragment"

    var defaultActivity: DefaultUIActivity? = null
    /**
     * Must be assigned before onStart runs finishStart, because reading an uninitialised lateinit
     * property throws.
     */
    lateinit var mDocumentView: DocumentView
    protected var started: Boolean = false
    /**
     * Set before setupUI runs, so setup happens once per fragment instance even though onStart
     * runs each time the fragment becomes visible.
     */
    protected var setupDone: Boolean = false
    /**
     * Latches on the first onPageLoaded, so onSomePagesLoaded runs and the page-change listener is
     * attached only once.
     */
    protected var somePagesLoaded: Boolean = false
    /**
     * Last view geometry from the document listener. It is stored before the onViewChanged hook
     * runs, so overrides read the new values.
     */
    protected var scale: Float = 0f
    protected var scrollX: Int = 0
    protected var scrollY: Int = 0
    protected var selectionRect: Rect? = null
    /**
     * Nullable backing fields; the non-null getters below throw if used while the field is still
     * null, which is why updateUI tests the backing field first.
     */
    protected var _pagesViewInfoButtonBinding: PagesViewInfoButtonBinding? = null
    protected var _pagesViewInfoOptionsBinding: PagesViewInfoOptionsBinding? = null
    protected val pagesViewInfoButtonBinding get() = _pagesViewInfoButtonBinding!!
    protected val pagesViewInfoOptionsBinding get() = _pagesViewInfoOptionsBinding!!
    protected open fun showUI() {}
    protected open fun hideUI() {}
    /**
     * Hiding and then showing again returns every subclass panel to its default visible state.
     */
    protected open fun resetUI() {
        hideUI()
        showUI()
    }

    // flag - a save is in progress.
    private var mSaveInProgress: Boolean = false

    // file operations for menu...
    val BROWSER_OPEN = 1
    /**
     * These codes only pick the picker action and MIME type in openFileBrowser. BROWSER_OPEN is
     * the only one that opens an existing document; every other value creates a new one.
     */
    val BROWSER_SAVE = 2
    val BROWSER_SAVE_PDF = 3
    val BROWSER_EXPORT_TXT = 4
    /**
     * Registered in onCreate; each launch delivers its result to whichever fileChosenListener is
     * stored at that moment.
     */
    private var resultLauncher: ActivityResultLauncher<Intent>? = null
    private var fileChosenListener: OnFileChosenListener? = null
    /**
     * Empty until onCreate fills it in. deleteTempFiles does nothing while it is empty.
     */
    var documentFolder: String = ""
    /**
     * Shown in the footer and used by openFileBrowser to guess the MIME type for a plain Save As.
     */
    protected var filename: String = ""

    // Top Bar
    protected var mTopBarHeight: Int = 0
    open protected fun getMenuOptionsView(): ScrollView? = null
    open protected fun getSearchFragment(): FragmentContainerView? = null
    open protected fun getStyleFormatterFragment(): FragmentContainerView? = null

    /**
     * updateUI, updateFooter and setupMenuOptions pair these with setEnabled so a disabled control
     * is drawn at half opacity.
     */
    protected val enabledAlpha = 1.0f
    protected val disabledAlpha = 0.5f
    protected var annotationColor: Int = Color.parseColor("#FFFF0000")

    // ViewBinding
    protected var _fileOperationsBinding: FileOperationsBinding? = null
    protected val fileOperationsBinding get() = _fileOperationsBinding!!

    protected open fun setupUI() {}

    /**
     * The Activity Result API requires launchers to be registered before the fragment is started,
     * which is why registration happens here and before super.onCreate. When no listener is stored
     * the result is dropped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val listener = fileChosenListener ?: return@registerForActivityResult

            var ok = false
            var uri: Uri? = null
            // ok becomes true on RESULT_OK even if the returned intent carries no URI. Listeners
            // therefore check the URI separately and report a save error when it is null.
            if (result.resultCode == Activity.RESULT_OK) {
                uri = result.data?.data
                ok = true
            }

            listener.done(ok, uri)
        }

        super.onCreate(savedInstanceState)

        // make a temporary folder for stuff
        documentFolder = FileUtils.getTempPathRoot(context) + File.separator + "_default_ui_temp_files" + File.separator
        // The folder is <temp root>/_default_ui_temp_files/ and is created here if missing. Save
        // and export flows write temporary files into it under random UUID names.
        File(documentFolder).mkdirs()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Hands this fragment to the host activity. Returning null means the fragment contributes
        // no view of its own.
        val activity = getActivity() as DefaultUIActivity
        activity.setDocFragmentStartData(this)
        return null
    }

    override fun onStart() {
        super.onStart()
        // onStart also runs after the app returns from the background, so the guard keeps the
        // document from being started a second time.
        if (!setupDone) {
            setupDone = true;
            setupUI()
            finishStart()
        }
    }


    /**
     * Runs once from onStart. It applies the config, installs the state and document listeners,
     * removes leftover temp files, starts the document view in one of three modes, resumes it, and
     * then hooks the back key and UI-update requests.
     */
    private fun finishStart() {

        // hold a reference to the search interface
        SearchFragment.instance?.prepare(mDocumentView)

        // initialise with new ia state
        mDocumentView.setDocConfigOptions(configOptions)
        mDocumentView.setDocDataLeakHandler(Utilities.getDataLeakHandlers())

        // set up the document state listener
        mDocumentView.setDocStateListener(object : NUIView.DocStateListener {
            override fun docLoaded() {}
            // The view reports it has finished with the document, and the fragment closes the
            // whole activity.
            override fun done() {
                exit()
            }
        })

        // remove any leftover temporary files
        deleteTempFiles()

        // Set up the document listener
        mDocumentView.setDocumentListener(object : DocumentListener {
            override fun onPasswordRequired() {
                Log.i(debugTag, "onPasswordRequired")
                handlePassword()
            }

            override fun onDocCompleted() {
                Log.i(debugTag, "onDocCompleted")
                updateUI()
            }

            // Only the first loaded page does any work. It fires the onSomePagesLoaded hook and
            // starts forwarding page changes as display text to updatePageNumber.
            override fun onPageLoaded(pageIndex: Int) {
                if (!somePagesLoaded) {
                    somePagesLoaded = true;
                    onSomePagesLoaded()
                    mDocumentView.setPageChangeListener { page ->
                        val text =
                            mDocumentView.getPageNumberDisplayText(page)
                        updatePageNumber(text)
                    }
                }
            }

            override fun onViewChanged(
                newScale: Float,
                newScrollX: Int,
                newScrollY: Int,
                newSelectionRect: Rect?
            ) {
                // Cache the view state before calling the hook, so overrides of onViewChanged see
                // the current scale, scroll and selection.
                scale = newScale
                scrollX = newScrollX
                scrollY = newScrollY
                selectionRect = newSelectionRect
                this@DocumentFragment.onViewChanged()
            }
        })

        mDocumentView.setShowLegacyUI(false)

        // Exactly one mode starts the document: a session when createSession is true, else a saved
        // file state when one is set, else originalFileUri. In every mode filename and
        // originalFileUri are set for the footer and later saves.
        if (createSession == true) {
            filename = session!!.getFileName()
            mDocumentView.start(session, null, foreignData)
            // Uri.fromFile gives a file-scheme URI, so a later plain Save from this mode takes the
            // direct-save branch of onSaveButton rather than the copy branch.
            originalFileUri = Uri.fromFile(File(session!!.getUserPath()))
        } else if (state != null) {
            filename = state!!.getFileName()
            originalFileUri = Uri.fromFile(File(state!!.getOpenedPath()))
            mDocumentView.start(state, null)
        } else {
            // Only this mode can leave originalFileUri with a content scheme, which sends plain
            // Save through the temp-file-and-copy path.
            filename = FileUtils.fileNameFromUri(context, originalFileUri)
            mDocumentView.start(originalFileUri, 0, false, isTemplate)
        }

        // resume the document view once it has been started
        mDocumentView.onResume()

        // notify the back key handler
        mDocumentView.setGoBackHandler {
            // Returning true tells the view the back key was consumed; aboutToClose then decides
            // whether to close a panel or the document.
            aboutToClose()
            true
        }

        // update the UI when requested
        mDocumentView.setOnUpdateUI {
            updateUI()
        }
    }

    protected open fun onViewChanged() {}
    protected open fun onSomePagesLoaded() {}
    protected open fun updateUI() {

        // Subclasses that never inflate the page options leave the field null, and the method then
        // does nothing.
        if (_pagesViewInfoOptionsBinding == null)
            return

        // Previous and next follow the view's navigation history, not page order, so each button
        // is enabled only when there is history in that direction.
        if (mDocumentView.hasPreviousHistory()) {
            pagesViewInfoOptionsBinding.infoBtnPreviousPage.setEnabled(true)
            pagesViewInfoOptionsBinding.infoBtnPreviousPage.alpha = enabledAlpha
        } else {
            pagesViewInfoOptionsBinding.infoBtnPreviousPage.setEnabled(false)
            pagesViewInfoOptionsBinding.infoBtnPreviousPage.alpha = disabledAlpha
        }
        if (mDocumentView.hasNextHistory()) {
            pagesViewInfoOptionsBinding.infoBtnNextPage.setEnabled(true)
            pagesViewInfoOptionsBinding.infoBtnNextPage.alpha = enabledAlpha
        } else {
            pagesViewInfoOptionsBinding.infoBtnNextPage.setEnabled(false)
            pagesViewInfoOptionsBinding.infoBtnNextPage.alpha = disabledAlpha
        }

    }

    fun deleteTempFiles() {
        // Clears the fragment's temporary save folder. It is skipped while documentFolder is still
        // empty, before onCreate has run.
        if (documentFolder.length > 0) {
            FileUtils.deleteRecursive(documentFolder, false)
        }
    }

    /**
     * Subclasses return true to make the save-changes prompt use Save As for template documents;
     * the default false keeps plain Save.
     */
    open fun doTemplateCheckOnClose(): Boolean {
        return false
    }

    /**
     * Each back press closes only the topmost layer, in this order: quick exit, style formatter,
     * search panel, menu options, soft keyboard, and finally the document itself. With unsaved
     * changes the user picks save, continue editing or discard; otherwise the activity finishes at
     * once.
     */
    open fun aboutToClose() {

        // if we want to exit quickly, then do so
        if (quickExit) {
            exit()
            return
        }

        // if the format bar is displayed, exit it
        if (getStyleFormatterFragment()?.getVisibility() == View.VISIBLE) {
            // When the style formatter container is visible, a child fragment with this tag is
            // assumed to exist; the !! throws otherwise.
            val sff =
                childFragmentManager.findFragmentByTag("style_formatter_fragment") as StyleFormatterFragment?
            sff!!.onHide()
            getStyleFormatterFragment()?.setVisibility(View.INVISIBLE)
            return
        }

        // if the search fragment is visible, close it
        if (getSearchFragment()?.getVisibility() == View.VISIBLE) {
            SearchFragment.instance?.closeSearch()
            return
        }

        // if the menu options are displayed then hide them and return
        if (getMenuOptionsView()?.getVisibility() == View.VISIBLE) {
            hideMenuOptions()
            return
        }

        // if the keyboard is visible then hide it first and return
        if (mDocumentView.isKeyboardVisible()) {
            Utilities.hideKeyboard(context)
            return
        }

        // We need to exit this document. If there have been changes, prompt the user to save them
        if (mDocumentView.isDocumentModified()) {

            // Prompt to save changes
            val builder = AlertDialog.Builder(
                ContextThemeWrapper(context, R.style.Theme_ModernUI_Dialog)
            )
            builder.setTitle(getString(R.string.phoenix_ui_exit_confirmation_title))

            // save changes
            builder.setPositiveButton(getString(R.string.phoenix_ui_save_changes)) { dialog, id ->
                dialog.cancel()

                // it is time to request an exit. But if we are on a template we might want to save as.
                var template = doTemplateCheckOnClose()

                // Check if we want to intercept the save and do save as for a template file
                if (template) {
                    val session = session
                    val fileState = session?.getFileState()
                    // A template request falls back to plain Save when the session's file state
                    // says the file is not a template. With no session or no file state, the Save
                    // As path is kept.
                    if ((session != null) && (fileState != null) && !fileState.isTemplate())
                        template = false
                }

                // defer the exit call until it is really done
                if (template)
                    // exit is passed as the completion runnable, so the activity closes only after
                    // a successful save. A cancelled picker or a failed save leaves the user in
                    // the editor.
                    onSaveAsButton {
                        exit()
                    }
                else
                    onSaveButton {
                        exit()
                    }
            }

            // continue editing
            builder.setNeutralButton(getString(R.string.phoenix_ui_continue_editing)) { dialog, id ->
                dialog.cancel()

                // stay on the editor, just close the dialog
            }

            // discard changes
            builder.setNegativeButton(getString(R.string.phoenix_ui_discard_changes)) { dialog, id ->
                dialog.cancel()
                // Discarding closes without saving; exit still finishes the view and deletes temp
                // files.
                exit()
            }
            builder.create().show()

        } else {
            exit()
        }
    }

    protected open fun hideMenuOptions() {}

    /**
     * Finishes the document view first, then clears the temp folder, then finishes the host
     * activity if the fragment is still attached.
     */
    fun exit() {
        mDocumentView.finish()
        deleteTempFiles()
        val activity = getActivity()
        activity?.finish()
    }

    protected open fun updatePageNumber(text: String) {}

    /**
     * Tapping hides the UI chrome and zeroes the document view's margins so it fills the space.
     * The callback given to enterFullScreen restores the chrome when full screen ends. The
     * listener is set even when full screen is disabled, but the button is then hidden.
     */
    protected fun setupFullScreenReader(button: ImageButton) {
        button.setOnClickListener {
            hideUI()
            Toast.makeText(
                getActivity(),
                getString(R.string.phoenix_ui_fullscreen_warning),
                Toast.LENGTH_SHORT
            ).show()
            val params = mDocumentView.getLayoutParams() as ViewGroup.MarginLayoutParams
            params.setMargins(0, 0, 0, 0)
            mDocumentView.setLayoutParams(params)
            mDocumentView.enterFullScreen {
                resetUI()
                updateUI()
            }
        }
        if (!configOptions.isFullscreenEnabled()) {
            button.visibility = View.GONE
        }
    }

    /**
     * Opening search pushes the document view down by the panel height, or 0 when no search
     * fragment instance exists, so the panel does not cover the page.
     */
    protected open fun setupSearch(button: ImageButton) {
        button.setOnClickListener {
            resetUI()
            getSearchFragment()?.setVisibility(View.VISIBLE)
            SearchFragment.instance?.focusInput()
            updateDocumentViewConstraints(
                SearchFragment.instance?.panelHeight ?: 0
            )
        }
        // Attached to the instance that exists at setup time. Closing the panel hides its
        // container and puts the document view's top margin back to 0.
        SearchFragment.instance?.mSearchListener = (object : SearchFragment.SearchListener {
            override fun onClose() {
                getSearchFragment()?.setVisibility(View.GONE)
                updateDocumentViewConstraints(0)
            }

            override fun searchBackward(mText: String) {
                mDocumentView.searchBackward(mText)
            }

            override fun searchForward(mText: String) {
                mDocumentView.searchForward(mText)
            }
        })
    }

    /**
     * Undo and redo listeners are attached even when editing is off; the buttons are just hidden.
     * The thumbnail button toggles the page list open or shut based on its current visibility.
     */
    protected open fun setupFooter(footer: FragmentDocumentFooterBinding) {

        // Undo and Redo - hide them if editing is disabled
        if (!configOptions.isEditingEnabled()) {
            footer.buttonUndo.visibility = View.GONE
            footer.buttonRedo.visibility = View.GONE
        }

        footer.buttonUndo.setOnClickListener {
            mDocumentView.undo()
        }
        footer.buttonRedo.setOnClickListener {
            mDocumentView.redo()
        }

        footer.buttonThumbnailer.setOnClickListener {
            val open = mDocumentView.isPageListVisible()
            if (open) mDocumentView.hidePageList()
            else mDocumentView.showPageList()
        }

    }

    /**
     * The close button is shown only on Chromebooks, where it runs the same layered close as the
     * back key.
     */
    protected open fun setupCloseButton(button: ImageButton) {
        // Close button
        if (Utilities.isChromebook(context)) {
            button.visibility = View.VISIBLE
            button.setOnClickListener { aboutToClose() }
        } else {
            button.visibility = View.GONE
        }
    }

    /**
     * Refreshes the footer from the view's current undo and redo state; it must be called again
     * after each edit to stay current.
     */
    protected fun updateFooter(footer: FragmentDocumentFooterBinding) {
        // Update the footer view
        footer.fileName.text = filename

        if (mDocumentView.canUndo()) {
            footer.buttonUndo.setEnabled(true)
            footer.buttonUndo.alpha = enabledAlpha
        } else {
            footer.buttonUndo.setEnabled(false)
            footer.buttonUndo.alpha = disabledAlpha
        }
        if (mDocumentView.canRedo()) {
            footer.buttonRedo.setEnabled(true)
            footer.buttonRedo.alpha = enabledAlpha
        } else {
            footer.buttonRedo.setEnabled(false)
            footer.buttonRedo.alpha = disabledAlpha
        }
    }

    /**
     * Inflates the info button into infoLayout. The options binding must already be set, because
     * the non-null getter throws otherwise. Tapping the button shows the options panel with a
     * blocker view behind it, and tapping the blocker hides both again.
     */
    protected open fun setupPagesView(
        inflater: LayoutInflater,
        infoLayout: LinearLayout,
        infoDialoglayout: LinearLayout,
        blockerView: FrameLayout
    ) {

        _pagesViewInfoButtonBinding = PagesViewInfoButtonBinding.inflate(inflater, infoLayout)
        infoLayout.visibility = View.VISIBLE

        // The reflow row is only ever made visible here, never hidden, so a layout that shows it
        // by default keeps it for documents without reflow.
        if (mDocumentView.hasReflow()) {
            pagesViewInfoOptionsBinding.infoReflowContainer.visibility =
                View.VISIBLE
        }
        val infoButton = pagesViewInfoButtonBinding.infoButton

        infoButton.setOnClickListener {
            blockerView.visibility = View.VISIBLE
            infoDialoglayout.visibility = View.VISIBLE
            blockerView.setOnClickListener { hidePageViewInfoDialog(infoDialoglayout, blockerView) }
        }

        // This section relates to the functionality items in the LinearLayout.
        // First and Last page buttons
        val infoBtnFirstPage = pagesViewInfoOptionsBinding.infoBtnFirstPage
        infoBtnFirstPage.setOnClickListener {
            mDocumentView.firstPage()
        }
        val infoBtnLastPage = pagesViewInfoOptionsBinding.infoBtnLastPage
        infoBtnLastPage.setOnClickListener {
            mDocumentView.lastPage()
        }
        // Previous and Next page buttons
        val infoBtnPreviousPage = pagesViewInfoOptionsBinding.infoBtnPreviousPage
        // Previous and next move through the view's navigation history, which matches how updateUI
        // enables these two buttons.
        infoBtnPreviousPage.setOnClickListener {
            mDocumentView.historyPrevious()
        }
        val infoBtnNextPage = pagesViewInfoOptionsBinding.infoBtnNextPage
        infoBtnNextPage.setOnClickListener {
            mDocumentView.historyNext()
        }

        // Switch for Reflow, if the document is Reflowable.
        val infoSwitchReflow = pagesViewInfoOptionsBinding.infoSwitchReflow
        // The switch's checked value is ignored. Each change reads the view's flow mode: 1
        // switches to reflow and any other value switches to normal, so every toggle flips the
        // mode.
        infoSwitchReflow.setOnCheckedChangeListener { _, _ ->
            val currentFlowMode = mDocumentView.getFlowMode()
            if (currentFlowMode == 1) {
                mDocumentView.setFlowModeReflow()
            } else {
                mDocumentView.setFlowModeNormal()
            }
        }
    }

    protected fun hidePageViewInfoDialog(
        infoDialoglayout: LinearLayout,
        blockerView: FrameLayout
    ) {
        blockerView.visibility = View.INVISIBLE
        infoDialoglayout.visibility = View.GONE
    }

    /**
     * Attaches a handler to every file-menu button and sets its visibility from the config
     * options; the Save button also gets an enabled state. Save and Save As finish by calling
     * updateUI rather than exiting.
     */
    protected open fun setupMenuOptions() {

        // Save option if document can be saved
        var button: View = fileOperationsBinding.menuBtnSave
        button.setOnClickListener {
            onSaveButton { updateUI() }
        }

        if (configOptions.isSaveEnabled()) {
            button.visibility = View.VISIBLE
        } else {
            button.visibility = View.GONE
        }

        // disable the save button if the doc is unmodified, has no session or the file is a template
        var nuiDocView = NUIDocView.currentNUIDocView()
        var session = nuiDocView?.getSession()
        var fileState = session?.getFileState()

        // Save is disabled when nothing has changed, when there is no session or file state, or
        // when the file is a template, which leaves Save As as the way to store a template.
        if (!mDocumentView.isDocumentModified() || session == null || fileState == null || fileState.isTemplate()) {
            button.setEnabled(false)
            button.alpha = disabledAlpha
        } else {
            button.setEnabled(true)
            button.alpha = enabledAlpha
        }

        // Save As option to save as a different document type
        button = fileOperationsBinding.menuBtnSaveAs
        button.setOnClickListener {
            onSaveAsButton { updateUI() }
        }
        if (configOptions.isSaveAsEnabled()) {
            button.visibility = View.VISIBLE
        } else {
            button.visibility = View.GONE
        }

        // Save As PDF option to save as a different document type
        button = fileOperationsBinding.menuBtnSavePdf
        button.setOnClickListener {
            onSaveAsPdfButton()
        }
        // Visibility is changed only when the view asks for the Save As PDF button to be
        // configured; otherwise the layout's default visibility stays.
        if (mDocumentView.shouldConfigureSaveAsPDFButton()) {
            if (configOptions.isSaveAsPdfEnabled()) {
                button.visibility = View.VISIBLE
            } else {
                button.visibility = View.GONE
            }
        }

        // Print option
        button = fileOperationsBinding.menuBtnPrint
        button.setOnClickListener {
            onPrintButton()
        }
        // Printing counts as available if either normal or secure printing is enabled.
        if (!configOptions.isPrintingEnabled() && !configOptions.isSecurePrintingEnabled()) {
            button.visibility = View.GONE
        } else {
            button.visibility = View.VISIBLE
        }

        // Share option
        button = fileOperationsBinding.menuBtnShare
        button.setOnClickListener {
            onShareButton()
        }
        if (configOptions.isShareEnabled()) {
            button.visibility = View.VISIBLE
        } else {
            button.visibility = View.GONE
        }

        // Open In option
        button = fileOperationsBinding.menuBtnOpenIn
        button.setOnClickListener {
            onOpenInButton()
        }
        if (configOptions.isOpenInEnabled()) {
            button.visibility = View.VISIBLE
        } else {
            button.visibility = View.GONE
        }

        // Share As PDF option
        button = fileOperationsBinding.menuBtnShareAsPdf
        button.setOnClickListener {
            onShareAsPdfButton()
        }
        // Share As PDF is shown only when the view allows it and the config enables it.
        if (!mDocumentView.shouldConfigureShareAsPDFButton() || !configOptions.isShareAsPDFEnabled()) {
            button.visibility = View.GONE
        } else {
            button.visibility = View.VISIBLE
        }
    }


    // process a delete operation. If there is a selection then that is deleted.
    // If there is a redaction selected then that is removed.
    protected fun processDeleteAction() {
        if (mDocumentView.canRemoveRedaction()) {
            mDocumentView.redactRemove()
        } else {
            mDocumentView.deleteSelection()
        }
    }


    /**
     * Saves only a modified document. An unmodified one reports success (0, 0) straight away, so
     * callers take the same copy path either way. In that case saveDone must be non-null, since it
     * is called with !!.
     */
    private fun doInternalSave(filename: String, saveDone: SODocSaveListener?) {
        if (mDocumentView.isDocumentModified()) mDocumentView.saveTo(
            filename,
            saveDone
        ) else saveDone!!.onComplete(0, 0)
    }

    /**
     * Builds a picker intent: BROWSER_OPEN opens an existing document and the other codes create
     * one. Text export asks for text/plain, PDF for application/pdf, and anything else uses the
     * MIME type guessed from the current filename. The optional name pre-fills the title.
     */
    fun openFileBrowser(
        browserType: Int,
        listener: OnFileChosenListener,
        defaultFilename: String? = null
    ) {

        var chooser =
            if (browserType == BROWSER_OPEN)
                Intent(Intent.ACTION_OPEN_DOCUMENT)
            else
                Intent(Intent.ACTION_CREATE_DOCUMENT)
        if (browserType == BROWSER_EXPORT_TXT) {
            chooser.type = "text/plain"
        } else if (browserType == BROWSER_SAVE_PDF) {
            chooser.type = "application/pdf"
        } else {
            chooser.type = Utilities.getMimeType(filename)
        }
        // When no MIME type can be guessed, the picker falls back to PDF and lists every supported
        // type as alternatives.
        if (chooser.type == null) {
            chooser.type = "application/pdf"
            chooser.putExtra(Intent.EXTRA_MIME_TYPES, ArDkUtils.supportedMimeTypes())
        }
        chooser.addCategory(Intent.CATEGORY_OPENABLE)

        // grant read, write and persistable access to the chosen document
        chooser.addFlags(
            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                    Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
        )

        if (defaultFilename != null) {
            chooser.putExtra(Intent.EXTRA_TITLE, defaultFilename)
        }

        // Only one listener is kept. A second call before the first result arrives replaces it, so
        // the earlier caller is never told.
        fileChosenListener = listener
        resultLauncher?.launch(chooser)
    }

    open fun printFileNameInFooter() {}

    /**
     * With leak handlers present, the open-in request goes to them, and nothing happens if the
     * session has no document. Otherwise the file is shared with ACTION_VIEW through
     * shareInternal.
     */
    fun onOpenInButton() {
        val dataLeakHandlers = Utilities.getDataLeakHandlers()
        if (dataLeakHandlers != null) {
            val doc: ArDkDoc? = NUIDocView.currentNUIDocView().getSession().getDoc()
            if (doc != null) {
                dataLeakHandlers.openInHandler(
                    FileUtils.fileNameFromUri(getActivity(), originalFileUri), doc)
            }
            return
        }

        shareInternal(Intent.ACTION_VIEW)

    }

    /**
     * Hands printing to the leak handlers when present. Otherwise it prints under a name derived
     * from the original file, with the busy flag held until the print callback runs.
     */
    fun onPrintButton() {

        val leakHandlers = Utilities.getDataLeakHandlers()
        if (leakHandlers != null) {
            val session = NUIDocView.currentNUIDocView().getSession()
            if (session != null) {
                leakHandlers.printHandler(session)
            }
            return
        }

        // we are currently saving somewhere already. Don't try again.
        if (mSaveInProgress) return

        // get the file name of the original document, and append " - printed.pdf"
        var printFileName: String =
            FileUtils.fileNameFromUri(getActivity(), originalFileUri)
        // Only the last extension is dropped: "report.v2.docx" becomes "report.v2", then
        // "report.v2 - printed.pdf"; a name without a dot, "notes", becomes "notes - printed.pdf".
        if (printFileName.contains(".")) printFileName =
            printFileName.substring(0, printFileName.lastIndexOf('.'))
        printFileName += " - printed.pdf"

        mSaveInProgress = true
        mDocumentView.print(printFileName) {
            mSaveInProgress = false
            Toast.makeText(getActivity(), R.string.phoenix_ui_print_complete, Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Runs savedRunnable only after a successful Save As, by either route. The leak-handler route
     * does so after a reload; the picker route does so after the document has been saved, copied
     * to the chosen URI and reloaded.
     */
    fun onSaveAsButton(savedRunnable: Runnable? = null) {

        val leakHandlers = Utilities.getDataLeakHandlers()
        if (leakHandlers != null) {
            val doc: ArDkDoc? = NUIDocView.currentNUIDocView().getSession().getDoc()
            if (doc != null) {
                leakHandlers.saveAsHandler(
                    FileUtils.fileNameFromUri(getActivity(), originalFileUri),
                    doc,
                    object : SOSaveAsComplete {
                        override fun onFilenameSelected(filename: String?): Boolean {
                            return true
                        }

                        // On success the view reloads and originalFileUri switches to the new
                        // path, so later saves and file names follow the new file.
                        override fun onComplete(result: Int, newPath: String?) {
                            if (result == 0) {
                                mDocumentView.reload()
                                originalFileUri = Uri.parse(newPath)
                                printFileNameInFooter()
                                if (savedRunnable != null) savedRunnable!!.run()
                            }
                        }
                    }
                )
            }
            return
        }

        // we are currently saving somewhere already. Don't try again.
        if (mSaveInProgress) return

        // The busy flag is set only after the user has picked a destination, so while the picker
        // is open another save can still begin.
        openFileBrowser(
            BROWSER_SAVE, object : OnFileChosenListener {
                override fun done(ok: Boolean?, uri: Uri?) {
                    // A null or false result means the picker was cancelled, and nothing is saved.
                    if (ok != true) return
                    if (uri != null) {
                        val nuiDocView = NUIDocView.currentNUIDocView()
                        val session = nuiDocView.getSession()
                        val fileState = session.getFileState()
                        val spinner = Utilities.createAndShowWaitSpinner(requireContext())

                        mSaveInProgress = true
                        val absPath = fileState.getInternalPath()
                        doInternalSave(
                            absPath,
                            SODocSaveListener { result, errorCode ->
                                spinner.dismiss()
                                if (result == 0) {

                                    // Save to the session's internal path first, then copy to the
                                    // chosen URI, because writes to a picker URI go through the
                                    // content resolver.
                                    if (FileUtils.copyLocalToUri(context, absPath, uri)!!) {
                                        fileState.setUserPath(
                                            FileUtils.getFilePathFromContentUri(
                                                requireContext(),
                                                uri
                                            )
                                        )
                                        originalFileUri = uri
                                        printFileNameInFooter()
                                        // After the copy, the user path follows the chosen
                                        // document, and the view reloads from the internal path it
                                        // saved to.
                                        mDocumentView.reload(fileState.getInternalPath())
                                        Toast.makeText(
                                            getActivity(),
                                            R.string.phoenix_ui_save_complete,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                        if (savedRunnable != null) savedRunnable!!.run()

                                    } else {
                                        Toast.makeText(
                                            getActivity(),
                                            R.string.phoenix_ui_save_error,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }

                                } else {

                                    // set an invalid path on an error
                                    fileState.setUserPath(null)

                                    Toast.makeText(
                                        getActivity(),
                                        R.string.phoenix_ui_save_error,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }

                                // Cleared on every result, success or failure, so a later save can
                                // start.
                                mSaveInProgress = false
                            }
                        )
                    } else {
                        Toast.makeText(getActivity(), R.string.phoenix_ui_save_error, Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }

    /**
     * The PDF is exported to a temp file and then copied to the chosen URI; the document's own
     * paths and originalFileUri stay unchanged.
     */
    fun onSaveAsPdfButton() {

        val leakHandlers = Utilities.getDataLeakHandlers()
        if (leakHandlers != null) {
            val doc: ArDkDoc? = NUIDocView.currentNUIDocView().getSession().getDoc()
            if (doc != null) {
                leakHandlers.saveAsPdfHandler(FileUtils.fileNameFromUri(getActivity(), originalFileUri), doc)
            }
            return
        }

        // we are currently saving somewhere already. Don't try again.
        if (mSaveInProgress) return

        val dv = mDocumentView
        openFileBrowser(
            BROWSER_SAVE_PDF, object : OnFileChosenListener {
                override fun done(ok: Boolean?, uri: Uri?) {
                    // A cancelled picker still refreshes the UI, matching the updateUI call after
                    // a finished export.
                    if (ok != true) {
                        updateUI()
                        return
                    }

                    if (uri != null) {
                        val spinner = Utilities.createAndShowWaitSpinner(requireContext())

                        // call the save function.
                        mSaveInProgress = true
                        // A random UUID name in documentFolder keeps exports from overwriting each
                        // other. exit and the next start's deleteTempFiles remove the file.
                        val absPath = File(documentFolder, UUID.randomUUID().toString()).absolutePath
                        dv.exportTo(
                            absPath, "pdf",
                            SODocSaveListener { result, errorCode ->
                                spinner.dismiss()
                                if (result == 0) {
                                    if (FileUtils.copyLocalToUri(context, absPath, uri)!!) {
                                        Toast.makeText(
                                            getActivity(),
                                            R.string.phoenix_ui_save_complete,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    } else {
                                        Toast.makeText(
                                            getActivity(),
                                            R.string.phoenix_ui_save_error,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                } else Toast.makeText(getActivity(), R.string.phoenix_ui_save_error, Toast.LENGTH_SHORT)
                                    .show()
                                mSaveInProgress = false
                                updateUI()
                            }
                        )

                    } else {
                        Toast.makeText(getActivity(), R.string.phoenix_ui_save_error, Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }

    // we are overriding the save handling
    fun onSaveButton(doneRunnable: Runnable) {
        // Ignored while another save, print or share is running. doneRunnable runs only after a
        // successful save and any post-save handler.
        if (mSaveInProgress) return

        // check if we are using content (ie SAF), in which case we must do a manual
        // save and copy - we can't use copy or move through the Storage Access
        // Framework.

        val scheme = originalFileUri?.scheme
        // originalFileUri must be non-null with a scheme here, since the !! throws otherwise.
        // Content URIs cannot be written in place, so the document is saved to a temp file and
        // copied over the original URI.
        if (scheme!! == ContentResolver.SCHEME_CONTENT) {
            val spinner = Utilities.createAndShowWaitSpinner(requireContext())

            // Save to the internal path then copy it across
            mSaveInProgress = true
            val absPath = File(documentFolder, UUID.randomUUID().toString()).absolutePath
            mDocumentView.saveTo(
                absPath,
                SODocSaveListener { result, errorCode ->
                    spinner.dismiss()
                    // Success needs both the save and the copy to succeed; if either fails, the
                    // user sees the save error and doneRunnable does not run.
                    if (result == 0 && FileUtils.copyLocalToUri(context, absPath, originalFileUri!!)!!) {
                        updateUI()
                        onSaveDone(true, doneRunnable)
                    } else {
                        onSaveDone(false, doneRunnable)
                    }
                    updateUI()
                }
            )

        } else {

            // save directly to the internal path
            mDocumentView.save { result ->
                updateUI()
                // A result of 0 counts as success here, as in the other save callbacks.
                onSaveDone(result == 0, doneRunnable)
            }
        }
    }

    /**
     * Tells the user how a save ended. On success the in-progress flag is cleared only after
     * postSave finishes, which keeps a new save from starting while a post-save handler is still
     * running, and then the done runnable runs. On a failed copy or save it does not run, so an
     * exit deferred from the close prompt keeps the document open.
     */
    private fun onSaveDone(saved: Boolean, doneRunnable: Runnable) {
        if (saved) {
            Toast.makeText(
                getActivity(),
                R.string.phoenix_ui_save_complete,
                Toast.LENGTH_SHORT
            ).show()
            postSave {
                mSaveInProgress = false
                doneRunnable.run()
            }
        } else {
            Toast.makeText(
                getActivity(),
                R.string.phoenix_ui_save_error,
                Toast.LENGTH_SHORT
            ).show()
            mSaveInProgress = false
        }
    }

    /**
     * Gives the leak handlers a chance to act after a save. The view reloads only if the handler
     * reports 0. whenDone runs whatever the result, so the busy flag is always cleared.
     */
    private fun postSave(whenDone: Runnable) {
        val leakHandlers = Utilities.getDataLeakHandlers()
        if (leakHandlers != null) {
            leakHandlers.postSaveHandler(object : SOSaveAsComplete {
                override fun onFilenameSelected(filename: String?): Boolean {
                    return true
                }

                override fun onComplete(result: Int, newPath: String?) {
                    if (result == 0) {
                        mDocumentView.reload()
                    }
                    whenDone.run()
                }
            }
            )
        } else
            whenDone.run()
    }

    /**
     * With leak handlers present, sharing goes to them and nothing happens if the session has no
     * document. Otherwise shareInternal sends the file with ACTION_SEND.
     */
    fun onShareButton() {
        val aHandlers = Utilities.getDataLeakHandlers()
        if (aHandlers != null) {
            val doc: ArDkDoc? = NUIDocView.currentNUIDocView().getSession().getDoc()
            if (doc != null) {
                aHandlers.shareHandler(
                    FileUtils.fileNameFromUri(getActivity(), originalFileUri), doc
                )
            }
            return
        }
        shareInternal(Intent.ACTION_SEND)
    }

    /**
     * Saves the document and copies it into a fresh folder under the cache's share directory. It
     * then offers the copy through a FileProvider URI in a chooser for the given action. The
     * folder is registered for deletion when the document closes. With no session nothing happens
     * and the busy flag is never set.
     */
    fun shareInternal(intentAction: String) {
        if (mSaveInProgress) return

        val nuiDocView = NUIDocView.currentNUIDocView()
        val session = nuiDocView.getSession()

        if (session != null) {
            mSaveInProgress = true
            // Read before saving, so the value is the document's state before the save. After a
            // successful save it is written back to the file state.
            val hasBeenModified = session.getDoc().getHasBeenModified()

            // Get a unique temp filename to save a copy to. Note that because we are doing this
            // via a share intent, we will need to keep this document available indefinitely
            // once it has been created.
            val fileState = session.getFileState()

            // Get the local name of the shared file
            val name: String = if (fileState.getUserPath() != null) {
                File(fileState.getUserPath()).name
            } else {
                File(fileState.getOpenedPath()).name
            }
            val shareSubDir =
                requireContext().cacheDir.absolutePath + File.separator + "share" + File.separator
            // For a file opened as "report.docx", this is <cache>/share/<random uuid>/report.docx.
            // The user path is preferred over the opened path when it is set.
            val destination = shareSubDir + UUID.randomUUID() + File.separator + name

            // we will need to remove this temporary folder eventually, so it is deleted
            // when the document is closed.
            File(destination).mkdirs()
            mDocumentView.addDeleteOnClose(destination)

            // present the save progress
            val spinner = Utilities.createAndShowWaitSpinner(requireContext())

            // Save to the internal path then copy it across
            val absPath = fileState.getInternalPath()
            doInternalSave(
                absPath,
                SODocSaveListener { result, errorCode ->
                    spinner.dismiss()
                    if (result == 0) {

                        // set the once only state for this file
                        fileState.setHasChanges(hasBeenModified)
                        // Only when the copy succeeds does the chooser open. A failed copy shows
                        // the share error, while a failed save shows the error code in a formatted
                        // message.
                        if (FileUtils.copyFile(absPath, destination, true)) {

                            // share the file
                            val uri = FileProvider.getUriForFile(
                                requireContext(),
                                requireContext().applicationContext.packageName + ".provider",
                                File(destination)
                            )
                            // intentForAction returns null for actions other than SEND and VIEW;
                            // the !! below relies on callers passing only those two.
                            val intent: Intent? = intentForAction(intentAction, uri)
                            requireActivity().startActivity(
                                Intent.createChooser(
                                    intent!!,
                                    resources.getString(R.string.phoenix_ui_share_with)
                                )
                            )

                        } else {
                            Toast.makeText(
                                getActivity(),
                                R.string.phoenix_ui_share_error,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        val msg = String.format(
                            resources.getString(R.string.phoenix_ui_error_saving_document_code),
                            errorCode
                        )
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show()
                    }
                    // Cleared on every outcome of the save callback, so a failed share does not
                    // block later saves.
                    mSaveInProgress = false
                }
            )
        }
    }

    fun onShareAsPdfButton() {
        sharePdfInternal(Intent.ACTION_SEND)
    }

    /**
     * Mirrors shareInternal, but exports a PDF straight to the share destination with no internal
     * save or copy step. Leak handlers take over first when present, and a missing session does
     * nothing.
     */
    fun sharePdfInternal(intentAction: String) {
        val aHandlers = Utilities.getDataLeakHandlers()
        if (aHandlers != null) {
            val doc: ArDkDoc? = NUIDocView.currentNUIDocView().getSession().getDoc()
            if (doc != null) {
                aHandlers.shareAsPdfHandler(
                    FileUtils.fileNameFromUri(getActivity(), originalFileUri), doc
                )
            }
            return
        }

        // we are currently saving somewhere already. Don't try again.
        if (mSaveInProgress) return

        val nuiDocView = NUIDocView.currentNUIDocView()
        val session = nuiDocView.getSession()

        if (session != null) {
            mSaveInProgress = true

            // Get a unique temp filename to save a copy to. Note that because we are doing this
            // via a share intent, we will need to keep this document available indefinitely
            // once it has been created.
            val fileState = session.getFileState()

            // Get the local name of the shared file
            var name: String = if (fileState.getUserPath() != null) {
                File(fileState.getUserPath()).name
            } else {
                File(fileState.getOpenedPath()).name
            }
            // The PDF extension is added after the existing one: "report.docx" becomes
            // "report.docx.pdf".
            name += ".pdf"
            val shareSubDir =
                requireContext().cacheDir.absolutePath + File.separator + "share" + File.separator
            val destination = shareSubDir + UUID.randomUUID() + File.separator + name

            // we will need to remove this temporary folder eventually, so it is deleted
            // when the document is closed.
            File(destination).mkdirs()
            mDocumentView.addDeleteOnClose(destination)

            // present the save progress
            val spinner = Utilities.createAndShowWaitSpinner(requireContext())

            // Exporting writes straight to the share destination, so any export failure goes to
            // the error-code message and no copy can fail.
            mDocumentView.exportTo(destination, "pdf",
                SODocSaveListener { result, errorCode ->
                    spinner.dismiss()
                    if (result == 0) {

                        // share the file
                        val uri = FileProvider.getUriForFile(
                            requireContext(),
                            requireContext().applicationContext.packageName + ".provider",
                            File(destination)
                        )
                        val intent: Intent? = intentForAction(intentAction, uri)
                        requireActivity().startActivity(
                            Intent.createChooser(
                                intent!!,
                                resources.getString(R.string.phoenix_ui_share_with)
                            )
                        )

                    } else {
                        val msg = String.format(
                            resources.getString(R.string.phoenix_ui_error_saving_document_code),
                            errorCode
                        )
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show()
                    }
                    mSaveInProgress = false
                }
            )
        }
    }

    /**
     * The password can be submitted three ways: the OK button, the keyboard's Done action, or
     * releasing Enter. Cancelling the dialog, by the Cancel button or by dismissing it, closes the
     * activity.
     */
    protected fun handlePassword() {
        val builder = AlertDialog.Builder(context, R.style.Theme_ModernUI_Dialog)
        builder.setTitle(getString(R.string.phoenix_ui_password))

        // set up view
        val input = EditText(context)
        input.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        builder.setView(input)
        builder.setPositiveButton(
            getString(R.string.phoenix_ui_dialog_okay)
        ) { dialog, which ->
            mDocumentView.providePassword(input.text.toString())
        }
        builder.setNegativeButton(
            getString(R.string.phoenix_ui_dialog_cancel)
        ) { dialog, id ->
            dialog.cancel()
        }
        // dialog.cancel() and back-key dismissal fire this listener; alert.dismiss() after a
        // submitted password does not, so only a real cancel exits.
        builder.setOnCancelListener {
            exit()
        }
        val alert = builder.show()
        input.isFocusableInTouchMode = true
        input.requestFocus()
        // Returning false lets the editor action be handled further after the password has been
        // passed on.
        input.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                mDocumentView.providePassword(input.text.toString())
                alert.dismiss()
            }
            false
        }
        // Reacts only to the key-up of Enter, so one press submits once; returning false leaves
        // the event unconsumed.
        alert.setOnKeyListener { dialog, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                mDocumentView.providePassword(input.text.toString())
                alert.dismiss()
            }
            false
        }
        // Requests the soft keyboard so the password can be typed without tapping the field first.
        val imm =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Builds a read-granting intent for ACTION_SEND (the URI as a stream extra) or ACTION_VIEW
     * (the URI as data). Both take their MIME type from the URI string. Any other action yields
     * null.
     */
    fun intentForAction(action: String, uri: Uri): Intent? {
        var intent: Intent? = null
        if (action == Intent.ACTION_SEND) {
            intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.setType(Utilities.getMimeType(uri.toString()))
        } else if (action == Intent.ACTION_VIEW) {
            intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.setDataAndType(uri, Utilities.getMimeType(uri.toString()))
        }
        if (intent != null) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        return intent
    }


    /**
     * Selecting sets the inset background and the selected tint; deselecting clears both so the
     * default look returns. tint also becomes the button's selected state.
     */
    fun setIconSelected(icon: ImageButton, tint: Boolean = true) {
        icon.setSelected(tint)
        if (tint) {
            icon.setBackgroundResource(R.drawable.sodk_editor_mui_icon_inset_selected_bg)
            icon.imageTintList = ColorStateList.valueOf(
                ResourcesCompat.getColor(
                    resources,
                    R.color.ui_icon_selected_tint,
                    null
                )
            )
        } else {
            icon.background = null
            icon.imageTintList = null
        }
    }

    // tint the first layer of the button's foreground drawable
    protected fun setButtonForegroundColor(btn: ImageButton, color: Int) {
        // The button's foreground must be a LayerDrawable, otherwise the cast throws. Only layer 0
        // is tinted.
        val foreground = btn.foreground as LayerDrawable
        val background = foreground.getDrawable(0)
        background.setTint(color)
    }

    /**
     * Sets only the top margin and zeroes the other three. It records the value as the top bar
     * height and refreshes the UI. Search passes its panel height when opening and 0 when closing.
     */
    protected fun updateDocumentViewConstraints(marginTop: Int) {
        Log.i(debugTag, "updateDocumentViewConstraints, marginTop:$marginTop")
        mTopBarHeight = marginTop
        val params =
            mDocumentView.getLayoutParams() as ViewGroup.MarginLayoutParams
        params.setMargins(0, marginTop, 0, 0)
        mDocumentView.setLayoutParams(params)
        updateUI()
    }

    /**
     * A null or false result means the picker was cancelled; a true result may still come with a
     * null URI, which callers report as an error.
     */
    interface OnFileChosenListener {
        fun done(result: Boolean?, path: Uri?)
    }
}
