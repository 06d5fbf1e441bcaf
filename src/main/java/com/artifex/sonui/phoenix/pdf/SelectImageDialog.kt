/*
 * Shows a dialog from which the user chooses a stamp image, either one of the bundled drawables or
 * any image picked through the system document picker. The chosen image is decoded into bitmap,
 * and the dialog dismisses itself. onDismiss then runs the caller's runnable, which is where the
 * caller can read bitmap. A null bitmap at that point means nothing was chosen or the image could
 * not be decoded.
 */
package com.artifex.sonui.phoenix.pdf

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import com.artifex.solib.FileUtils
import com.artifex.sonui.phoenix.R
import com.artifex.sonui.phoenix.databinding.FragmentStampChooserBinding
import java.io.IOException
import java.io.InputStream

class SelectImageDialog: DialogFragment() {

    private var _binding: FragmentStampChooserBinding? = null
    private val binding get() = _binding!!

    // dismiss callback
    var mDismissRunnable: Runnable? = null
    /**
     * Must be set before the dialog is dismissed, or onDismiss has nothing to run.
     */
    fun setDismissRunnable(runnable: Runnable) {
        mDismissRunnable = runnable
    }

    /**
     * Stays null until a decode succeeds, and is cleared again in onStart.
     */
    var bitmap: Bitmap? = null
        private set

    private fun bitmapFromResource(resource: Int) {
        val context = this.context!!
        val dimen = context.resources
        // decodeResource returns null if the drawable cannot be decoded. The dialog then stays
        // open, because dismiss runs only on success.
        val bitmap = BitmapFactory.decodeResource(dimen, resource)
        if (bitmap != null) {
            this.bitmap = bitmap
            dismiss()
        }
    }

    private fun onImageSelected(uri: Uri) {
        var fis: InputStream? = null
        try {
            val context = this.context!!
            fis = context.contentResolver.openInputStream(uri)
            // decodeStream returns null for data it cannot decode, so bitmap ends up null and the
            // caller sees no image.
            bitmap = BitmapFactory.decodeStream(fis)
        } catch (e: IOException) {
            Log.e("SelectImageDialog", "Failed to copy bytes of picked image.", e)
        } finally {
            // Runs on both success and failure, so the stream is closed in either case.
            FileUtils.closeStream(fis)
        }
    }

    // uri is null when the picker was cancelled
    val pickImage = registerForActivityResult(ActivityResultContracts.OpenDocument()) {
        // The semicolon ends the if, so dismiss runs both after a pick and after a cancel (null
        // uri), and the dismiss runnable fires either way.
        uri -> if (uri != null) onImageSelected(uri); dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        _binding = FragmentStampChooserBinding.inflate(inflater, container, false)
        val view = binding.root

        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (mDismissRunnable != null && mDismissRunnable != null)
            // Runs after every dismissal, whether from a chosen stamp, the picker, or the user
            // backing out.
            mDismissRunnable!!.run()
    }

    override fun onStart() {
        super.onStart()
        // Cleared on each start, so a bitmap from an earlier showing is not handed back.
        bitmap = null

        // wire up to the buttons
        binding.buttonStampA.setOnClickListener { bitmapFromResource(R.drawable.stamp_approved) }
        binding.buttonStampB.setOnClickListener { bitmapFromResource(R.drawable.stamp_not_approved) }
        binding.buttonStampC.setOnClickListener { bitmapFromResource(R.drawable.stamp_confidential) }
        binding.buttonStampD.setOnClickListener { bitmapFromResource(R.drawable.stamp_draft) }
        binding.buttonStampE.setOnClickListener { bitmapFromResource(R.drawable.stamp_final) }
        binding.buttonStampF.setOnClickListener { bitmapFromResource(R.drawable.stamp_completed) }
        binding.buttonStampG.setOnClickListener { bitmapFromResource(R.drawable.stamp_void) }
        binding.buttonStampH.setOnClickListener { bitmapFromResource(R.drawable.stamp_for_comment) }
        binding.buttonStampI.setOnClickListener { bitmapFromResource(R.drawable.stamp_for_public_release) }
        binding.buttonStampJ.setOnClickListener { bitmapFromResource(R.drawable.stamp_not_for_public_release) }
        binding.buttonStampK.setOnClickListener { bitmapFromResource(R.drawable.stamp_tick) }
        binding.buttonStampL.setOnClickListener { bitmapFromResource(R.drawable.stamp_cross) }
        binding.buttonBrowseForStamp.setOnClickListener {
            // Only documents with these MIME types can be picked; the picker result arrives in
            // pickImage's callback.
            val mimeTypes = arrayOf("image/bmp", "image/x-ms-bmp", "image/jpg", "image/jpeg", "image/png", "image/tiff", "image/gif")
            pickImage.launch(mimeTypes) }
    }
}
