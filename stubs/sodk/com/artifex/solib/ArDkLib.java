// Stand-in for the closed document SDK: the library-wide settings (config, secure file system, clipboard).
package com.artifex.solib;

public class ArDkLib {
    private static ConfigOptions mAppConfigOptions = new ConfigOptions();
    private static SOSecureFS mSecureFS;
    private static SOClipboardHandler mClipboardHandler;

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
