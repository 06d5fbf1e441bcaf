package com.dalrinex.m.wrapsody;

import k6.b_2;

public enum SystemMethodName {

    /**
     * getValue gives the lower-camel-case string, e.g. RegisterFSSConfig maps to
     * "registerFSSConfig"; name() returns the capitalised form instead.
     */
    GetDeviceId("getDeviceId"),
    GetIpAddress("getIpAddress"),
    GetLaunchUri("getLaunchUri"),
    RegisterFSSConfig("registerFSSConfig"),
    GetExternalStorageRootPath("getExternalStorageRootPath"),
    SetUri("setUri"),
    GetAppType("getAppType");

    private final String value;

    private SystemMethodName(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public static k6.a_2 getEntries() {
        return $ENTRIES;
    }

    private static final k6.a_2 $ENTRIES;

    static {
        $ENTRIES = b_2.a(values());
    }
}
