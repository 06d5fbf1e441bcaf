package com.dalrinex.m.wrapsody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.artifex.solib.ConfigOptions;
import com.dalrinex.fss.DalrinexSmartScreen;
import com.dalrinex.fss.config.DalrinexSmartScreenConfig;
import com.dalrinex.fss.exception.FSSException;
import com.dalrinex.fss.config.FSSProcessCallback;
import com.dalrinex.fss.FSSTestData;
import com.dalrinex.fss.R;
import com.dalrinex.m.wrapsody.smartoffice.SmartOfficeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

/** The app/document open calls as MainActivity makes them, through DocumentServiceImpl into the viewer. */
@RunWith(RobolectricTestRunner.class)
public class SecureViewerTest {
    private Activity host;

    @Before
    public void setUp() {
        host = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void tearDown() throws Exception {
        SmartOfficeActivity.Companion.setCurrentActivity(null);
        if (DalrinexSmartScreen.getInstance().isRegister())
            DalrinexSmartScreen.getInstance().unRegister(callback(new AtomicReference<>()));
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
    public void normalDocumentShowsItsTextReadOnly() throws Exception {
        new DocumentServiceImpl(host, plainFile("memo.txt", "Quarterly memo\nsecond line\n"), false).openNormalDocument();
        SmartOfficeActivity viewer = nextViewer().get();
        assertEquals(List.of("Quarterly memo", "second line"), shownText(viewer));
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

    private static final String SECRET = "Merger plan\nboard only";

    private static FSSProcessCallback callback(AtomicReference<Object> outcome) {
        return new FSSProcessCallback() {
            @Override public void onSuccess() { outcome.set("registered"); }
            @Override public void onError(FSSException e) { outcome.set(e); }
        };
    }

    /** Screen security registered as MainActivity does it, with a policy whose watermark names the files. */
    private void registerScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        String policy = FSSTestData.policy("<WATERMARKS>" + FSSTestData.textWatermark("top", "left", "0", "0", "#CUR_FILENAME / #ORIGIN_FILENAME") + "</WATERMARKS>");
        DalrinexSmartScreenConfig config = new DalrinexSmartScreenConfig(null, null, null, false, false, false, FSSTestData.fmgData(policy));
        AtomicReference<Object> outcome = new AtomicReference<>();
        DalrinexSmartScreen.getInstance().register(RuntimeEnvironment.getApplication(), config, host, callback(outcome));
        for (int i = 0; i < 500 && outcome.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("registered", outcome.get());
    }

    /** A DRM file of SECRET for alice/pw, made by the DRM server stand-in, opened as the Dart side asks. */
    private String openDrm(String password, boolean editing) throws Exception {
        File plain = new File(host.getFilesDir(), "secret.txt"), drm = new File(host.getFilesDir(), "report.txt"),
                licence = new File(host.getFilesDir(), "licence");
        Files.write(plain.toPath(), SECRET.getBytes(StandardCharsets.UTF_8));
        Process wrap = new ProcessBuilder(System.getProperty("java.library.path") + "/mdrm-wrap", plain.getPath(), drm.getPath(),
                licence.getPath(), "alice", "pw", "1", "report.txt", "3").inheritIO().start();
        assertEquals(0, wrap.waitFor());
        new DocumentServiceImpl(host, "alice", password, "dev", drm.getPath(), Files.readAllBytes(licence.toPath()), new byte[0],
                new byte[0], new byte[0], "report.txt", "original report.txt", editing, true, true, false, false, "D1").openDRMDocument();
        return drm.getPath();
    }

    private static List<String> watermarks(Activity a) {
        return ((ShadowWindowManagerImpl) Shadow.extract(a.getWindowManager())).getViews().stream()
                .map(v -> v.findViewById(R.id.top_left_text)).filter(v -> v != null)
                .map(v -> ((TextView) v).getText().toString()).collect(Collectors.toList());
    }

    private static boolean isSecure(Activity a) {
        return (a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
    }

    @Test
    public void drmDocumentShowsDecryptedTextUnderWatermarkWithCaptureBlocked() throws Exception {
        registerScreen();
        openDrm("pw", false);
        SmartOfficeActivity viewer = nextViewer().get();
        assertEquals(List.of("Merger plan", "board only"), shownText(viewer));
        assertEquals(List.of("report.txt / original report.txt"), watermarks(viewer));
        assertTrue(isSecure(viewer));
        assertFalse(viewer.documentView.getConfigOptions().isEditingEnabled());
    }

    @Test
    public void drmDocumentAskedForEditingOpensEditable() throws Exception {
        registerScreen();
        openDrm("pw", true);
        ConfigOptions config = nextViewer().get().documentView.getConfigOptions();
        assertTrue(config.isEditingEnabled());
        assertTrue(config.isSaveEnabled());
    }

    @Test
    public void closingDrmDocumentClearsSecureDataHidesWatermarkAllowsScreenshots() throws Exception {
        registerScreen();
        String path = openDrm("pw", false);
        SmartOfficeActivity viewer = nextViewer().get();
        assertTrue(SmartOfficeActivity.Companion.getSecureFS().isSecurePath(path));
        viewer.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(viewer.isFinishing());
        assertTrue(shownText(viewer).isEmpty());
        assertFalse(SmartOfficeActivity.Companion.getSecureFS().isSecurePath(path));
        assertTrue(watermarks(viewer).isEmpty());
        assertFalse(isSecure(viewer));
    }

    @Test
    public void wrongCredentialsDontShowTheText() throws Exception {
        registerScreen();
        String path = openDrm("wrong", false);
        SmartOfficeActivity viewer = nextViewer().get();
        assertTrue(shownText(viewer).isEmpty());
        assertTrue(viewer.isFinishing());
        assertFalse(SmartOfficeActivity.Companion.getSecureFS().isSecurePath(path));
    }
}
