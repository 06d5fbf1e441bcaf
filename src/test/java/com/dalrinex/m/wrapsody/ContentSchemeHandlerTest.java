package com.dalrinex.m.wrapsody;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ContentSchemeHandlerTest {
    /** A provider of the test's own that serves one document under a display name unlike its path. */
    public static class DocsProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            c.addRow(new Object[]{"report.txt"});
            return c;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) {
            try {
                File f = File.createTempFile("doc", ".bin");
                try (FileOutputStream o = new FileOutputStream(f)) { o.write("quarterly text".getBytes(StandardCharsets.UTF_8)); }
                return ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (Exception e) { throw new RuntimeException(e); }
        }
        @Override public String getType(Uri uri) { return "text/plain"; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void contentUriBecomesFileCopyOfTheProvidersBytes() throws Exception {
        Robolectric.setupContentProvider(DocsProvider.class, "test.docs");
        Uri uri = new ContentSchemeHandler().contentSchemeToFileScheme(
                Uri.parse("content://test.docs/item/42"), RuntimeEnvironment.getApplication());
        assertEquals("quarterly text", new String(Files.readAllBytes(new File(uri.getPath()).toPath()), StandardCharsets.UTF_8));
    }
}
