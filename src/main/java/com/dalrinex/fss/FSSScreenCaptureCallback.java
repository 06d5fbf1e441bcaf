package com.dalrinex.fss;

import android.graphics.Bitmap;

/**
 * Hears each screenshot taken while capture detection is registered.
 */
interface FSSScreenCaptureCallback {
    void onCapture(Bitmap bitmap);
}
