package com.artifex.sonui.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DocumentViewOfficeTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void fontSizeIsClampedOnceADocumentIsOpen() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DocumentViewOffice view = new DocumentViewOffice(activity);
        // Nothing open: no font list and no font name.
        assertNull(view.getFontList());
        assertEquals("", view.getSelectionFontName());

        File file = tmp.newFile("letter.docx");
        Files.write(file.toPath(), "Dear reader,\nthe text.".getBytes());
        view.start(Uri.fromFile(file), 0, false);
        shadowOf(Looper.getMainLooper()).idle();

        view.setSelectionFontSize(100);
        assertEquals(72.0, view.getSelectionFontSize(), 0);
        view.setSelectionFontSize(3);
        assertEquals(6.0, view.getSelectionFontSize(), 0);
        view.setSelectionFontSize(12.5);
        assertEquals(12.5, view.getSelectionFontSize(), 0);
    }
}
