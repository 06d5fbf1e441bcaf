// Stand-in for the closed document SDK: the secure file system an app registers for protected documents.
package com.artifex.solib;

public interface SOSecureFS {
    class FileAttributes {
        public long length;
        public long lastModified;
        public boolean isHidden;
        public boolean isWriteable;
        public boolean isDirectory;
        public boolean isSystem;
    }

    boolean closeFile(Object fileHandle);
    boolean copyFile(String srcPath, String dstPath);
    boolean createDirectory(String path);
    boolean createFile(String path);
    boolean deleteFile(String path);
    boolean fileExists(String path);
    FileAttributes getFileAttributes(String path);
    Object getFileHandleForReading(String path);
    Object getFileHandleForUpdating(String path);
    Object getFileHandleForWriting(String path);
    long getFileLength(Object fileHandle);
    long getFileOffset(Object fileHandle);
    String getSecurePath();
    String getSecurePrefix();
    String getTempPath();
    boolean isSecurePath(String path);
    int readFromFile(Object fileHandle, byte[] buf);
    boolean recursivelyRemoveDirectory(String path);
    boolean renameFile(String srcPath, String dstPath);
    boolean seekToFileOffset(Object fileHandle, long offset);
    boolean setFileLength(Object fileHandle, long length);
    boolean syncFile(Object fileHandle);
    int writeToFile(Object fileHandle, byte[] buf);
}
