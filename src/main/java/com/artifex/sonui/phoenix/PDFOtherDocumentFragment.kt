/*
 * Shows a document in a read-only layout: it hides save, save-as, PDF export, undo and redo, and
 * shares header, menu, search and footer handling with the base fragment. onCreateView inflates
 * the layout and places the file-operations and page-info sub-layouts into their containers. It
 * then passes the document view to the activity. setupUI later fetches the footer binding from a
 * child fragment, which updatePageNumber and updateUI need, so they must run after it. Every
 * binding access is valid only between onCreateView and onDestroyView.
 */
package com.artifex.sonui.phoenix

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.fragment.app.FragmentContainerView

import com.artifex.sonui.editor.Utilities
import com.artifex.sonui.phoenix.databinding.FileOperationsBinding
import com.artifex.sonui.phoenix.databinding.FragmentDocumentFooterBinding
import com.artifex.sonui.phoenix.databinding.FragmentPdfOtherDocumentBinding
import com.artifex.sonui.phoenix.databinding.PagesViewInfoOptionsBinding

class PDFOtherDocumentFragment : DocumentFragment() {
    /**
     * Saved in onCreateView so onSomePagesLoaded can pass an inflater to setupPagesView once pages
     * exist.
     */
    private lateinit var mInflater: LayoutInflater

    private var _binding: FragmentPdfOtherDocumentBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    /**
     * Assigned only in setupUI; reading it earlier throws because it is lateinit.
     */
    private lateinit var fragmentDocumentFooterBinding: FragmentDocumentFooterBinding


    private fun showMenuOptions() {
        Utilities.hideKeyboard(context)
        super.setupMenuOptions()

        // Application options
        fileOperationsBinding.menuBtnSave.visibility = View.GONE
        fileOperationsBinding.menuBtnSaveAs.visibility = View.GONE
        fileOperationsBinding.menuBtnSavePdf.visibility = View.GONE
        fileOperationsBinding.menuBtnShareAsPdf.visibility = View.GONE

        binding.buttonMore.setBackgroundResource(com.artifex.sonui.editor.resources.R.drawable.sodk_editor_mui_tab_button_hl)
        binding.menuOptionsScrollView.visibility = View.VISIBLE
        binding.backgroundBlockerView.visibility = View.VISIBLE
    }

    override fun aboutToClose() {

        // While the page-info dialog is open, a close request only dismisses that dialog. The
        // document closes on a later request.
        if(binding.pagesViewInfoOptionsContainer.visibility == View.VISIBLE){
            hidePageViewInfoDialog(binding.pagesViewInfoOptionsContainer, binding.backgroundBlockerView)
        } else {
            super.aboutToClose()
        }
    }

    override fun getMenuOptionsView(): ScrollView {
        return binding.menuOptionsScrollView
    }

    override fun getSearchFragment(): FragmentContainerView {
        return binding.searchFragment
    }

    override fun hideMenuOptions() {
        binding.buttonMore.setBackgroundResource(com.artifex.sonui.editor.resources.R.drawable.sodk_editor_mui_tab_button)
        // INVISIBLE is used rather than GONE because the More button toggle checks for INVISIBLE.
        // With GONE, the next tap would hide the menu again instead of opening it.
        binding.menuOptionsScrollView.visibility = View.INVISIBLE
        binding.backgroundBlockerView.visibility = View.INVISIBLE
    }

    override fun hideUI() {
        binding.header.visibility = View.GONE
        binding.footer.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentPdfOtherDocumentBinding.inflate(inflater, container, false)

        // These bindings are inherited fields, so shared base-class code can reach the menu
        // buttons and page-info views.
        _fileOperationsBinding = FileOperationsBinding.inflate(inflater, binding.fileOperationsContainer)
        _pagesViewInfoOptionsBinding = PagesViewInfoOptionsBinding.inflate(inflater, binding.pagesViewInfoOptionsContainer)

        mDocumentView = binding.docView
        mDocumentView.setUseLifecycle(false)

        defaultActivity?.setDocumentView(mDocumentView)

        mInflater = inflater
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any binding access after this point throws a null-pointer exception.
        _binding = null
    }

    override fun onSomePagesLoaded() {
        // The info button container is looked up inside the document view by its editor resource
        // id.
        val infoOptionsScrollView = binding.documentView.findViewById<LinearLayout>(
            com.artifex.sonui.editor.R.id.info_button_container
        )
        val infoOptions = binding.pagesViewInfoOptionsContainer
        val backgroundBlocker = binding.backgroundBlockerView
        setupPagesView(mInflater, infoOptionsScrollView, infoOptions, backgroundBlocker)
    }

    fun setupHeaderButtons() {
        val buttonCloseDoc: ImageButton = binding.buttonCloseDoc
        setupCloseButton(buttonCloseDoc)
        binding.buttonMore.setOnClickListener {
            if (binding.menuOptionsScrollView.visibility  == View.INVISIBLE) {
                showMenuOptions()
            } else {
                hideMenuOptions()
            }

        }
        val buttonFind = binding.buttonFind
        setupSearch(buttonFind)

        val buttonFullScreenReader = binding.buttonFullScreenReader
        setupFullScreenReader(buttonFullScreenReader)

    }


    override fun setupMenuOptions() {
        // The More button is enabled here. A tap on the background blocker closes the menu, like a
        // second tap on More.
        binding.buttonMore.isEnabled = true
        super.setupMenuOptions()
        binding.backgroundBlockerView.setOnClickListener { _ ->
            hideMenuOptions()
        }
    }

    override fun setupUI() {
        // The cast throws if no fragment with this tag exists, so the footer fragment must already
        // be attached when setupUI runs.
        fragmentDocumentFooterBinding = (childFragmentManager.findFragmentByTag("document_footer_fragment") as DocumentFooterFragment).dataBinding

        // Converts 10 dp to whole pixels. For example, at density 2.0 this gives 20 px, and toInt
        // truncates any fraction.
        val fivePixelsInDp = TypedValue.applyDimension(
         TypedValue.COMPLEX_UNIT_DIP,
         10F,
         resources.displayMetrics
        ).toInt()

        fragmentDocumentFooterBinding.buttonUndo.visibility = View.GONE
        fragmentDocumentFooterBinding.buttonRedo.visibility = View.GONE
        val params = fragmentDocumentFooterBinding.fileName.layoutParams as ViewGroup.MarginLayoutParams
        params.leftMargin = fivePixelsInDp
        fragmentDocumentFooterBinding.fileName.layoutParams = params
        fragmentDocumentFooterBinding.fileName.requestLayout()

        setupHeaderButtons()
        // The menu is set up and then hidden at once, so it starts closed with the blocker
        // invisible.
        setupMenuOptions()
        hideMenuOptions()
        setupFooter(fragmentDocumentFooterBinding)

    }

    override fun showUI() {
        binding.header.visibility = View.VISIBLE
        binding.footer.visibility = View.VISIBLE
    }

    override fun updatePageNumber(text: String) {
        fragmentDocumentFooterBinding.pageIndication.text = text
        // Measuring with 0 (unspecified) lets the text view size itself to the new text before
        // layout is requested.
        fragmentDocumentFooterBinding.pageIndication.measure(0,0)
        fragmentDocumentFooterBinding.pageIndication.requestLayout()
    }

    override fun updateUI() {
        super.updateUI()
        // Refreshes the footer from the binding saved in setupUI.
        updateFooter(fragmentDocumentFooterBinding)
    }




}
