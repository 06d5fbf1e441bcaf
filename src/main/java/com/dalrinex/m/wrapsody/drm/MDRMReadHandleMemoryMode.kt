/*
 * Holds a whole decrypted DRM file in memory and serves reads and seeks from a byte stream. The
 * certInfo constructor opens the file natively, reads every byte and closes the handle at once,
 * and the byte-array constructor wraps given bytes, which copy uses to share the array. After
 * close, read returns 0, seek does nothing and copy throws.
 */
package com.dalrinex.m.wrapsody.drm

import com.dalrinex.m.mdrm_library_flutter.Native

import java.io.ByteArrayInputStream

class MDRMReadHandleMemoryMode : MDRMReadHandle {
    private val filePath: String
    private val length: Int
    override fun getFilePath() = filePath
    override fun getLength() = length

    // Reads the whole decrypted file into memory and closes the native handle.
    constructor(filePath: String, certInfo: DRMCertInfoForFileOpen) : super() {
        val fileHandle = getDRMFileHandle(filePath, certInfo)
        length = nativeLib.length(fileHandle).also {
            bytes = ByteArray(it)
        }
        // Asks for all length bytes in one call, then closes the handle so no native resource
        // outlives construction.
        nativeLib.read(fileHandle, bytes!!, 0, length)
        nativeLib.close(fileHandle)
        // The stream's mark starts at position 0, which seek's reset relies on.
        byteStream = ByteArrayInputStream(bytes)
        this.filePath = filePath
    }

    constructor(filePath: String, bytes: ByteArray) {
        // The array is shared, not copied, so copies see the same bytes.
        this.bytes = bytes
        this.length = bytes.size
        byteStream = ByteArrayInputStream(bytes)
        this.filePath = filePath
    }

    override fun close() {
        byteStream?.close()
        byteStream = null
        bytes = null
    }

    override fun copy(): MDRMReadHandle {
        return MDRMReadHandleMemoryMode(filePath, bytes!!)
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
                mode
            )
        }
    }

    override fun read(buf: ByteArray): Int {
        // End of stream (-1) and a closed handle both give 0, so 0 can mean either no data left or
        // nothing to read.
        val size = byteStream?.read(buf) ?: 0
        return if (size != -1) {
            size
        } else {
            0
        }
    }

    override fun seek(offset: Long) {
        // reset returns to position 0, so offset is absolute; skip stops at the end, so an offset
        // past length leaves the stream at its end, and zero or negative offsets stay at the
        // start.
        byteStream?.reset()
        if (offset > 0) {
            byteStream?.skip(offset)
        }
    }

    private var byteStream: ByteArrayInputStream? = null
    private var bytes: ByteArray? = null
    private val nativeLib: Native = Native()
}
