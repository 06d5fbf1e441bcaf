/*
 * Holds what is needed to open a document in SmartOfficeActivity and starts that activity, either
 * as a DRM file with user, key and policy data or as a normal file by path. The constructor chosen
 * decides what is filled: the long one sets every field, the three-argument one sets only context,
 * path and the watermark flag, and the empty one leaves context null. Each open method returns
 * without doing anything when the context is null. openDRMDocument also returns when any DRM field
 * it checks is null.
 */
package com.dalrinex.m.wrapsody

import android.content.Context

import com.dalrinex.m.wrapsody.smartoffice.SmartOfficeActivity

class DocumentServiceImpl : DocumentService {
    /**
     * Null only through the no-argument constructor, which makes both open methods return at once.
     */
    val context: Context?
    val filePath: String
    /**
     * These are public vars, so after the three-argument constructor a caller can fill them in and
     * let openDRMDocument proceed.
     */
    var userId: String? = null
    var password: String? = null
    var deviceId: String? = null
    var licenseData: ByteArray? = null
    var toBeSigned: ByteArray? = null
    var privateKey: ByteArray? = null
    var licenseCert: ByteArray? = null
    var originFileName: String? = null
    var currentFileName: String? = null
    var isEditingEnabled: Boolean? = null
    /**
     * A non-null val that every constructor sets, so openDRMDocument passes it on without a check.
     */
    val isWatermarkEnabled: Boolean
    var isPreventScreenCapture: Boolean? = null
    var enableExtract: Boolean? = null
    var enableSecureExtract: Boolean? = null
    var securityDomainId: String? = null

    constructor(context: Context, filePath: String, isWatermarkEnabled: Boolean) {
        this.context = context
        this.filePath = filePath
        this.isWatermarkEnabled = isWatermarkEnabled
    }

    constructor(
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
        securityDomainId: String,
    ) {
        this.context = context
        this.userId = userId
        this.password = password
        this.deviceId = deviceId
        this.filePath = filePath
        this.licenseData = licenseData
        this.toBeSigned = toBeSigned
        this.privateKey = privateKey
        this.licenseCert = licenseCert
        this.currentFileName = currentFileName
        this.originFileName = originFileName
        this.isEditingEnabled = isEditingEnabled
        this.isWatermarkEnabled = isWatermarkEnabled
        this.isPreventScreenCapture = isPreventScreenCapture
        this.enableExtract = enableExtract
        this.enableSecureExtract = enableSecureExtract
        this.securityDomainId = securityDomainId
    }

    constructor() {
        context = null
        filePath = ""
        isWatermarkEnabled = false
    }

    override fun openDRMDocument() {
        val context = context ?: return

        // Copied into locals because var properties cannot be smart-cast. After the null check
        // below these locals are known to be non-null, while the properties could have changed in
        // between.
        val userId = this.userId
        val password = this.password
        val deviceId = this.deviceId
        val licenseData = this.licenseData
        val toBeSigned = this.toBeSigned
        val privateKey = this.privateKey
        val licenseCert = this.licenseCert
        val originFileName = this.originFileName
        val isEditingEnabled = this.isEditingEnabled
        val isPreventScreenCapture = this.isPreventScreenCapture
        val enableExtract = this.enableExtract
        val enableSecureExtract = this.enableSecureExtract
        val securityDomainId = this.securityDomainId

        // Thirteen values are checked here. currentFileName is not among them and is asserted with
        // !! below, so a null there throws NullPointerException instead of returning quietly.
        if (userId == null
            || password == null
            || deviceId == null
            || licenseData == null
            || toBeSigned == null
            || privateKey == null
            || licenseCert == null
            || originFileName == null
            || isEditingEnabled == null
            || isPreventScreenCapture == null
            || enableExtract == null
            || enableSecureExtract == null
            || securityDomainId == null
        ) {
            return
        }

        SmartOfficeActivity.startActivityWithDRMFile(
            context,
            userId,
            password,
            deviceId,
            filePath,
            licenseData,
            toBeSigned,
            privateKey,
            licenseCert,
            currentFileName!!,
            originFileName,
            isEditingEnabled,
            isWatermarkEnabled,
            isPreventScreenCapture,
            enableExtract,
            enableSecureExtract,
            securityDomainId
        )
    }

    override fun openNormalDocument() {
        val context = context ?: return

        // Needs only context and filePath, so it works after any constructor that sets a context.
        SmartOfficeActivity.startActivityWithNormalFile(context, filePath)
    }
}
