package com.dalrinex.m.wrapsody;

import k6.b_2;

public enum DocumentMethodName {
    /**
     * getValue, not name(), gives the method string, e.g. OpenDRMDocument maps to
     * "openDRMDocument", differing in first-letter case.
     */
    OpenDRMDocument("openDRMDocument"),
    OpenNormalDocument("openNormalDocument"),
    GetDRMFileType("getDRMFileType"),
    ShowScreenWatermark("showScreenWatermark"),
    HideScreenWatermark("hideScreenWatermark");

    private final String value;

    private DocumentMethodName(String value) {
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
