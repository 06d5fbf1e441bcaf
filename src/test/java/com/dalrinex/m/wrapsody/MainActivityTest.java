package com.dalrinex.m.wrapsody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;

import com.dalrinex.fss.DalrinexSmartScreen;
import com.dalrinex.fss.FSSTestData;
import com.dalrinex.fss.config.FMGData;

import io.flutter.plugin.common.MethodChannel;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import flas.FlasLogServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    /** What the Dart side got back: "success VALUE", "error CODE" or "notImplemented". */
    static String call(MainActivity activity, String channel, String method, Object args) {
        String[] answer = {"no answer"};
        activity.getFlutterEngine().getDartExecutor().invoke(channel, method, args, new MethodChannel.Result() {
            public void success(Object r) { answer[0] = "success " + (r instanceof byte[] ? Base64.encodeToString((byte[]) r, Base64.NO_WRAP) : r); }
            public void error(String c, String m, Object d) { answer[0] = "error " + c; }
            public void notImplemented() { answer[0] = "notImplemented"; }
        });
        return answer[0];
    }

    static String system(MainActivity activity, String method) {
        return call(activity, "app/system", method, null);
    }

    @Test
    public void notificationTapReachesMainActivityWithItsExtras() {
        Intent tap = new Intent("SELECT_NOTIFICATION").putExtra("payload", "doc-7").putExtra("notificationId", 7);
        StartActivity start = Robolectric.buildActivity(StartActivity.class, tap).setup().get();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SELECT_NOTIFICATION", next.getAction());
        assertEquals("doc-7", next.getStringExtra("payload"));
        assertEquals(7, next.getIntExtra("notificationId", 0));
        assertTrue(start.isFinishing());
    }

    @Test
    public void systemChannelAnswersDeviceIdStorageAppTypeAndUnknown() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String id = system(activity, "getDeviceId");
        assertTrue(id, id.startsWith("success "));
        assertEquals(32, Base64.decode(id.substring(8), Base64.NO_WRAP).length);
        assertEquals(id, system(activity, "getDeviceId"));
        assertEquals("success original", system(activity, "getAppType"));
        assertEquals("notImplemented", system(activity, "noSuchMethod"));
        // A wrongly typed argument fails the handler's cast: Dart gets an error, not a call left unanswered.
        assertEquals("error error", call(activity, "app/system", "registerFSSConfig", new HashMap<>(Map.of("policy", 5))));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals("success " + Environment.getExternalStorageDirectory().getAbsolutePath(),
                system(activity, "getExternalStorageRootPath"));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertEquals("error MEDIA_NOT_MOUNTED", system(activity, "getExternalStorageRootPath"));
    }

    @After
    public void unregister() throws Exception {
        if (activity != null) registerFSSConfig(activity, FSSTestData.policy(""), false);
    }

    @Test
    public void registerFSSConfigRegistersThenUpdatesThenUnregisters() throws Exception {
        DalrinexSmartScreen screen = DalrinexSmartScreen.getInstance();
        String second = FSSTestData.policy("<SCREENCAPTURE prevent=\"on\"/>");
        // A first policy refused (its signature fails) leaves the library unregistered: the next one registers it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        MainActivity refused = Robolectric.buildActivity(MainActivity.class).setup().get();
        registerFSSConfig(refused, FSSTestData.policy("").replace("revision=\"1\"", "revision=\"2\""), true);
        for (int i = 0; i < 3000 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(10); // until the refusal comes back
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isRegister());
        registered(FSSTestData.policy(""));
        assertFalse(shadowOf(activity.getContentResolver()).getContentObservers(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).isEmpty());
        assertEquals("success null", registerFSSConfig(activity, second, true));
        awaitPolicy(screen, second);
        assertEquals("success null", registerFSSConfig(activity, second, false));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isRegister());
    }

    @Test
    public void screenshotWhileRegisteredIsLoggedAndSentToThePolicysLogServer() throws Exception {
        FlasLogServer server = new FlasLogServer();
        registered(FSSTestData.policy(FSSTestData.logSections(server.url(), true)));
        FSSTestData.takeScreenshot(activity);
        awaitLogs(server);
        JSONObject usage = server.logs(null, "DocumentLog").get(0);
        assertEquals("ScreenCapture", usage.getString("action"));
        assertEquals("u100", usage.getString("userId"));
        assertEquals(usage.getString("transId"), server.logs(null, "FileLog").get(0).getString("transId"));
    }

    @Test
    public void screenshotWithLogsSwitchedOffSendsNothing() throws Exception {
        FlasLogServer server = new FlasLogServer();
        registered(FSSTestData.policy(FSSTestData.logSections(server.url(), false)));
        FSSTestData.takeScreenshot(activity);
        for (int i = 0; i < 100; i++) { // a second for the app's worker to send anything
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(server.logs(null, "DocumentLog").isEmpty() && server.logs(null, "FileLog").isEmpty());
    }

    @Test
    public void logsReachTheServerThatAnUpdateNames() throws Exception {
        FlasLogServer server = new FlasLogServer();
        registered(FSSTestData.policy(FSSTestData.logSections("http://localhost:1/flas/log", true)));
        String update = FSSTestData.policy(FSSTestData.logSections(server.url(), true));
        assertEquals("success null", registerFSSConfig(activity, update, true));
        awaitPolicy(DalrinexSmartScreen.getInstance(), update);
        FSSTestData.takeScreenshot(activity);
        awaitLogs(server);
    }

    /** A MainActivity registered through the channel with the policy, watching the media store for screenshots. */
    private void registered(String policy) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("success null", registerFSSConfig(activity, policy, true));
        awaitPolicy(DalrinexSmartScreen.getInstance(), policy);
        // Registration ends on the main thread by watching for screenshots.
        for (int i = 0; i < 3000 && shadowOf(activity.getContentResolver()).getContentObservers(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Waits until the server has taken the usage and file logs (of no domain) of one screenshot. */
    private static void awaitLogs(FlasLogServer server) throws Exception {
        for (int i = 0; i < 3000 && server.logs(null, "FileLog").isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, server.logs(null, "FileLog").size());
        assertEquals(1, server.logs(null, "DocumentLog").size());
    }

    private static String registerFSSConfig(MainActivity activity, String policy, boolean isEnabled) throws Exception {
        FMGData data = FSSTestData.fmgData(policy);
        HashMap<String, Object> args = new HashMap<>();
        args.put("policy", policy);
        args.put("userInfo", data.getUserInfoResponse());
        args.put("licenseCert", data.getLicenseCert());
        args.put("isEnabled", isEnabled);
        return call(activity, "app/system", "registerFSSConfig", args);
    }

    /** Registration and updates run on the library's own thread; waits until the policy is the one given. */
    private static void awaitPolicy(DalrinexSmartScreen screen, String policy) throws Exception {
        for (int i = 0; i < 3000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (screen.isRegister() && policy.equals(screen.debugPrintPolicy())) return;
            } catch (Exception notYet) { // still being written
            }
            Thread.sleep(10);
        }
        throw new AssertionError("policy not loaded");
    }

    @Test
    public void launchUriIsGivenOnceAndNewIntentsGoToDart() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("file:///sdcard/Download/plan.docx"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, view).setup();
        MainActivity activity = controller.get();
        assertEquals("success file:///sdcard/Download/plan.docx", system(activity, "getLaunchUri"));
        assertEquals("success null", system(activity, "getLaunchUri"));
        Robolectric.setupContentProvider(ContentSchemeHandlerTest.DocsProvider.class, "test.docs");
        MainActivity viaContent = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("content://test.docs/item/1"))).setup().get();
        String copy = system(viaContent, "getLaunchUri");
        assertTrue(copy, copy.startsWith("success file:/") && copy.endsWith("/report.txt"));

        List<String> toDart = new ArrayList<>();
        activity.getFlutterEngine().getDartExecutor().setDartSide((channel, call) -> toDart.add(channel + " " + call.method + " " + call.arguments));
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("file:///sdcard/Download/next.pdf")));
        assertEquals(List.of("app/system setUri file:///sdcard/Download/next.pdf"), toDart);
    }
}
