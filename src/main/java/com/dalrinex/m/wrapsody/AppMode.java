package com.dalrinex.m.wrapsody;

import k6.b_2;

public enum AppMode {

    /**
     * The value "original" is the same string as BuildConfig.APPMODE in this build.
     */
    original("original"),
    online("online");

    private final String value;

    private AppMode(String value) {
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
