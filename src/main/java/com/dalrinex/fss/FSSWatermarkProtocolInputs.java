package com.dalrinex.fss;

import android.content.Context;

import java.util.HashMap;

/**
 * What the watermark is built from: the policy, and the words that fill its file-name tokens.
 */
interface FSSWatermarkProtocolInputs {
    void update(Context context, FSSWatermarkPolicy newPolicy) throws FSSInternalException;

    void updateWatermark(Context context, HashMap<String, String> changeWords) throws FSSInternalException;
}
