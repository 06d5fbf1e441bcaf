// Stand-in for the SDK's ArDkUtils (not served): document-wide settings read from the app.
package com.artifex.solib;

import android.app.Activity;

public class ArDkUtils
{
    /** Track changes are on unless the app's configuration turns the feature off. */
    public static boolean isTrackChangesEnabled(Activity activity)
    {
        ConfigOptions options = ArDkLib.getAppConfigOptions();
        return options == null || options.isTrackChangesFeatureEnabled();
    }

    /** The MIME types of the documents the SDK opens. */
    public static String[] supportedMimeTypes()
    {
        return new String[]{"application/pdf", "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "application/vnd.oasis.opendocument.text", "application/vnd.ms-excel",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "application/vnd.ms-powerpoint",
                "application/vnd.openxmlformats-officedocument.presentationml.presentation", "text/plain", "image/*"};
    }
}
