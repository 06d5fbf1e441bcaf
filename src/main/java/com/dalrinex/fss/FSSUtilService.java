package com.dalrinex.fss;

import android.os.Build;

import com.dalrinex.fss.config.FSSBuildConfig;

import java.io.File;

class FSSUtilService {

    /**
     * A rooted device is one built with test keys or one that has an su binary or Superuser app.
     */
    boolean isJailBroken() {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    String version() {
        return FSSBuildConfig.getVersionInfo();
    }
}
