package com.dalrinex.fss;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.WindowManager;

/**
 * Blocks capture per activity with FLAG_SECURE, and detects screenshots by watching new images in
 * the media store.
 */
class FSSScreenCaptureService {
    private ContentResolver contentResolver;
    private ContentObserver screenshotObserver;

    /**
     * Each change in the images collection is looked up; an image whose path names a screenshot is
     * handed to the callback on the main thread.
     */
    void register(Context context, FSSScreenCaptureCallback callback) {
        contentResolver = context.getApplicationContext().getContentResolver();
        screenshotObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                if (uri == null) {
                    return;
                }
                Bitmap bitmap = FSSFileUtil.getInstance().loadScreenshotImage(context, uri);
                if (bitmap != null) {
                    callback.onCapture(bitmap);
                }
            }
        };
        contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, screenshotObserver);
    }

    void unRegister() {
        contentResolver.unregisterContentObserver(screenshotObserver);
        screenshotObserver = null;
    }

    /**
     * DalrinexSmartScreen applies the policy's prevent flag itself, so nothing is kept here.
     */
    void update(FSSScreenCapturePolicy policy) {
        FSSInternalLog.d(getClass().getName(), "Policy is updated, prevent: " + policy.isPreventScreenShot);
    }

    void blockScreenShot(Activity activity) {
        activity.runOnUiThread(() -> activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE));
    }

    void unblockScreenShot(Activity activity) {
        activity.runOnUiThread(() -> activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE));
    }
}
