/*
 * Declares a handle that reads, seeks, reports its length, copies itself, closes and gives a file
 * path.
 */
package com.dalrinex.m.wrapsody.drm;

public interface MDRMReadHandle {
    MDRMReadHandle copy();
    int read(byte[] buffer);
    void seek(long position);
    int getLength();
    void close();
    String getFilePath();
}
