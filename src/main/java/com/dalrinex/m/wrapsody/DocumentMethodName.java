/*
 * Maps five constants to strings, each being the constant name with its first letter lower-cased.
 * For example, OpenDRMDocument maps to "openDRMDocument".
 */
package com.dalrinex.m.wrapsody;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DocumentMethodName {
    OpenDRMDocument("openDRMDocument"),
    OpenNormalDocument("openNormalDocument"),
    GetDRMFileType("getDRMFileType"),
    ShowScreenWatermark("showScreenWatermark"),
    HideScreenWatermark("hideScreenWatermark");

    /**
     * No map from string back to constant is kept, so finding a constant by its string means
     * scanning getEntries.
     */
    private final String value;

    private DocumentMethodName(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public static EnumEntries<DocumentMethodName> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries<DocumentMethodName> $ENTRIES;

    static {
        $ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}
