package com.dalrinex.fss;

import android.app.Activity;
import android.content.res.Configuration;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class FSSUtil {

    /**
     * Any orientation other than landscape counts as portrait.
     */
    static FSSScreenOrientation getCurrentOrientation(Activity activity) {
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return FSSScreenOrientation.landscape;
        }
        return FSSScreenOrientation.portrait;
    }

    /**
     * Local time such as "2024-05-01 13:45:10".
     */
    static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
