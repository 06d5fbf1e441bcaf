/*
 * Bundles the credentials, device id, license data and keys that the DRM handles pass to the
 * native open calls.
 */
package com.dalrinex.m.wrapsody.drm

data class DRMCertInfoForFileOpen(
    val userId: String,
    val password: String,
    val deviceId: String,
    val filePath: String,
    val currentFileName: String,
    val licenseData: ByteArray,
    val toBeSigned: ByteArray,
    val privateKey: ByteArray,
    val licenseCert: ByteArray
)
