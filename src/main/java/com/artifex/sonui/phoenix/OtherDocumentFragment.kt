/*
 * Shows a document in its own layout, passes the document view to the hosting activity, and
 * removes save, export, undo/redo and thumbnail controls. The base DocumentFragment drives it
 * through the overridden hooks: onCreateView creates the bindings, setupUI wires the footer and
 * header, and updateUI and updatePageNumber refresh the footer. The more button opens and closes
 * the menu scroll view and the blocker view together, and its background shows the current state.
 * setupUI needs the footer child fragment to be present under its tag, and binding may only be
 * used between onCreateView and onDestroyView.
 */
package com.artifex.sonui.phoenix

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView

import com.artifex.sonui.editor.Utilities
import com.artifex.sonui.phoenix.databinding.FileOperationsBinding
import com.artifex.sonui.phoenix.databinding.FragmentDocumentFooterBinding
import com.artifex.sonui.phoenix.databinding.FragmentOtherDocumentBinding

class OtherDocumentFragment: DocumentFragment() {
    private var _binding: FragmentOtherDocumentBinding? = null
    /**
     * Throws if it is read before onCreateView or after onDestroyView has cleared _binding.
     */
    private val binding get() = _binding!!
    private lateinit var fragmentDocumentFooterBinding: FragmentDocumentFooterBinding

    private fun showMenuOptions() {
        Utilities.hideKeyboard(context)
        // The four save and share entries are hidden after the base setup, so they stay gone
        // whatever that setup left.
        super.setupMenuOptions()
        fileOperationsBinding.apply {
            menuBtnSave.visibility = View.GONE
            menuBtnSaveAs.visibility = View.GONE
            menuBtnSavePdf.visibility = View.GONE
            menuBtnShareAsPdf.visibility = View.GONE
        }
        binding.buttonMore.setBackgroundResource(com.artifex.sonui.editor.resources.R.drawable.sodk_editor_mui_tab_button_hl)
        binding.menuOptionsScrollView.visibility = View.VISIBLE
        binding.backgroundBlockerView.visibility = View.VISIBLE
    }

    override fun aboutToClose() {
        super.aboutToClose()
    }

    override fun getMenuOptionsView(): ScrollView {
        return binding.menuOptionsScrollView
    }

    override fun hideMenuOptions() {
        binding.buttonMore.setBackgroundResource(com.artifex.sonui.editor.resources.R.drawable.sodk_editor_mui_tab_button)
        // This must be INVISIBLE, not GONE, because the more button's listener reopens the menu
        // only when it sees INVISIBLE.
        binding.menuOptionsScrollView.visibility = View.INVISIBLE
        binding.backgroundBlockerView.visibility = View.INVISIBLE
    }

    override fun hideUI() {
        binding.header.visibility = View.GONE
        binding.footer.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentOtherDocumentBinding.inflate(inflater, container, false)
        // Passing a parent with no attach flag attaches the file-operations layout straight into
        // the container.
        _fileOperationsBinding =
            FileOperationsBinding.inflate(inflater, binding.fileOperationsContainer)
        mDocumentView = binding.docView
        mDocumentView.setUseLifecycle(false)
        defaultActivity?.setDocumentView(mDocumentView)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any use of binding throws.
        _binding = null
    }

    override fun onSomePagesLoaded() {
    }

    fun setupHeaderButtons() {
        setupCloseButton(binding.buttonCloseDoc)
        // The menu's visibility decides the action: if it is INVISIBLE the menu opens, and any
        // other state closes it.
        binding.buttonMore.setOnClickListener { view ->
            if (binding.menuOptionsScrollView.visibility == View.INVISIBLE) {
                showMenuOptions()
            } else {
                hideMenuOptions()
            }
        }
        setupFullScreenReader(binding.buttonFullScreenReader)
    }

    override fun setupMenuOptions() {
        binding.buttonMore.isEnabled = true
        super.setupMenuOptions()
        binding.backgroundBlockerView.setOnClickListener(View.OnClickListener {
            hideMenuOptions()
        })
    }

    override fun setupUI() {
        // The cast throws if no fragment has this tag.
        val documentFooterFragment =
            childFragmentManager.findFragmentByTag("document_footer_fragment") as DocumentFooterFragment
        fragmentDocumentFooterBinding = documentFooterFragment.dataBinding
        // Converts 10dp to pixels. At a density of 2.0 this gives 20 px.
        val smallPadding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 10F, resources.displayMetrics
        ).toInt()
        fragmentDocumentFooterBinding.fileName.text = "documentName.type"
        fragmentDocumentFooterBinding.buttonUndo.visibility = View.GONE
        fragmentDocumentFooterBinding.buttonRedo.visibility = View.GONE
        fragmentDocumentFooterBinding.buttonThumbnailer.visibility = View.GONE
        val fileNameParams = fragmentDocumentFooterBinding.fileName.layoutParams as ViewGroup.MarginLayoutParams
        fileNameParams.leftMargin = smallPadding
        fragmentDocumentFooterBinding.fileName.layoutParams = fileNameParams
        fragmentDocumentFooterBinding.fileName.requestLayout()
        val pageIndicationParams = fragmentDocumentFooterBinding.pageIndication.layoutParams as ViewGroup.MarginLayoutParams
        pageIndicationParams.marginEnd = smallPadding
        fragmentDocumentFooterBinding.pageIndication.layoutParams = pageIndicationParams
        fragmentDocumentFooterBinding.pageIndication.requestLayout()
        setupHeaderButtons()
        setupMenuOptions()
        // The menu starts closed in the INVISIBLE state that the toggle expects.
        hideMenuOptions()
    }

    override fun showUI() {
        binding.header.visibility = View.VISIBLE
        binding.footer.visibility = View.VISIBLE
    }

    override fun updatePageNumber(text: String) {
        fragmentDocumentFooterBinding.pageIndication.text = text
        // measure(0, 0) uses unspecified size limits, so the view is measured at the natural size
        // of its new text.
        fragmentDocumentFooterBinding.pageIndication.measure(0, 0)
        fragmentDocumentFooterBinding.pageIndication.requestLayout()
    }

    override fun updateUI() {
        // This uses the footer binding set in setupUI, so it throws if setupUI has not run yet.
        updateFooter(fragmentDocumentFooterBinding)
    }
}
