package com.dalrinex.m.wrapsody.smartoffice;

/**
 * The clipboard the document SDK is given: the secure one, without a security domain or device ID
 * (SecureClipboardHandler makes both empty).
 */
public class ClipboardHandler extends SecureClipboardHandler {
    ClipboardHandler() {
        super(null, null);
    }
}
