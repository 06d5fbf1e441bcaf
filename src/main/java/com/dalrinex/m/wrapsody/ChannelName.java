package com.dalrinex.m.wrapsody;

import k6.b_2;

public enum ChannelName {

    /**
     * Values are the exact channel strings, e.g. "app/document"; editing one changes what every
     * getValue caller receives.
     */
    UI("app/ui"),
    System("app/system"),
    Document("app/document");

    private final String value;

    private ChannelName(String value) {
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
