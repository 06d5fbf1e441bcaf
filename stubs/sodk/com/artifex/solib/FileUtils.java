// Stand-in for the closed document SDK: file helpers that go through the registered SOSecureFS for secure paths.
package com.artifex.solib;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileUtils {
    private static Context mContext;

    public static void init(Context context) {
        mContext = context.getApplicationContext();
    }

    private static boolean isSecure(String path) {
        SOSecureFS fs = ArDkLib.getSecureFS();
        return fs != null && fs.isSecurePath(path);
    }

    /** The whole file; a secure path is read through the secure file system until it gives no more. */
    public static byte[] readFile(String path) throws IOException {
        if (!isSecure(path))
            return Files.readAllBytes(new File(path).toPath());
        SOSecureFS fs = ArDkLib.getSecureFS();
        Object handle = fs.getFileHandleForReading(path);
        if (handle == null)
            throw new IOException("cannot open " + path);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = fs.readFromFile(handle, buf)) > 0)
                out.write(buf, 0, n);
            if (n < 0)
                throw new IOException("cannot read " + path);
            return out.toByteArray();
        } finally {
            fs.closeFile(handle);
        }
    }

    public static boolean copyFile(String src, String dst, boolean overwrite) {
        if (isSecure(src) || isSecure(dst))
            return (overwrite || !ArDkLib.getSecureFS().fileExists(dst)) && ArDkLib.getSecureFS().copyFile(src, dst);
        try {
            if (overwrite)
                Files.copy(new File(src).toPath(), new File(dst).toPath(), StandardCopyOption.REPLACE_EXISTING);
            else
                Files.copy(new File(src).toPath(), new File(dst).toPath());
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Closes the stream, if any, letting a failure to close go. */
    public static void closeStream(java.io.Closeable stream) {
        if (stream == null)
            return;
        try {
            stream.close();
        } catch (IOException e) {
            // nothing more can be done with it
        }
    }
}
