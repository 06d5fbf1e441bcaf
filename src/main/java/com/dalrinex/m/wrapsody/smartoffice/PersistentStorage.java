package com.dalrinex.m.wrapsody.smartoffice;

import com.artifex.solib.SOPersistentStorage;

/**
 * The document SDK's preference store. The viewer keeps no preferences in it.
 */
public class PersistentStorage implements SOPersistentStorage {
}
