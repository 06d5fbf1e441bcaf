/*
 * Builds the Word review ribbon, which toggles tracking and showing of changes, adds comments, and
 * steps through, accepts or rejects tracked changes on a DocumentViewDoc. prepare must run before
 * onStart or updateUI, because it sets the lateinit mDocViewDoc that every handler and updateUI
 * read. Each action handler first asks checkTrackChangesFeature and does nothing when that returns
 * false. The two toggle handlers then call updateUI so the switch icons and enabled states follow
 * the new flags. The binding exists only between onCreateView and onDestroyView.
 */
package com.artifex.sonui.phoenix.word

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import com.artifex.sonui.editor.DocumentView
import com.artifex.sonui.editor.DocumentViewDoc
import com.artifex.sonui.editor.DocumentViewOffice
import com.artifex.sonui.phoenix.CommonOfficeRibbonFragment
import com.artifex.sonui.phoenix.R
import com.artifex.sonui.phoenix.databinding.FragmentWordReviewRibbonBinding

class ReviewRibbonFragment : CommonOfficeRibbonFragment() {

    private var _binding: FragmentWordReviewRibbonBinding? = null
    private val binding get() = _binding!!
    /**
     * Set only by prepare; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mDocViewDoc: DocumentViewDoc

    override fun getScrollView(): HorizontalScrollView =
        binding.horizontalScrollView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWordReviewRibbonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()

        // saveComment is called before the tracking flag flips, and updateUI then redraws the
        // toggle icons from the new value.
        binding.trackChangesContainer.setOnClickListener {
            if (mDocViewDoc.checkTrackChangesFeature()) {
                mDocViewDoc.saveComment()
                mDocViewDoc.trackingChanges = !mDocViewDoc.trackingChanges
                updateUI()
            }
        }

        // Same pattern for showing changes; turning it off disables comment, previous, next,
        // accept and reject on the following updateUI.
        binding.showChangesContainer.setOnClickListener {
            if (mDocViewDoc.checkTrackChangesFeature()) {
                mDocViewDoc.saveComment()
                mDocViewDoc.showingTrackedChanges = !mDocViewDoc.showingTrackedChanges
                updateUI()
            }
        }

        // Whether this container is clickable at all is decided in updateUI.
        binding.commentContainer.setOnClickListener {
            if (mDocViewDoc.checkTrackChangesFeature()) {
                mDocViewDoc.addComment()
            }
        }

        binding.acceptContainer.setOnClickListener {
            if (mDocViewDoc.checkTrackChangesFeature()) {
                mDocViewDoc.acceptTrackedChange()
            }
        }

        binding.rejectContainer.setOnClickListener {
            if (mDocViewDoc.checkTrackChangesFeature()) {
                mDocViewDoc.rejectTrackedChange()
            }
        }

        binding.nextContainer.setOnClickListener {
            if (mDocViewDoc.checkTrackChangesFeature()) {
                mDocViewDoc.nextTrackedChange()
            }
        }

        binding.previousContainer.setOnClickListener {
            if (mDocViewDoc.checkTrackChangesFeature()) {
                mDocViewDoc.previousTrackedChange()
            }
        }

        val buttonDelete = binding.buttonDelete
        val buttonCut = binding.buttonCut
        val buttonCopy = binding.buttonCopy
        val buttonPaste = binding.buttonPaste
        val buttonUndo = binding.buttonUndo
        val buttonRedo = binding.buttonRedo
        // The safe cast passes null to the common buttons when the document view is not a
        // DocumentViewOffice.
        setupCommonButtons(
            buttonDelete,
            buttonCut,
            buttonCopy,
            buttonPaste,
            buttonUndo,
            buttonRedo,
            mDocViewDoc as? DocumentViewOffice
        )
    }

    /**
     * Stores the view both for the base class and as a DocumentViewDoc; the unchecked cast throws
     * ClassCastException for a null or differently typed view.
     */
    fun prepare(docView: DocumentView?) {
        mDocumentView = docView
        mDocViewDoc = docView as DocumentViewDoc
    }

    /**
     * Recomputes every review control from the document view's flags and selection; it needs both
     * prepare and a live binding.
     */
    fun updateUI() {

        updateCommonButtons(mDocViewDoc)

        val showingChanges = mDocViewDoc.showingTrackedChanges
        val trackingChanges = mDocViewDoc.trackingChanges

        // Each toggle shows the on or off drawable matching its flag.
        binding.iconShowChanges.setImageResource(
            if (showingChanges) R.drawable.sodk_editor_mui_icon_toggle_on
            else R.drawable.sodk_editor_mui_icon_toggle_off
        )

        binding.iconTrackChanges.setImageResource(
            if (trackingChanges) R.drawable.sodk_editor_mui_icon_toggle_on
            else R.drawable.sodk_editor_mui_icon_toggle_off
        )

        val haveSelection = mDocViewDoc.isSelectionActive
        // The popup flag is read only when there is a selection; without one, haveComment is
        // false.
        val haveComment =
            if (haveSelection) mDocViewDoc.selectionHasAssociatedPopup else false

        // A comment can be added only to a selection without an existing popup while changes are
        // shown: selection, no popup and shown gives enabled, while a selection that already has a
        // popup gives disabled.
        if (haveSelection && !haveComment && showingChanges) {
            binding.commentContainer.isEnabled = true
            binding.commentContainer.alpha = enabledAlpha
        } else {
            binding.commentContainer.isEnabled = false
            binding.commentContainer.alpha = disabledAlpha
        }

        // Previous and next follow the show-changes flag alone, regardless of the selection.
        binding.previousContainer.isEnabled = showingChanges
        binding.nextContainer.isEnabled = showingChanges
        if (showingChanges) {
            binding.previousContainer.alpha = enabledAlpha
            binding.nextContainer.alpha = enabledAlpha
        } else {
            binding.previousContainer.alpha = disabledAlpha
            binding.nextContainer.alpha = disabledAlpha
        }

        // The DocView decides whether the selection holds reviewable changes.
        val selectionIsReviewable = mDocViewDoc.selectionIsReviewable()

        // Accept and reject need both conditions: changes shown and a
        // reviewable selection. For example, hiding changes disables both even over a reviewable
        // selection.
        val haveSelectionReviewableChanges =
                showingChanges && selectionIsReviewable

        // Accept and reject share one state, so they always enable and disable together.
        binding.acceptContainer.isEnabled = haveSelectionReviewableChanges
        binding.rejectContainer.isEnabled = haveSelectionReviewableChanges

        if (haveSelectionReviewableChanges) {
            binding.acceptContainer.alpha = enabledAlpha
            binding.rejectContainer.alpha = enabledAlpha
        } else {
            binding.acceptContainer.alpha = disabledAlpha
            binding.rejectContainer.alpha = disabledAlpha
        }
    }
}
