// Stand-in for the closed document SDK: the library-wide settings (config, secure file system, clipboard). Until the
// app registers a clipboard handler, the library's own one puts plain text on the system's clipboard.
package com.artifex.solib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ArDkLib {
    private static ConfigOptions mAppConfigOptions = new ConfigOptions();
    private static SOSecureFS mSecureFS;
    private static SOClipboardHandler mClipboardHandler = new SystemClipboard();

    /** The system's clipboard of the activity that shows a document, as plain text. */
    private static class SystemClipboard implements SOClipboardHandler {
        private Activity mActivity;
        private ClipboardManager mClipboard;

        public boolean clipboardHasPlaintext() {
            return mClipboard.hasPrimaryClip();
        }

        public String getPlainTextFromClipoard() {
            return clipboardHasPlaintext() ? mClipboard.getPrimaryClip().getItemAt(0).coerceToText(mActivity).toString() : "";
        }

        public void initClipboardHandler(Activity activity) {
            mActivity = activity;
            mClipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        }

        public void putPlainTextToClipboard(String text) {
            if (text != null)
                mClipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }

        public void releaseClipboardHandler() {
            mActivity = null;
            mClipboard = null;
        }
    }

    public static void setAppConfigOptions(ConfigOptions options) {
        mAppConfigOptions = options;
    }

    public static ConfigOptions getAppConfigOptions() {
        return mAppConfigOptions;
    }

    public static void setSecureFS(SOSecureFS fs) {
        mSecureFS = fs;
    }

    public static SOSecureFS getSecureFS() {
        return mSecureFS;
    }

    public static void setClipboardHandler(SOClipboardHandler handler) {
        mClipboardHandler = handler;
    }

    public static SOClipboardHandler getClipboardHandler() {
        return mClipboardHandler;
    }
}
