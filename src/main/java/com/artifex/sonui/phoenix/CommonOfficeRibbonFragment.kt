package com.artifex.sonui.phoenix

import android.net.Uri
import android.view.View
import android.widget.ImageButton
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import com.artifex.sonui.editor.DocumentViewOffice
import java.io.File
import java.util.UUID

/**
 * Base of the Word, PowerPoint and Excel ribbons: the delete, cut, copy, paste, undo and redo
 * buttons that each of them shows, inserting an image or a photo, and placing a pop-up dialog
 * under the ribbon button that opened it.
 */
open class CommonOfficeRibbonFragment : CommonRibbonFragment() {
    private var mDeleteButton: ImageButton? = null
    private var mCutButton: ImageButton? = null
    private var mCopyButton: ImageButton? = null
    private var mPasteButton: ImageButton? = null
    private var mUndoButton: ImageButton? = null
    private var mRedoButton: ImageButton? = null

    // The image picker and the camera hand their picture to the document at the caret.
    val mGetImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) insertImageFromUri(uri)
    }
    val mCapturePhoto = registerForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        val uri = mCapturedPhotoUri
        if (taken == true && uri != null) insertImageFromUri(uri)
    }
    var mCapturedPhotoUri: Uri? = null

    /**
     * A new file in the cache for the camera to write, shared through the app's file provider.
     */
    val uriForPhoto: Uri
        get() {
            val folder = File(requireContext().cacheDir, "photos")
            folder.mkdirs()
            val file = File(folder, UUID.randomUUID().toString() + ".jpg")
            return FileProvider.getUriForFile(requireContext(),
                requireContext().applicationContext.packageName + ".provider", file)
        }

    /**
     * The buttons act on the document view given here; with none they do nothing.
     */
    fun setupCommonButtons(delete: ImageButton, cut: ImageButton, copy: ImageButton, paste: ImageButton,
                           undo: ImageButton, redo: ImageButton, docView: DocumentViewOffice?) {
        mDeleteButton = delete
        mCutButton = cut
        mCopyButton = copy
        mPasteButton = paste
        mUndoButton = undo
        mRedoButton = redo
        delete.setOnClickListener { docView?.selectionDelete() }
        cut.setOnClickListener { docView?.selectionCutToClip() }
        copy.setOnClickListener { docView?.selectionCopyToClip() }
        paste.setOnClickListener { docView?.selectionPaste() }
        undo.setOnClickListener { docView?.undo() }
        redo.setOnClickListener { docView?.redo() }
    }

    /**
     * Enables each common button that has something to act on in the document view.
     */
    fun updateCommonButtons(docView: DocumentViewOffice?) {
        val active = docView != null && docView.isSelectionActive
        mDeleteButton?.let { enableButton(it, active && !docView!!.isSelectionCaret) }
        mCutButton?.let { enableButton(it, active && docView!!.canCopySelection()) }
        mCopyButton?.let { enableButton(it, active && docView!!.canCopySelection()) }
        mPasteButton?.let { enableButton(it, active && docView!!.clipboardHasData()) }
        mUndoButton?.let { enableButton(it, docView != null && docView.canUndo()) }
        mRedoButton?.let { enableButton(it, docView != null && docView.canRedo()) }
    }

    /**
     * Copies the picture to a file and inserts it into the document; a picture the document can't
     * take is reported.
     */
    fun insertImageFromUri(uri: Uri) {
        val docView = mDocumentView as? DocumentViewOffice ?: return
        val file = File(requireContext().cacheDir, UUID.randomUUID().toString())
        val copied = try {
            requireContext().contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { input.copyTo(it) }
            } != null
        } catch (e: Exception) {
            false
        }
        if (copied && docView.canBeInserted(file.absolutePath)) {
            docView.doInsertImage(file.absolutePath)
        } else {
            Toast.makeText(activity, R.string.phoenix_ui_insert_image_error, Toast.LENGTH_SHORT).show()
        }
    }

    // The listener that keeps each dialog below its anchor.
    private val dialogPlacers = HashMap<View, View.OnLayoutChangeListener>()

    /**
     * Moves the dialog so that it stands below the anchor, centred on it, and within the dialog's
     * parent; again whenever the dialog is laid out, since its size is known only then and changes
     * with what it shows.
     */
    fun centerDialogBelowAnchor(anchor: View, dialog: View) {
        val placer = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> placeDialogBelowAnchor(anchor, dialog) }
        dialogPlacers.put(dialog, placer)?.let { dialog.removeOnLayoutChangeListener(it) }
        dialog.addOnLayoutChangeListener(placer)
        placeDialogBelowAnchor(anchor, dialog)
    }

    private fun placeDialogBelowAnchor(anchor: View, dialog: View) {
        val parent = dialog.parent as? View ?: return
        val anchorAt = IntArray(2)
        val parentAt = IntArray(2)
        anchor.getLocationOnScreen(anchorAt)
        parent.getLocationOnScreen(parentAt)
        val x = anchorAt[0] - parentAt[0] + (anchor.width - dialog.width) / 2
        dialog.x = x.coerceIn(0, maxOf(0, parent.width - dialog.width)).toFloat()
        dialog.y = maxOf(0, anchorAt[1] + anchor.height - parentAt[1]).toFloat()
    }
}
