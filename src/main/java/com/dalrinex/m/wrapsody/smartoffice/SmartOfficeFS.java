/*
 * Acts as the editor's secure file system. Paths under the "/SECURE" prefix, or ending in the
 * current protected file's name, are served through DRM read and write handles, and other paths
 * get plain RandomAccessFile handles. setData must run before a secure file is opened, because it
 * stores the certificate data that path mapping and the DRM handles rely on. mapSecurePrefixToPath
 * translates virtual paths into a ".secure" folder in the app cache. Handles are untyped objects,
 * so every read, write, seek, length and close call dispatches on the handle's runtime class, and
 * one read handle is cached until clearData closes it.
 */
package com.dalrinex.m.wrapsody.smartoffice;

import android.content.Context;
import android.util.Log;

import com.artifex.solib.SOSecureFS;
import com.dalrinex.m.wrapsody.drm.DRMCertInfoForFileOpen;
import com.dalrinex.m.wrapsody.drm.MDRMReadHandle;
import com.dalrinex.m.wrapsody.drm.MDRMReadHandleLongFileHandleMode;
import com.dalrinex.m.wrapsody.drm.MDRMReadHandleMemoryMode;
import com.dalrinex.m.wrapsody.drm.MDRMWriteHandle;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.util.Date;
import java.util.regex.Matcher;

public class SmartOfficeFS implements SOSecureFS {

    /**
     * Virtual prefix the editor uses for secure paths; it is mapped onto mSecurePath.
     */
    public static final String mSecurePrefix = "/SECURE";
    private String tempPath;
    private String mSecurePath;
    private String secureFileName;
    private DRMCertInfoForFileOpen drmCertData;
    /**
     * Read handle for the first secure path opened after setData. closeFile leaves it open, and
     * later opens of the same path receive its copy().
     */
    private MDRMReadHandle mdrmReadHandle;
    private ByteArrayOutputStream outputStream;
    private byte[] bytes;
    public SmartOfficeFS(final Context context) {
        // For a cache directory C, the secure folder is C/.secure; it is created here if missing,
        // and a failed mkdirs is ignored.
        tempPath = context.getCacheDir().getPath();
        mSecurePath = tempPath + File.separator + ".secure";
        //get a directory to hold "secure" files
        final File dir = new File(mSecurePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
    final private Boolean isSecureFilePath(String path) {

        // A path is secure if it carries the virtual prefix or ends with the current protected
        // file name. The suffix test is skipped when that name is empty, which is the state
        // clearData leaves it in.
        if (path.startsWith(mSecurePrefix)) {
            return true;
        }

        if (!secureFileName.isEmpty() && path.endsWith(secureFileName)) {
            return true;
        }

        return false;
    }

    private String mapSecurePrefixToPath(String path) {

        // The certificate's own file path is returned unchanged, before any renaming or prefix
        // swap.
        if (path.equals(drmCertData.getFilePath())) {
            return path;
        }

        // The placeholder name is replaced by the current file name, so
        // "/SECURE/WrapsodyDocument.wsd" becomes "/SECURE/report.docx". quoteReplacement stops a
        // "$" or "\" in the name from being read as a regex group reference.
        if (path.contains("WrapsodyDocument.wsd")) {
            path = path.replaceFirst("WrapsodyDocument.wsd", Matcher.quoteReplacement(drmCertData.getCurrentFileName()));
        }

        if (!path.startsWith(mSecurePrefix)) {
            return path;
        }

        // replaceFirst reads the prefix as a regex, but "/SECURE" holds no metacharacters. So
        // "/SECURE/x" becomes mSecurePath followed by "/x".
        path = path.replaceFirst(mSecurePrefix, mSecurePath);

        return path;
    }

    void clearData() {
        Log.d("SmartOfficeFSForRead", "clearData");
        // Emptying the name switches off the suffix match in isSecureFilePath, and the cached read
        // handle is closed rather than merely dropped.
        secureFileName = "";
        bytes = null;
        drmCertData = null;
        if(mdrmReadHandle != null){
            mdrmReadHandle.close();
            mdrmReadHandle = null;
        }
    }

    public boolean closeFile(Object fileHandle) {
        Log.d("SmartOfficeFSForRead", "closeFile : " + fileHandle.getClass().getSimpleName());

        if (fileHandle instanceof MDRMReadHandle) {
            MDRMReadHandle readHandle = (MDRMReadHandle) fileHandle;
            // the cached read handle and long-file handles stay open
            if(mdrmReadHandle == null || mdrmReadHandle != readHandle){
                if(!(fileHandle instanceof MDRMReadHandleLongFileHandleMode)){
                    readHandle.close();
                }
            }

            // Every read handle reports success, whether or not it was closed here.
            return true;
        }

        if(fileHandle instanceof MDRMWriteHandle){

            MDRMWriteHandle fdrmWriteHandle =  (MDRMWriteHandle) fileHandle;

            // Write handles are always closed and report success.
            fdrmWriteHandle.close();

            return true;
        }


        // RandomAccessFile and ByteArrayInputStream handles report false on IOException; a handle
        // of any other type also gives false.
        if (fileHandle instanceof RandomAccessFile ) {
            try {
                ((RandomAccessFile) fileHandle).close();
                return true;
            } catch (ClassCastException | IOException e) {
                return false;
            }
        }

        if (fileHandle instanceof ByteArrayInputStream) {
            try {
                ((ByteArrayInputStream) fileHandle).close();
                return true;
            } catch (ClassCastException | IOException e) {
                return false;
            }
        }

        return false;
    }

    public boolean copyFile(String srcPath, String dstPath) {
        Log.d("SmartOfficeFSForRead", "copyFile : " + srcPath + "-> " + dstPath);

        boolean succeeded = false;
        FileChannel srcChannel = null;
        FileChannel dstChannel = null;
        try {
            // Both paths pass through mapSecurePrefixToPath, and the copy is a raw byte transfer
            // between files with no DRM handle involved.
            File src = new File(mapSecurePrefixToPath(srcPath));
            File dst = new File(mapSecurePrefixToPath(dstPath));
            // createNewFile returns false when the destination already exists, but the
            // FileOutputStream below still truncates it, so an existing destination is
            // overwritten.
            dst.createNewFile();

            srcChannel = new FileInputStream(src).getChannel();
            dstChannel = new FileOutputStream(dst).getChannel();

            dstChannel.transferFrom(srcChannel, 0, srcChannel.size());

            succeeded = true;

            if (srcChannel != null)
                srcChannel.close();
            if (dstChannel != null)
                dstChannel.close();

        } catch (Exception e) {
            // Any exception, such as a missing source, closes whichever channels were opened and
            // leaves the result false.
            try {
                if (srcChannel != null)
                    srcChannel.close();
                if (dstChannel != null)
                    dstChannel.close();
            } catch (Exception e2) {
            }
        }
        return succeeded;
    }

    public boolean createDirectory(String path) {
        Log.d("SmartOfficeFSForRead", "createDirectory : " + path);

        // In this and the other path operations below, a SecurityException is swallowed and the
        // call reports false.
        boolean result = false;

        File file = new File(mapSecurePrefixToPath(path));

        try {
            result = file.mkdirs();
        } catch (SecurityException e) {
        }
        return result;
    }

    public boolean createFile(String path) {
        Log.d("SmartOfficeFSForRead", "createFile : " + path);

        boolean result = false;

        File file = new File(mapSecurePrefixToPath(path));

        try {
            result = file.createNewFile();
        } catch (IOException | SecurityException e) {
        }

        return result;
    }

    public boolean deleteFile(String path) {
        Log.d("SmartOfficeFSForRead", "deleteFile : " + path);

        boolean result = false;

        File file = new File(mapSecurePrefixToPath(path));

        try {
            result = file.delete();
        } catch (SecurityException e) {
        }
        return result;

    }

    public boolean fileExists(String path) {
        Log.d("SmartOfficeFSForRead", "fileExists : " + path);

        boolean result = false;

        File file = new File(mapSecurePrefixToPath(path));

        try {
            result = file.exists();
        } catch (SecurityException e) {
        }

        return result;
    }

    public FileAttributes getFileAttributes(String path) {

        Log.d("SmartOfficeFSForRead", "getFileAttributes : " + path);

        // Secure paths report fixed attributes: length 1024, the current time in seconds,
        // writable, and not a directory. The file on disk is not consulted.
        if (isSecureFilePath(path)) {

            FileAttributes attrs = new SOSecureFS.FileAttributes();
            attrs.length = 1024;
            attrs.lastModified = new Date().getTime() / 1000;
            attrs.isHidden = false;
            attrs.isWriteable = true;
            attrs.isDirectory = false;
            attrs.isSystem = false;

            return attrs;

        } else {
            // Plain paths are used without mapping, and a missing file returns null. lastModified
            // is in milliseconds and is divided into seconds, so 5000 ms gives 5.
            File file = new File(path);
            FileAttributes attrs = new SOSecureFS.FileAttributes();
            if (!file.exists())
                return null;

            attrs.length = file.length();
            attrs.lastModified = file.lastModified() / 1000;
            attrs.isHidden = file.isHidden();
            attrs.isWriteable = file.canWrite();
            attrs.isDirectory = file.isDirectory();
            attrs.isSystem = false;
            return attrs;
        }
    }

    public Object getFileHandleForReading(String path) {

        Log.d("SmartOfficeFSForRead", "getFileHandleForReading : " + path);

        if (isSecureFilePath(path)) {

            path = mapSecurePrefixToPath(path);

            // Three cases apply. A path matching the cached handle yields that handle's copy().
            // With no cached handle, a new memory-mode handle is created and cached. Any other
            // path gets a fresh uncached memory-mode handle, which closeFile will close.
            if(mdrmReadHandle != null && mdrmReadHandle.getFilePath().equals(path)){
                return mdrmReadHandle.copy();
            }else if(mdrmReadHandle == null){
                mdrmReadHandle = new MDRMReadHandleMemoryMode(path, drmCertData);
                return mdrmReadHandle;

            }else{
                return new MDRMReadHandleMemoryMode(path, drmCertData);
            }


        }

        try {
            // Non-secure paths are opened read-only without prefix mapping; a missing file gives
            // null.
            return new RandomAccessFile(path, "r");
        } catch (FileNotFoundException | SecurityException e) {
            return null;
        }

    }

    public Object getFileHandleForUpdating(String path) {
        Log.d("SmartOfficeFSForRead", "getFileHandleForUpdating : " + path);
        try {
            // Update handles are plain RandomAccessFile objects opened "rw" on the mapped path,
            // for secure and non-secure paths alike.
            return new RandomAccessFile(mapSecurePrefixToPath(path), "rw");
        } catch (FileNotFoundException | SecurityException e) {
            return null;
        }
    }

    public Object getFileHandleForWriting(String path) {
        Log.d("SmartOfficeFSForRead", "getFileHandleForWriting : " + path);

        if(isSecureFilePath(path)){
            // Secure writes get a DRM write handle built from the certificate's file path and the
            // mapped target path, so setData must have run first.
            return new MDRMWriteHandle(drmCertData.getFilePath(), mapSecurePrefixToPath(path), drmCertData);
        }

        try {
            return new RandomAccessFile(path, "rw");
        } catch (FileNotFoundException | SecurityException e) {
            return null;
        }
    }

    public long getFileLength(Object fileHandle ) {

        Log.d("SmartOfficeFSForRead", "getFileLength: " + fileHandle.getClass().getSimpleName());

        if (fileHandle instanceof MDRMReadHandle) {
            // A DRM read handle reports its own length. A RandomAccessFile reports its size, or -1
            // on error, and unknown handle types give -1.
            return ((MDRMReadHandle)fileHandle).getLength();
        }

        if (fileHandle instanceof ByteArrayInputStream) {

            return bytes.length;
        }

        if (fileHandle instanceof  RandomAccessFile) {
            try {
                return ((RandomAccessFile) fileHandle).length();
            } catch (ClassCastException | IOException e) {
                return -1;
            }

        }

        return -1;
    }

    public long getFileOffset(Object fileHandle) {

        Log.d("SmartOfficeFSForRead", "getFileOffset: " + fileHandle.getClass().getSimpleName());

        return 0;
    }

    public String getSecurePath() {

        Log.d("SmartOfficeFSForRead", "getSecurePath");

        return mSecurePath;
    }

    public String getSecurePrefix() {
        Log.d("SmartOfficeFSForRead", "getSecurePrefix");

        return mSecurePrefix;
    }

    final public String getTempPath() {
        Log.d("SmartOfficeFSForRead", "getTempPath");

        return tempPath;
    }

    public boolean isSecurePath(String path) {

        if (isSecureFilePath(path)) {
            Log.d("SmartOfficeFSForRead", "isSecurePath : " + path + ": TRUE");
            return true;
        }

        return false;
    }

    public int readFromFile(Object fileHandle, byte [] buf) {

        Log.d("SmartOfficeFSForRead", "readFromFile: " + fileHandle.getClass().getSimpleName() + ", buf: " + buf.length);

        if(fileHandle instanceof MDRMReadHandle){
            // The DRM handle's long result is narrowed to int and passed through unchanged.
            return (int)((MDRMReadHandle) fileHandle).read(buf);
        }

        if (fileHandle instanceof RandomAccessFile) {
            int ret = 0;

            try {
                ret = ((RandomAccessFile) fileHandle).read (buf);
            } catch (ClassCastException | IOException | NullPointerException e) {
                return -1;
            }

            // End of file (-1 from read) is reported as 0 bytes, while errors give -1. For
            // example, a 10-byte file read with a 16-byte buffer returns 10, then 0.
            if (ret == -1) return 0;
            else return ret;
        }

        if (fileHandle instanceof ByteArrayInputStream) {
            int ret = 0;

            try {
                ret = ((ByteArrayInputStream) fileHandle).read(buf);
            } catch (ClassCastException | IOException e) {
                return -1;
            }

            if (ret == -1) return 0;
            else return ret;
        }

        return -1;
    }



    public boolean recursivelyRemoveDirectory(String path) {

        Log.d("SmartOfficeFSForRead", "recursivelyRemoveDirectory : " + path);

        boolean result = false;

        // Children are removed depth first before the directory itself. Their real paths pass
        // through mapSecurePrefixToPath again, but they no longer start with the prefix.
        File file = new File(mapSecurePrefixToPath(path) + "/");

        try {
            if (file.isDirectory()) {
                File[] children = file.listFiles();
                for (File child : children) {
                    recursivelyRemoveDirectory(child.getPath());
                }
            }
            file.delete();
            // The result is true once deletion has been attempted, whatever delete() returned.
            // Only a SecurityException or NullPointerException, such as listFiles returning null,
            // gives false.
            result = true;
        } catch (SecurityException | NullPointerException e) {
        }

        return result;

    }

    public boolean renameFile(String srcPath, String dstPath) {

        Log.d("SmartOfficeFSForRead", "renameFile : " + srcPath + "-> " + dstPath);

        File src = new File(mapSecurePrefixToPath(srcPath));
        File dst = new File(mapSecurePrefixToPath(dstPath));

        // A missing source returns false before any rename is attempted.
        if (!src.exists())
            return false;

        try {
            return src.renameTo(dst);
        } catch (SecurityException e) {}
        return false;
    }

    public boolean seekToFileOffset(Object fileHandle, long offset) {

        Log.d("SmartOfficeFSForRead", "seekToFileOffset: " + fileHandle.getClass().getSimpleName() + ", offset: " + offset);

        // DRM read and write handles report success whatever their seek does.
        if( fileHandle instanceof MDRMReadHandle){
            ((MDRMReadHandle) fileHandle).seek(offset);
            return true;
        }

        if (fileHandle instanceof  MDRMWriteHandle) {
            ((MDRMWriteHandle)fileHandle).seek(offset);
            return true;
        }
        if (fileHandle instanceof  RandomAccessFile) {
            try {
                ((RandomAccessFile) fileHandle).seek(offset);
                return true;
            } catch (ClassCastException | IOException e) {
                return false;
            }
        }

        if (fileHandle instanceof ByteArrayInputStream) {
            try {
                ByteArrayInputStream inputStream = (ByteArrayInputStream) fileHandle;
                // reset returns the stream to its mark, which is position 0 unless a mark was set,
                // then skip moves forward. An offset of 100 on a 40-byte stream stops at 40.
                inputStream.reset();
                if(offset > 0){
                    inputStream.skip(offset);
                }


                return true;
            } catch (ClassCastException e) {
                return false;
            }
        }

        return false;
    }

    void setData(DRMCertInfoForFileOpen inDrmCertData) {

        // Clearing first closes the previous file's cached read handle before the new certificate
        // data is stored; the stored file name then turns on suffix matching in isSecureFilePath.
        clearData();

        drmCertData = inDrmCertData;
        secureFileName = drmCertData.getCurrentFileName();
    }

    public boolean setFileLength( Object fileHandle,  long length) {

        Log.d("SmartOfficeFSForRead", "setFileLength : " + fileHandle.getClass().getSimpleName() + ", object: " + fileHandle.getClass().getSimpleName() + ", length : "+length);

        // Only RandomAccessFile handles can be resized; any other type fails the cast and returns
        // false.
        try {
            ((RandomAccessFile)fileHandle).setLength(length);
            return true;
        } catch (ClassCastException | IOException e) {
            return false;
        }

    }

    public boolean syncFile(Object fileHandle) {

        Log.d("SmartOfficeFSForRead", "syncFile: " + fileHandle.getClass().getSimpleName());

        // Reports false without touching the handle.
        return false;
    }

    public int writeToFile(Object fileHandle, byte [] buf) {

        Log.d("SmartOfficeFSForRead", "writeToFile: " + fileHandle.getClass().getSimpleName() + ", buf: " + buf.length);

        // The DRM handle's long result is narrowed to int. RandomAccessFile and
        // ByteArrayOutputStream writes report the full buffer length, because a write either
        // completes or throws; other handle types give -1.
        if( fileHandle instanceof MDRMWriteHandle){
            return (int)(((MDRMWriteHandle)fileHandle).write(buf));
        }

        if (fileHandle instanceof RandomAccessFile) {
            try {
                ((RandomAccessFile) fileHandle).write(buf);
                return buf.length;
            } catch (ClassCastException | IOException e) {
                return -1;
            }
        }

        if(fileHandle instanceof ByteArrayOutputStream){
            try {
                ByteArrayOutputStream outputStream = (ByteArrayOutputStream)fileHandle;
                outputStream.write(buf);
                return buf.length;
            } catch (IOException e) {
                return -1;
            }
        }


        return -1;
    }


}
