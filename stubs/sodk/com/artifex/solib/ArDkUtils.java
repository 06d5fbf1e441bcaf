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
}
