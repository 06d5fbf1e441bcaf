/*
 * Wraps the system clipboard so that text copied out of the editor is encrypted by the native DRM
 * library with the security domain and device IDs given at construction. Text pasted in is
 * decrypted only when the library reports it as encrypted. initClipboardHandler must run before
 * any other call, because it supplies the activity and clipboard manager that the other methods
 * use; releaseClipboardHandler drops both.
 */
package com.dalrinex.m.wrapsody.smartoffice;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.artifex.solib.SOClipboardHandler;
import com.dalrinex.m.mdrm_library_flutter.Native;

public class SecureClipboardHandler implements SOClipboardHandler {

    private static final boolean mEnableDebug = false;
    private static final String mDebugTag = "SecureClipboardHandler";
    private final Native mDRMNative;
    private final String securityDomainId;
    private final String deviceId;
    private Activity mActivity;
    private ClipboardManager mClipboard;

    /**
     * @param securityDomainId 암호화를 수행하기 위한 Security Domain ID
     * @param deviceId 암호화를 수행하기 위한 Device ID
     */

    SecureClipboardHandler(String securityDomainId, String deviceId) {
        // Null IDs are stored as empty strings, so the final fields handed to the native encrypt
        // and decrypt calls are never null.
        mDRMNative = new Native();
        if (securityDomainId == null) {
            this.securityDomainId = "";
        } else {
            this.securityDomainId = securityDomainId;
        }
        if (deviceId == null) {
            this.deviceId = "";
        } else {
            this.deviceId = deviceId;
        }
    }

    @Override
    public boolean clipboardHasPlaintext() {
        return mClipboard.hasPrimaryClip();
    }

    @Override
    public String getPlainTextFromClipoard() {
        String ciphertext = "";
        if (clipboardHasPlaintext()) {
            // Only the first item of the primary clip is read; coerceToText turns a non-text item
            // into text, using the activity as the context.
            ciphertext = mClipboard.getPrimaryClip().getItemAt(0).coerceToText(mActivity).toString();
            // Text the library does not report as encrypted is returned exactly as it was read.
            if (mDRMNative.isEncryptedText(ciphertext)) {
                ciphertext = mDRMNative.decryptClipboard(ciphertext, securityDomainId, deviceId);
            }
        }
        return ciphertext;
    }

    @Override
    public void initClipboardHandler(Activity activity) {
        mActivity = activity;
        mClipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public void putPlainTextToClipboard(String str) {
        if (str == null) {
            return;
        }
        // Null input leaves the clipboard untouched. Any other string is replaced by its encrypted
        // form and stored as a new plain-text clip labelled "text".
        str = mDRMNative.encryptClipboard(str, securityDomainId, deviceId);

        ClipData clip = ClipData.newPlainText("text", str);
        mClipboard.setPrimaryClip(clip);
    }

    @Override
    public void releaseClipboardHandler() {
        mActivity = null;
        mClipboard = null;
    }
}
