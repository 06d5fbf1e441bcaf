// Stand-in for the closed document SDK: the SDK's preferences, kept in the app's registered storage.
package com.artifex.solib;

public class SOPreferences {
    private static SOPersistentStorage mStorage;

    public static void setPersistentStorage(SOPersistentStorage storage) {
        mStorage = storage;
    }
}
