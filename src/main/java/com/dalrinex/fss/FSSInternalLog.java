package com.dalrinex.fss;

import android.util.Log;

/**
 *<p>Library Debug시 문제 진단을 위한 로그를 제공하기 위해</p>
 *
 * v(String tag, String msg) = Log.println(Log.VERBOSE, tag, msg)<br/>
 * d(String tag, String msg) = Log.println(Log.DEBUG, tag, msg)<br/>
 * i(String tag, String msg) = Log.println(Log.INFO, tag, msg)<br/>
 * w(String tag, String msg) = Log.println(Log.WARN, tag, msg)<br/>
 * e(String tag, String msg) = Log.println(Log.ERROR, tag, msg)<br/>
 * setLogging(boolean isOnLogging)
 */

final class FSSInternalLog {

    /**
     * Logging is off by default. While off, every method returns 0 and writes nothing until
     * setLogging(true) is called.
     */
    static boolean isOnLogging = false;

    /**
     * Returns the byte count from Log.println, or 0 when logging is disabled.
     */
    public static int v(String tag, String msg){
        return (isOnLogging) ? Log.println(Log.VERBOSE, tag, msg) : 0;
    }

    public static int d(String tag, String msg){
        return (isOnLogging) ? Log.println(Log.DEBUG, tag, msg) : 0;
    }

    public static int i(String tag, String msg){
        return (isOnLogging) ? Log.println(Log.INFO, tag, msg) : 0;
    }

    public static int w(String tag, String msg){
        return (isOnLogging) ? Log.println(Log.WARN, tag, msg) : 0;
    }

    public static int e(String tag, String msg){
        return (isOnLogging) ? Log.println(Log.ERROR, tag, msg) : 0;
    }

    static void setLogging(boolean logging) {
        FSSInternalLog.isOnLogging = logging;
    }
}
