/*
 * Opens one document full-screen in a SmartOfficeDocumentView, either as a plain read-only file or
 * as a DRM file whose certificate data is handed to a shared secure file system before loading.
 * The companion's start functions pack the arguments into intent extras, and onCreate reads them
 * back under the same keys to choose the path and the ConfigOptions. Process-wide state lives in
 * the companion: a one-time setup flag, the secure file system registered with ArDkLib, and the
 * running instance. A new start first closes the running instance's document through stopActivity
 * and only then launches the next activity. On the DRM path, the watermark and the screenshot
 * block are switched on after loading and switched off again when the view reports done.
 */
package com.dalrinex.m.wrapsody.smartoffice

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup

import com.artifex.solib.ArDkLib
import com.artifex.solib.ConfigOptions
import com.artifex.solib.FileUtils
import com.artifex.solib.SOPreferences
import com.artifex.sonui.editor.BaseActivity
import com.artifex.sonui.editor.NUIView
import com.artifex.sonui.editor.Utilities
import com.dalrinex.fss.DalrinexSmartScreen
import com.dalrinex.m.wrapsody.drm.DRMCertInfoForFileOpen

import java.util.HashMap

/**
 * Only one instance at a time is tracked in currentActivity, and the companion uses it to close
 * the open document before starting another.
 */
class SmartOfficeActivity : BaseActivity() {
    lateinit var documentView: SmartOfficeDocumentView

    /**
     * Matches getReadWriteConfig except that it never calls setExtClipboardOutEnabled(false), so
     * outbound clipboard keeps whatever default ConfigOptions has.
     */
    private fun getReadWriteClipboardConfig(): ConfigOptions {
        val config = ConfigOptions()
        config.setFullscreenEnabled(true)
        config.setEditingEnabled(true)
        config.setSaveEnabled(true)
        config.setSaveAsEnabled(false)
        config.setCustomSaveEnabled(false)
        config.setPdfExportAsEnabled(false)
        config.setShareEnabled(false)
        config.setPDFAnnotationEnabled(false)
        config.setPrintingEnabled(false)
        config.setSaveAsPdfEnabled(false)
        config.setOpenInEnabled(false)
        config.setOpenPdfInEnabled(false)
        config.setImageInsertEnabled(false)
        config.setPhotoInsertEnabled(false)
        config.setTrackChangesFeatureEnabled(true)
        config.setUsePersistentFileState(true)
        return config
    }

    /**
     * Used by the DRM path when isEditingEnabled is true: editing and plain save are on, while
     * every export, share, print and insert option is off. Outbound clipboard is disabled, and
     * inbound clipboard is left at its default.
     */
    private fun getReadWriteConfig(): ConfigOptions {
        val config = ConfigOptions()
        config.setFullscreenEnabled(true)
        config.setEditingEnabled(true)
        config.setSaveEnabled(true)
        config.setSaveAsEnabled(false)
        config.setExtClipboardOutEnabled(false)
        config.setCustomSaveEnabled(false)
        config.setPdfExportAsEnabled(false)
        config.setShareEnabled(false)
        config.setPDFAnnotationEnabled(false)
        config.setPrintingEnabled(false)
        config.setSaveAsPdfEnabled(false)
        config.setOpenInEnabled(false)
        config.setOpenPdfInEnabled(false)
        config.setImageInsertEnabled(false)
        config.setPhotoInsertEnabled(false)
        config.setTrackChangesFeatureEnabled(true)
        config.setUsePersistentFileState(true)
        return config
    }

    /**
     * Editing, saving and both clipboard directions are off. This is the config the normal open
     * path, and the DRM open path without isEditingEnabled, pass to the document view.
     */
    private fun getReadyOnlyConfig(): ConfigOptions {
        val config = ConfigOptions()
        config.setFullscreenEnabled(true)
        config.setEditingEnabled(false)
        config.setSaveEnabled(false)
        config.setSaveAsEnabled(false)
        config.setExtClipboardOutEnabled(false)
        config.setExtClipboardInEnabled(false)
        config.setCustomSaveEnabled(false)
        config.setPdfExportAsEnabled(false)
        config.setShareEnabled(false)
        config.setPDFAnnotationEnabled(false)
        config.setPrintingEnabled(false)
        config.setSaveAsPdfEnabled(false)
        config.setOpenInEnabled(false)
        config.setOpenPdfInEnabled(false)
        config.setUsePersistentFileState(true)
        return config
    }

    fun closeDocument() {
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the secure FS, leak handlers, storage and clipboard hooks
        // are registered before BaseActivity initialises.
        setupApplicationSpecifics(applicationContext)
        super.onCreate(savedInstanceState)
        // Publishes this instance so stopActivity can reach its documentView.
        currentActivity = this

        documentView = SmartOfficeDocumentView(this)
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        addContentView(documentView, params)

        // An intent without this extra defaults to false and takes the plain read-only path.
        val isDrmFile = intent.getBooleanExtra("isDrmFile", false)
        if (isDrmFile) {
            val filePath = intent.getStringExtra("filePath")
            val uri = Uri.Builder().scheme("file").path(filePath).build()
            val userId = intent.getStringExtra("userId")
            val password = intent.getStringExtra("password")
            val deviceId = intent.getStringExtra("deviceId")

            val licenseData =
                intent.getByteArrayExtra("licenseData")
            val toBeSigned = intent.getByteArrayExtra("toBeSigned")
            val privateKey = intent.getByteArrayExtra("privateKey")
            val licenseCert = intent.getByteArrayExtra("licenseCert")

            var currentFileName = intent.getStringExtra("currentFileName");
            // Worked example: for "/a/b.docx", lastIndexOf("/") is 2, so this yields "b.docx". It
            // keeps only the last segment.
            if (currentFileName.isNullOrEmpty()) {
                // If neither currentFileName nor filePath is present, filePath!! throws here.
                currentFileName = filePath!!.substring(filePath.lastIndexOf("/") + 1);
            }
            var originFileName = intent.getStringExtra("originFileName");
            // When no origin name is sent, both watermark placeholders end up with the same name.
            if (originFileName.isNullOrEmpty()) {
                originFileName = currentFileName;
            }

            // Every extra is asserted non-null, so a DRM intent missing any of these throws
            // NullPointerException inside onCreate.
            val certInfo = DRMCertInfoForFileOpen(
                userId!!,
                password!!,
                deviceId!!,
                filePath!!,
                currentFileName!!,
                licenseData!!,
                toBeSigned!!,
                privateKey!!,
                licenseCert!!
            )

            // SmartOfficeConfig
            val isEditingEnabled = intent.getBooleanExtra("isEditingEnabled", false)
            // The watermark defaults to on, while the other flags default to off.
            val isWatermarkEnabled = intent.getBooleanExtra("isWatermarkEnabled", true)
            val isPreventScreenCapture = intent.getBooleanExtra("isPreventScreenCapture", false)
            val enableExtract = intent.getBooleanExtra("enableExtract", false)
            val enableSecureExtract = intent.getBooleanExtra("enableSecureExtract", false)
            val securityDomainId = intent.getStringExtra("securityDomainId")

            // Editing rights come only from the intent flag; when the flag is false, the DRM file
            // gets the same read-only config as a plain file.
            val config = if (isEditingEnabled) getReadWriteConfig() else getReadyOnlyConfig()
            startDRMFile(
                uri,
                config,
                certInfo,
                originFileName!!,
                currentFileName,
                isWatermarkEnabled,
                isPreventScreenCapture
            )
        } else {
            val filePath = intent.getStringExtra("filePath")
            val uri = Uri.Builder().scheme("file").path(filePath).build()
            startNormalFile(uri)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onDestroy() {
        // The identity check stops an older instance being destroyed late from clearing the
        // pointer to a newer instance that already replaced it.
        if (currentActivity === this) currentActivity = null
        super.onDestroy()
    }

    private fun startNormalFile(uri: Uri) {
        // Drops any certificate info a previous DRM open left in the shared secureFS, so a plain
        // file opens without it.
        secureFS.clearData()
        val config = getReadyOnlyConfig()

        FileUtils.init(this)
        // The same config object is applied both library-wide and to this view.
        ArDkLib.setAppConfigOptions(config)
        documentView.setDocConfigOptions(config)
        // This call does nothing after the first successful setup, because isSetup guards it.
        setupApplicationSpecifics(applicationContext)
        documentView.setDocDataLeakHandler(Utilities.getDataLeakHandlers())
        documentView.setDocStateListener(object : NUIView.DocStateListener {
            // When the view reports done, the activity finishes.
            override fun done() {
                finish()
            }

            override fun docLoaded() {}
        })

        documentView.start(uri, 0, true)
    }

    private fun startDRMFile(
        uri: Uri,
        config: ConfigOptions,
        certInfo: DRMCertInfoForFileOpen,
        originFileName: String,
        currentFileName: String,
        isWatermarkEnabled: Boolean,
        isPreventScreenCapture: Boolean
    ) {
        // The cert info is stored in the shared FS before start, so the file system registered
        // with ArDkLib holds it when the document is opened.
        secureFS.setData(certInfo)

        FileUtils.init(this)
        ArDkLib.setAppConfigOptions(config)
        documentView.setDocConfigOptions(config)
        documentView.setDocDataLeakHandler(Utilities.getDataLeakHandlers())
        documentView.setDocStateListener(object : NUIView.DocStateListener {
            override fun done() {
                // Clears the shared DRM state first, then undoes the watermark and screenshot
                // block on currentActivity, and finishes last.
                fileData = null
                secureFS.clearData()

                if (isWatermarkEnabled)
                    DalrinexSmartScreen.getInstance().hideWatermark(currentActivity)
                if (isPreventScreenCapture)
                    DalrinexSmartScreen.getInstance().allowScreenShot(currentActivity)
                finish()
            }

            override fun docLoaded() {}
        })
        documentView.start(uri, 0, true, certInfo)

        // The placeholder keys #CUR_FILENAME and #ORIGIN_FILENAME are filled with the names
        // resolved in onCreate before the watermark is shown.
        if (isWatermarkEnabled) {
            val watermarkText = HashMap<String, String>()
            watermarkText.put("#CUR_FILENAME", currentFileName)
            watermarkText.put("#ORIGIN_FILENAME", originFileName)
            DalrinexSmartScreen.getInstance().updateWatermark(this, watermarkText)
            DalrinexSmartScreen.getInstance().showWatermark(this)
        }
        if (isPreventScreenCapture) {
            DalrinexSmartScreen.getInstance().preventScreenShot(this)
        }
    }

    companion object {
        /**
         * This is process-wide. It is set only after every handler is registered, so a setup that
         * throws is retried on the next call.
         */
        private var isSetup = false
        /**
         * Assigned only inside setupApplicationSpecifics, so reading it before a successful setup
         * throws UninitializedPropertyAccessException.
         */
        lateinit var secureFS: SmartOfficeFS
        /**
         * In the shown code, this is only reset to null when a DRM document reports done.
         */
        var fileData: ByteArray? = null
        /**
         * Set in onCreate and cleared in onDestroy only by the same instance; null means no
         * document view is open.
         */
        var currentActivity: SmartOfficeActivity? = null

        /**
         * Installs the secure FS, data-leak handlers, persistent preference storage and clipboard
         * handler once per process. Any exception is logged rather than thrown, and isSetup then
         * stays false.
         */
        fun setupApplicationSpecifics(context: Context) {
            try {
                if (!isSetup) {
                    secureFS = SmartOfficeFS(context)
                    ArDkLib.setSecureFS(secureFS)
                    Utilities.setDataLeakHandlers(DataLeakHandlers())
                    SOPreferences.setPersistentStorage(PersistentStorage())
                    ArDkLib.setClipboardHandler(ClipboardHandler())
                    isSetup = true
                }
            } catch (e: Exception) {
                Log.e("ERROR", e.toString(), e)
            }
        }

        /**
         * Every argument becomes an extra under the key that onCreate reads. The enableExtract,
         * enableSecureExtract and securityDomainId extras are read there but not passed on.
         */
        fun startActivityWithDRMFile(
            context: Context,
            userId: String,
            password: String,
            deviceId: String,
            filePath: String,
            licenseData: ByteArray,
            toBeSigned: ByteArray,
            privateKey: ByteArray,
            licenseCert: ByteArray,
            currentFileName: String,
            originFileName: String,
            isEditingEnabled: Boolean,
            isWatermarkEnabled: Boolean,
            isPreventScreenCapture: Boolean,
            enableExtract: Boolean,
            enableSecureExtract: Boolean,
            securityDomainId: String
        ) {
            val intent = Intent(context, SmartOfficeActivity::class.java)
            intent.setAction(Intent.ACTION_VIEW)
            intent.putExtra("isDrmFile", true)
            intent.putExtra("userId", userId)
            intent.putExtra("password", password)
            intent.putExtra("deviceId", deviceId)
            intent.putExtra("filePath", filePath)
            intent.putExtra("licenseData", licenseData)
            intent.putExtra("toBeSigned", toBeSigned)
            intent.putExtra("privateKey", privateKey)
            intent.putExtra("licenseCert", licenseCert)

            intent.putExtra("currentFileName", currentFileName)
            intent.putExtra("originFileName", originFileName)

            // SmartOfficeConfig
            intent.putExtra("isEditingEnabled", isEditingEnabled)
            intent.putExtra("isWatermarkEnabled", isWatermarkEnabled)
            intent.putExtra("isPreventScreenCapture", isPreventScreenCapture)
            intent.putExtra("enableExtract", enableExtract)
            intent.putExtra("enableSecureExtract", enableSecureExtract)
            intent.putExtra("securityDomainId", securityDomainId)

            // A running instance has its document closed first, and the new activity is started
            // from the close callback.
            if (currentActivity != null) {
                stopActivity(context, Runnable {
                    context.startActivity(intent)
                })
            } else {
                context.startActivity(intent)
            }
        }

        fun startActivityWithNormalFile(
            context: Context,
            filePath: String,
        ) {
            val intent = Intent(context, SmartOfficeActivity::class.java)
            intent.setAction(Intent.ACTION_VIEW)
            intent.putExtra("isDrmFile", false)
            intent.putExtra("filePath", filePath)

            // Follows the same close-then-start order as the DRM starter.
            if (currentActivity != null) {
                stopActivity(context, Runnable {
                    context.startActivity(intent)
                })
            } else {
                context.startActivity(intent)
            }
        }

        /**
         * With no running instance, the callback runs at once on the caller's thread. Otherwise it
         * runs only after the open document's close completes, or as soon as the activity or view
         * is found to be gone.
         */
        fun stopActivity(context: Context, runnable: Runnable) {
            if (currentActivity == null) {
                runnable.run()
                return
            }

            // Close the open document on the UI thread and run the callback once it is closed
            val th = Thread {
                // Re-reads currentActivity on the worker thread because the instance may have been
                // destroyed since the check above.
                val activity = currentActivity
                if (activity == null) {
                    runnable.run()
                } else {
                    activity.runOnUiThread {
                        // Reads currentActivity again on the UI thread rather than using the
                        // captured activity, so a view swapped in meanwhile is the one that gets
                        // closed.
                        val view = currentActivity?.documentView
                        if (view == null) {
                            runnable.run()
                        } else {
                            view.close {
                                runnable.run()
                            }
                        }
                    }
                }
            }
            // The thread is not joined, so stopActivity returns before the callback has run.
            th.start()
        }
    }
}
