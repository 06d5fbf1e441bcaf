package com.dalrinex.fss;

import android.content.Context;

/**
 * What the watermark does on screen.
 */
interface FSSWatermarkProtocolOutputs {
    void showWatermark(Context context, FSSScreenOrientation orientation);

    void hideWatermark(Context context);

    void changeWatermark(Context context, FSSScreenOrientation orientation);
}
