/*
 * Reads a DRM-protected file through a native handle held for the object's lifetime, sending each
 * read, seek and length call straight to the native library. One constructor opens the file with
 * certInfo, and the other adopts an existing handle, which copy uses to share it.
 */
package com.dalrinex.m.wrapsody.drm

import com.dalrinex.m.mdrm_library_flutter.Native

class MDRMReadHandleLongFileHandleMode : MDRMReadHandle {

    private val filePath: String
    override fun getFilePath() = filePath
    override fun getLength() = nativeLib.length(fileHandle)
    val fileHandle: Long

    constructor(filePath: String, fileHandle: Long) : super() {
        this.fileHandle = fileHandle
        this.filePath = filePath
    }


    constructor(filePath: String, certInfo: DRMCertInfoForFileOpen) {
        fileHandle = getDRMFileHandle(filePath, certInfo)
        this.filePath = filePath
    }

    /**
     * The native handle is not closed here, so copies sharing it stay usable.
     */
    override fun close() {}

    /**
     * The copy reuses fileHandle instead of opening the file again.
     */
    override fun copy(): MDRMReadHandleLongFileHandleMode {
        return MDRMReadHandleLongFileHandleMode(filePath, fileHandle)
    }

    private fun getDRMFileHandle(filePath: String, certInfo: DRMCertInfoForFileOpen, mode: String = "rb"): Long {
        return certInfo.run {
            nativeLib.openDRMFile(
                filePath,
                licenseData,
                toBeSigned,
                privateKey,
                licenseCert,
                userId,
                deviceId.toByteArray(),
                password.toByteArray(),
                mode,
            )

        }
    }

    override fun read(buf: ByteArray): Int {
        // Reads from the handle's current position; the count returned comes from the native
        // library.
        return nativeLib.read(fileHandle, buf, 0, buf.size)
    }

    override fun seek(offset: Long) {
        nativeLib.seek(fileHandle, offset)
    }

    /**
     * Initialized before either constructor body runs, so getDRMFileHandle can use it during
     * construction.
     */
    private val nativeLib: Native = Native()
}
