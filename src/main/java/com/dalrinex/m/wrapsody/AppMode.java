/*
 * Enumerates two modes, and each carries a string equal to its own constant name, returned by
 * getValue.
 */
package com.dalrinex.m.wrapsody;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AppMode {

    /**
     * The value "original" is the same string as BuildConfig.APP_MODE in this build.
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

    /**
     * Returns the list built once from values() in the static block, in declaration order.
     */
    public static EnumEntries<AppMode> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries<AppMode> $ENTRIES;

    static {
        $ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}
