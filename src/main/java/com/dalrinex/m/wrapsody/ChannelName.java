/*
 * Maps three constants to strings made of "app/" plus the lower-cased constant name, returned by
 * getValue.
 */
package com.dalrinex.m.wrapsody;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ChannelName {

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

    public static EnumEntries<ChannelName> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries<ChannelName> $ENTRIES;

    static {
        // This runs after all constants exist, so the list holds UI, System and Document in that
        // order.
        $ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}
