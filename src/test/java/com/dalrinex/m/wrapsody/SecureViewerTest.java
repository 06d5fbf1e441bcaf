package com.dalrinex.m.wrapsody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.artifex.solib.ConfigOptions;
import com.dalrinex.m.wrapsody.smartoffice.SmartOfficeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The app/document open calls as MainActivity makes them, through DocumentServiceImpl into the viewer. */
@RunWith(RobolectricTestRunner.class)
public class SecureViewerTest {
    private Activity host;

    @Before
    public void setUp() {
        host = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void tearDown() {
        SmartOfficeActivity.Companion.setCurrentActivity(null);
    }

    private String plainFile(String name, String text) throws Exception {
        File f = new File(host.getFilesDir(), name);
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f.getPath();
    }

    /** Waits for the next activity the app starts (the close of an open one runs on a thread) and brings it up. */
    private ActivityController<SmartOfficeActivity> nextViewer() throws Exception {
        Intent intent = null;
        for (int i = 0; i < 200 && (intent = shadowOf(host).getNextStartedActivity()) == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ActivityController<SmartOfficeActivity> viewer = Robolectric.buildActivity(SmartOfficeActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return viewer;
    }

    private static List<TextView> lines(View v) {
        List<TextView> out = new ArrayList<>();
        if (v instanceof TextView)
            out.add((TextView) v);
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                out.addAll(lines(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    private static List<String> shownText(Activity a) {
        List<String> out = new ArrayList<>();
        for (TextView t : lines(a.getWindow().getDecorView()))
            out.add(t.getText().toString());
        return out;
    }

    @Test
    public void normalDocumentShowsItsText() throws Exception {
        new DocumentServiceImpl(host, plainFile("memo.txt", "Quarterly memo\nsecond line\n"), false).openNormalDocument();
        SmartOfficeActivity viewer = nextViewer().get();
        assertEquals(List.of("Quarterly memo", "second line"), shownText(viewer));
    }

    @Test
    public void readOnlyConfigHolds() throws Exception {
        new DocumentServiceImpl(host, plainFile("memo.txt", "one\ntwo"), false).openNormalDocument();
        SmartOfficeActivity viewer = nextViewer().get();
        ConfigOptions config = viewer.documentView.getConfigOptions();
        assertFalse(config.isEditingEnabled());
        assertFalse(config.isExtClipboardOutEnabled());
        assertFalse(config.isExtClipboardInEnabled());
        for (TextView line : lines(viewer.documentView))
            assertFalse(line.isTextSelectable());
    }

    @Test
    public void secondDocumentStartsAfterTheFirstHasClosed() throws Exception {
        new DocumentServiceImpl(host, plainFile("a.txt", "first document"), false).openNormalDocument();
        ActivityController<SmartOfficeActivity> first = nextViewer();
        new DocumentServiceImpl(host, plainFile("b.txt", "second document"), false).openNormalDocument();
        for (int i = 0; i < 200 && !first.get().isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(first.get().isFinishing());
        assertTrue(shownText(first.get()).isEmpty());
        assertNull(shadowOf(host).peekNextStartedActivity());
        first.pause().stop().destroy();
        assertEquals(List.of("second document"), shownText(nextViewer().get()));
    }
}
