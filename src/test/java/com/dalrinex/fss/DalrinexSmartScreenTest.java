package com.dalrinex.fss;

import static com.dalrinex.fss.FSSTestData.imageWatermark;
import static com.dalrinex.fss.FSSTestData.logSections;
import static com.dalrinex.fss.FSSTestData.policy;
import static com.dalrinex.fss.FSSTestData.takeScreenshot;
import static com.dalrinex.fss.FSSTestData.textWatermark;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinex.fss.config.DalrinexSmartScreenConfig;
import com.dalrinex.fss.config.FMGData;
import com.dalrinex.fss.config.FSSProcessCallback;
import com.dalrinex.fss.exception.FSSException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import flas.FlasLogServer;

/** DalrinexSmartScreen driven the way the app drives it: register, update and unRegister with FMG data, then its screen calls. */
@RunWith(RobolectricTestRunner.class)
public class DalrinexSmartScreenTest {
    private final DalrinexSmartScreen screen = DalrinexSmartScreen.getInstance();
    private Application app;
    private Activity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        if (screen.isRegister()) {
            answer(screen::unRegister);
        }
    }

    @Test
    public void refusedPolicyReachesCallbackWithCode() throws Exception {
        // A refusal after a registration leaves nothing behind that a later screen trips over.
        DalrinexSmartScreenConfig plain = config("D1", false, false, policy(""));
        assertNull(answer(cb -> screen.register(app, plain, activity, cb)));
        String tampered = policy("").replace("revision=\"1\"", "revision=\"2\"");
        DalrinexSmartScreenConfig badSignature = config("D1", false, false, tampered);
        FSSException e = answer(cb -> screen.register(app, badSignature, activity, cb));
        assertEquals("InvalidSavedPolicyException", e.getErrorCode());
        Robolectric.buildActivity(Activity.class).setup();

        FMGData noUserInfo = new FMGData(policy(""), "", FSSTestData.cert);
        DalrinexSmartScreenConfig empty = new DalrinexSmartScreenConfig(null, null, null, false, false, false, noUserInfo);
        e = answer(cb -> screen.register(app, empty, activity, cb));
        assertEquals("RequiredFieldIsEmptyException", e.getErrorCode());
        assertTrue(e.getMessage().endsWith("userInfoResponse;"));

        DalrinexSmartScreenConfig wrongDigest = config("D1", false, true, policy("<WATERMARKS>" + imageWatermark("top", "left", "0", "AAAA") + "</WATERMARKS>"));
        e = answer(cb -> screen.register(app, wrongDigest, activity, cb));
        assertEquals("ImageVerificationFailException", e.getErrorCode());
    }

    @Test
    public void watermarkShowsPolicyLooksAndFileNamesThenHides() throws Exception {
        String digest = Base64.encodeToString(MessageDigest.getInstance("SHA-1").digest(Base64.decode(FSSTestData.PNG, Base64.DEFAULT)), Base64.NO_WRAP);
        String watermarks = "<WATERMARKS>" + textWatermark("top", "left", "30", "30", "#USER_NAME (#USER_ID) #CUR_FILENAME / #ORIGIN_FILENAME")
                + imageWatermark("bottom", "right", "50", digest) + "</WATERMARKS>";
        DalrinexSmartScreenConfig config = config("D1", false, true, policy(watermarks));
        assertNull(answer(cb -> screen.register(app, config, activity, cb)));

        screen.showWatermark(activity);
        idle();
        TextView text = overlay().findViewById(R.id.top_left_text);
        assertEquals("Kim (u100) #CUR_FILENAME / #ORIGIN_FILENAME", text.getText().toString());
        assertEquals(30f, text.getRotation(), 0f);
        assertEquals(0.7f, text.getAlpha(), 0.001f);
        ImageView image = overlay().findViewById(R.id.bottom_right_image);
        assertNotNull(image.getDrawable());
        assertEquals(0.5f, image.getAlpha(), 0.001f);

        // Updated while shown: the shown watermark is swapped for the new one, and hide takes that off.
        HashMap<String, String> fileNames = new HashMap<>();
        fileNames.put("#CUR_FILENAME", "view.docx");
        fileNames.put("#ORIGIN_FILENAME", "report.docx");
        screen.updateWatermark(activity, fileNames);
        screen.showWatermark(activity);
        idle();
        assertEquals("Kim (u100) view.docx / report.docx", ((TextView) overlay().findViewById(R.id.top_left_text)).getText().toString());

        screen.hideWatermark(activity);
        idle();
        assertEquals(0, overlays().size());
    }

    @Test
    public void rotationRedrawsWatermarkForNewOrientation() throws Exception {
        DalrinexSmartScreenConfig config = config("D1", false, false, policy("<WATERMARKS>" + textWatermark("center", "center", "45", "50", "#USER_EMAIL") + "</WATERMARKS>"));
        assertNull(answer(cb -> screen.register(app, config, activity, cb)));
        screen.showWatermark(activity);
        idle();
        View portrait = overlay();

        RuntimeEnvironment.setQualifiers("+land");
        app.onConfigurationChanged(app.getResources().getConfiguration());
        idle();
        View landscape = overlay();
        assertNotSame(portrait, landscape);
        assertEquals("kim@example.com", ((TextView) landscape.findViewById(R.id.center_center_text)).getText().toString());
    }

    @Test
    public void screenShotCallsSetFlagSecureOnlyWhileGlobalFlagIsOff() throws Exception {
        DalrinexSmartScreenConfig perScreen = config("D1", false, false, policy(""));
        assertNull(answer(cb -> screen.register(app, perScreen, activity, cb)));
        screen.preventScreenShot(activity);
        assertTrue(isSecure());
        screen.allowScreenShot(activity);
        assertFalse(isSecure());

        DalrinexSmartScreenConfig allScreens = config("D1", true, false, policy(""));
        assertNull(answer(cb -> screen.register(app, allScreens, activity, cb)));
        assertTrue(isSecure());
        screen.allowScreenShot(activity);
        assertTrue(isSecure());
    }

    @Test
    public void screenShotIsLoggedAndSentPerDomain() throws Exception {
        FlasLogServer server = new FlasLogServer();
        DalrinexSmartScreenConfig d1 = config("D1", false, false, policy(logSections(server.url(), true)));
        assertNull(answer(cb -> screen.register(app, d1, activity, cb)));

        takeScreenshot(app);
        await(() -> server.logs("D1", "FileLog").size() == 1 && server.logs("D1", "DocumentLog").size() == 1);
        server.stop();

        // A domain whose server doesn't answer keeps its logs, apart from the sent ones of D1.
        DalrinexSmartScreenConfig d2 = config("D2", false, false, policy(logSections("http://localhost:1/flas/log", true)));
        assertNull(answer(cb -> screen.update(d2, cb)));
        takeScreenshot(app);
        File logDir = new File(FSSLocalDataSource.getInstance().savedLogFilePath);
        await(() -> logFiles(new File(logDir, "D2")).size() == 2);
        assertTrue(logFiles(new File(logDir, "D2")).stream().anyMatch(name -> name.endsWith("_DocumentLog.log")));
        assertTrue(logFiles(new File(logDir, "D1")).isEmpty());
    }

    private DalrinexSmartScreenConfig config(String dsdCode, boolean preventAll, boolean checkImage, String policy) throws Exception {
        return new DalrinexSmartScreenConfig(null, "u100", dsdCode, false, preventAll, checkImage, FSSTestData.fmgData(policy));
    }

    /** Runs a call and lets the main thread work until its callback answers; the error, or null on success. */
    private FSSException answer(Consumer<FSSProcessCallback> call) throws Exception {
        AtomicReference<Object> outcome = new AtomicReference<>();
        call.accept(new FSSProcessCallback() {
            @Override public void onSuccess() { outcome.set("success"); }
            @Override public void onError(FSSException e) { outcome.set(e); }
        });
        await(() -> outcome.get() != null);
        idle();
        return outcome.get() instanceof FSSException ? (FSSException) outcome.get() : null;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<View> overlays() {
        return ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews().stream()
                .filter(v -> v.findViewById(R.id.top_left_text) != null).collect(Collectors.toList());
    }

    private View overlay() {
        List<View> overlays = overlays();
        assertEquals(1, overlays.size());
        return overlays.get(0);
    }

    private boolean isSecure() {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
    }

    private static List<String> logFiles(File dir) {
        String[] names = dir.list();
        return names == null ? List.of() : List.of(names);
    }
}
