/*
 * Maps seven constants to strings, each equal to the constant name with a lower-case first letter.
 * For example, GetExternalStorageRootPath maps to "getExternalStorageRootPath".
 */
package com.dalrinex.m.wrapsody;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SystemMethodName {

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

    public static EnumEntries<SystemMethodName> getEntries() {
        return $ENTRIES;
    }

    /**
     * The static block fills this from values(), so getEntries returns all seven constants in
     * declaration order.
     */
    private static final EnumEntries<SystemMethodName> $ENTRIES;

    static {
        $ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}
