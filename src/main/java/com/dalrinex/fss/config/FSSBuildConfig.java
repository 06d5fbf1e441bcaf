/*
 * Holds fixed version constants and joins two of them into one display string.
 */
package com.dalrinex.fss.config;

public class FSSBuildConfig {

    public static final String VERSION_NAME = "2.1.10";

    public static final int VERSION_CODE = 9;
    public static final String FMG_VERSION = "2.6"; // 버전 이름
    public static final String FLAS_VERSION = "1.2"; // 버전 이름

    /**
     * With the current constants this returns "v2.1.10( build: 9)".
     */
    public static String getVersionInfo(){
        return  "v" + VERSION_NAME + "( build: "+ VERSION_CODE + ")";
    }
}
