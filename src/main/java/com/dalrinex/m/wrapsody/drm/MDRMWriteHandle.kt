/*
 * Writes to a DRM file through a native handle. The init block opens the original file's DRM
 * context with certInfo and reopens it onto destinationFilePath, and then write and seek act on
 * that handle until close releases it.
 */
package com.dalrinex.m.wrapsody.drm

import com.dalrinex.m.mdrm_library_flutter.Native

class MDRMWriteHandle(
    val originalFilePath: String,
    val destinationFilePath: String,
    certInfo: DRMCertInfoForFileOpen
) {
    fun write(buf: ByteArray): Int {
        // The whole buffer is written, and the returned count comes from the native call.
        return nativeLib.writeByteToDRMFile(fileHandle, buf, buf.size.toLong())
    }

    fun close() {
        // No guard follows, so write or seek after close still passes the released handle.
        nativeLib.close(fileHandle)
    }

    private val fileHandle: Long
    /**
     * Declared above the init block, so it is set before init calls getDRMfileHandleForSave.
     */
    private val nativeLib: Native = Native()

    init {
        this.fileHandle = getDRMfileHandleForSave(originalFilePath, destinationFilePath, certInfo)
    }

    fun seek(offset: Long) {
        nativeLib.seek(fileHandle, offset)
    }

    // Opens the original file for saving, then reopens the handle onto the destination path.
    fun getDRMfileHandleForSave(originalFilePath: String, destinationFilePath: String, certInfo: DRMCertInfoForFileOpen): Long {
        var fileHandle: Long
        certInfo.run {
            fileHandle = nativeLib.openDRMFileForSave(
                originalFilePath,
                licenseData,
                toBeSigned,
                privateKey,
                licenseCert,
                userId,
                deviceId.toByteArray(),
                password.toByteArray(),
                "rb"
            )
        }
        // Only the handle returned by reOpenDRMFile is kept as fileHandle.
        return nativeLib.reOpenDRMFile(destinationFilePath, fileHandle, 1)
    }
}
