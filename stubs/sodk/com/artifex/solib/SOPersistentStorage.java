// Stand-in for the closed document SDK: the preference store an app registers for the SDK's settings.
package com.artifex.solib;

public interface SOPersistentStorage {
}
