// Stand-in for the closed document SDK: file helpers that go through the registered SOSecureFS for secure paths.
package com.artifex.solib;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class FileUtils {
    private static Context mContext;
    /** The kinds of file that the PDF engine opens (PDF and the page and image formats it reads). */
    private static final List<String> MUPDF_TYPES = Arrays.asList("pdf", "xps", "oxps", "cbz", "epub", "fb2", "png",
            "jpg", "jpeg", "gif", "bmp", "tif", "tiff");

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

    /** Writes a secure path through the secure file system, any other with plain file calls. */
    public static void writeFile(String path, byte[] bytes) throws IOException {
        if (!isSecure(path)) {
            new File(path).getAbsoluteFile().getParentFile().mkdirs();
            Files.write(new File(path).toPath(), bytes);
            return;
        }
        SOSecureFS fs = ArDkLib.getSecureFS();
        Object handle = fs.getFileHandleForWriting(path);
        if (handle == null)
            throw new IOException("cannot write " + path);
        try {
            if (fs.writeToFile(handle, bytes) != bytes.length)
                throw new IOException("cannot write " + path);
        } finally {
            fs.closeFile(handle);
        }
    }

    /** Where the SDK keeps its working files. */
    public static String getTempPathRoot(Context context) {
        return (context != null ? context : mContext).getCacheDir().getAbsolutePath();
    }

    /** Deletes what the folder holds, and the folder itself too when deleteTop is set. */
    public static void deleteRecursive(String path, boolean deleteTop) {
        File file = new File(path);
        File[] children = file.listFiles();
        if (children != null)
            for (File child : children)
                deleteRecursive(child.getPath(), true);
        if (deleteTop)
            file.delete();
    }

    /** The file's name: a content URI's display name when its provider gives one, else the URI's last segment. */
    public static String fileNameFromUri(Context context, Uri uri) {
        if (uri == null)
            return "";
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) && context != null) {
            try (Cursor c = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME},
                    null, null, null)) {
                if (c != null && c.moveToFirst() && c.getString(0) != null)
                    return c.getString(0);
            } catch (RuntimeException e) {
                // the provider can't tell; the URI's own name is taken
            }
        }
        String name = uri.getLastPathSegment();
        return name == null ? "" : name;
    }

    public static String filenameFromUri(Context context, Uri uri) {
        return fileNameFromUri(context, uri);
    }

    /** The file's path when the URI has one (a file URI, or a provider that tells its data path), else null. */
    public static String getFilePathFromContentUri(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()))
            return uri.getPath();
        try (Cursor c = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
            return c != null && c.moveToFirst() ? c.getString(0) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Copies a local file (a secure one through the secure file system) to what the URI names. */
    public static boolean copyLocalToUri(Context context, String path, Uri uri) {
        try (OutputStream out = context.getContentResolver().openOutputStream(uri, "wt")) {
            out.write(readFile(path));
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    /** The name without its folder and its extension. */
    public static String getNameOnly(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** What follows the name's last dot, or "" when it has none. */
    public static String getExtension(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot + 1) : "";
    }

    private static boolean hasExtension(String path, String... extensions) {
        return Arrays.asList(extensions).contains(getExtension(path).toLowerCase(Locale.ROOT));
    }

    public static boolean isDocSupportedByMupdf(String path) {
        return MUPDF_TYPES.contains(getExtension(path).toLowerCase(Locale.ROOT));
    }

    public static boolean isDocTypeExcel(String path) {
        return hasExtension(path, "xls", "xlsx");
    }

    public static boolean isDocTypePowerPoint(String path) {
        return hasExtension(path, "ppt", "pptx");
    }

    public static boolean isDocTypeDoc(String path) {
        return hasExtension(path, "doc", "docx", "odt");
    }

    /** The app's asset as text, or null when it has no such asset. */
    public static String extractAssetToString(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; )
                out.write(buf, 0, n);
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            return null;
        }
    }
}
