/*
 * Declares the Kotlin side of JNI bindings to the native library dalrinex_mdrm. Every function
 * marked external runs in native code. The class itself only loads the library and holds a few
 * error-code constants and an error-code field. Most functions pass around Long values that their
 * parameter names call handles: the open, decode and load calls return them, the read, seek,
 * header and rights calls take them, and the close and release calls take them back. The functions
 * are instance members, so a Native object must be created before any of them can be called, and
 * creating it loads the library.
 */
package com.dalrinex.m.mdrm_library_flutter

class Native {

    companion object {
        /**
         * These are plain vals in the companion rather than const, so Kotlin reads them as
         * Native.MDRM_ERR_ARGUMENT_INVALID and Java reaches them through getters on
         * Native.Companion.
         */
        val MDRM_ERR_ARGUMENT_INVALID = 1
        val MDRM_ERR_FILE_OPEN_FAIL = 101
        val MDRM_ERR_UNSUPPORTED_HEADER_VERSION = 4
        val MDRM_ERR_POLICY_INTEGRITY_FAIL = 401
        val MDRM_ERR_NO_DRM_FILE_FORMAT = 103
    }

    init {
        // This runs for every new instance. The JVM links a given library only once per class
        // loader, so later calls return without reloading. This load is what lets the external
        // calls below resolve.
        System.loadLibrary("dalrinex_mdrm")
    }

    /**
     * Starts at 0 for each instance, and no code in this class assigns it.
     */
    var mErrorCode = 0

    /**
     * The parameter and return types of each external declaration form the signature the native
     * implementation is written against, so a change here has to be matched on the native side.
     */
    external fun sdkCheck(packageName: String, data : ByteArray) : Int
    external fun close(handle: Long)
    external fun read(handle: Long, buffer: ByteArray, offset: Int, length: Int): Int
    external fun write(handle: Long, buffer: ByteArray, offset: Int, length: Int): Int
    external fun seek(handle: Long, pos: Long): Long
    external fun tell(handle: Long): Long
    external fun seekToEnd(handle: Long): Long
    external fun skip(handle: Long, length: Long): Int
    external fun length(handle: Long): Int
    external fun available(handle: Long): Int
    external fun sha1(data: ByteArray, length: Long): ByteArray
    external fun getBlocklength(handle: Long): Int
    /**
     * Reads from an input region given by inputStart and inputLen into a separate output array.
     * Unlike decryptFinal below, it takes an extra Long length argument.
     */
    external fun decrypt(handle: Long, input: ByteArray, inputStart: Int, inputLen: Int, output: ByteArray, outputStart: Int, length: Long): Int
    external fun decryptFinal(handle: Long, input: ByteArray, inputStart: Int, inputLen: Int, output: ByteArray, Outputstart: Int): Int

    external fun generateDeviceId(data: ByteArray): ByteArray
    /**
     * Returns a Long that releaseRights takes back as rightsHandle.
     */
    external fun loadRights(data: ByteArray, key: ByteArray, iv: ByteArray, hmac: ByteArray): Long
    external fun releaseRights(rightsHandle: Long)

    /**
     * decodeBytesDRMHeader and decodeBytesDRMHeaderByMemoryHandle below also return a Long, but
     * from an array region or a memory handle instead of a path.
     */
    external fun decodeDRMHeader(filePath: String): Long

    external fun releaseDRMHeader(DRMHeaderHandle: Long)
    external fun getDRMHeaderLengthByMemoryHandle(memoryHandle: Long, offset: Int, length: Int): Int
    external fun getDRMHeaderLength(drmHeaderHandle: Long): Int
    external fun getDRMHeaderType(drmHeaderHandle: Long): Int
    external fun getDRMHeaderMD(drmHeaderHandle: Long): ByteArray
    external fun getProductId(drmHeaderHandle: Long): Int
    /**
     * This is declared nullable, like the string getters and clipboard calls below, so a null from
     * native code reaches callers as null and has to be handled. The ByteArray getters above are
     * declared non-null.
     */
    external fun getDigest(drmHeaderHandle: Long): ByteArray?
    external fun getDRMHeaderValue(drmHeaderHandle: Long, section: String, name: String): String?
    external fun getDRMHeaderList(drmHeaderHandle: Long, section: String, name: String): String?
    external fun getDRMHeaderAttribute(drmHeaderHandle: Long, section: String, name: String): String?
    external fun getDRMHeaderInfo(drmHeaderHandle: Long): String?

    external fun isEncryptedText(text: String): Boolean
    external fun decryptClipboard(text: String, key: String, iv: String): String?
    external fun encryptClipboard(text: String, key: String, iv: String): String?

    external fun openDRMFile(filePath: String, license: ByteArray, toBeSigned: ByteArray, salt: ByteArray, pvtPEM: ByteArray, userPwDEK: String,
                             userPwIV: ByteArray, pwSalt: ByteArray, header: String): Long
    external fun openDRMFileForSave(filePath: String, license: ByteArray, toBeSigned: ByteArray, salt: ByteArray, pvtPEM: ByteArray, userPwDEK: String,
                             userPwIV: ByteArray, pwSalt: ByteArray, header: String): Long
    external fun reOpenDRMFile(filePath: String, flags: Long, code: Long): Long
    external fun openDCFFile(filePath: String, license: ByteArray, toBeSigned: ByteArray, salt: ByteArray, pvtPEM: ByteArray, userPwDEK: String, userPwIV: ByteArray, pwSalt: ByteArray): Long
    external fun openFile(filePath: String): Long
    external fun verifyPolicy(policyJson: ByteArray, issuer: String, category: String, certificate: ByteArray, signature: ByteArray)

    external fun hasRights(drmFileHandle: Long, category: Long): Long

    external fun getDRMHeaderLengthByInput(data: ByteArray, offset: Int, length: Int): Int
    external fun decodeBytesDRMHeaderByMemoryHandle(memoryHandle: Long, offset: Int, length: Int): Long
    external fun decodeBytesDRMHeader(data: ByteArray, offset: Int, length: Int): Long
    /**
     * The ByMemoryHandle variants take a memory handle where openDRMStream2 and openStream take a
     * ByteArray.
     */
    external fun openDRMStream2ByMemoryHandle(stream_handle: Long, memoryHandle: Long, license: ByteArray, toBeSigned: ByteArray, pvt: ByteArray, key: ByteArray, password: String, iv: ByteArray, otp_salt: ByteArray): Long
    external fun openStreamByMemoryHandle(stream_handle: Long, memoryHandle: Long): Long
    external fun openDRMStream2(stream: ByteArray, license: ByteArray, toBeSigned: ByteArray, pvt: ByteArray, key: ByteArray, password: String, iv: ByteArray, otp_salt: ByteArray): Long
    external fun openStream(stream: ByteArray): Long
    external fun writeByteToDRMFile(drmFileHandle: Long, data: ByteArray, position: Long): Int
    external fun verifyCertificate(dcfFileHandle: Long, keyHandle: Long): Int
    external fun checkValidityCertificate(dcfFileHandle: Long, keyHandle: Long): Int
    /**
     * keyHandle here is the same parameter name that verifyCertificate, checkValidityCertificate
     * and the getters at the end use, and decodePlainCertificate and decodeCertificate both return
     * a Long.
     */
    external fun releaseCertificate(keyHandle: Long)
    external fun decodePlainCertificate(cert: ByteArray): Long
    external fun decodeCertificate(cert: ByteArray, key: ByteArray): Long
    external fun encodeObfuscate(data: ByteArray): ByteArray
    external fun decodeObfuscate(data: ByteArray): ByteArray
    external fun protectCertificate(plain: ByteArray, key: ByteArray): ByteArray
    external fun decryptCertificate(cryptedData: ByteArray, keyData: ByteArray): ByteArray
    external fun protectPrivateKey(plain: ByteArray, passwordKey: ByteArray, passwordIv: ByteArray, password: String): ByteArray
    external fun checkFSSConfig(host:ByteArray): String
    external fun checkFSSConfigByHandle(hFile: Long): String
    external fun getSubjectkeyId(keyHandle: Long): ByteArray
    external fun getEncoded(keyHandle: Long): ByteArray

    external fun openDRMStream(drmFileHandle: Long, license: ByteArray, toBeSigned: ByteArray, pvt: ByteArray, key: ByteArray, password: String, iv: ByteArray, otp_salt: ByteArray): Long
    external fun openDCFStream(data: ByteArray, license: ByteArray, toBeSigned: ByteArray, salt: ByteArray, pvtPEM: ByteArray, userPwDEK: String, userPwIV: ByteArray, pwSalt: ByteArray): Long
}
