// The start's host: plays the Dart side and the device for the app running in Robolectric (the Flutter engine and a
// phone are not to be had here). It reads steps from the file named by -Dsteps (or stdin), one a line:
//   launch | notify PAYLOAD ID | call CHANNEL METHOD [JSON] | view FILE [ACTIVITY] (content:FILE: the file as another
//   app shares it, through SharedFiles) | click ID_NAME | back | rotate
//   | type ID_NAME TEXT (the user types the text into the field and presses Done) | screen QUALIFIERS (the device's
//   screen for the activities started after it, e.g. w800dp-h600dp) | pick FILE (the user gives the file to what the
//   top activity asked another app for: a file picked, or a photo taken) | shot FILE.png | secure | text | grant (the user allows every permission that the manifest asks for)
//   | key NAME (a key such as ENTER pressed on the view in focus) | seek ID_NAME PROGRESS (the user moves a seek bar
//   with the arrow keys) | unmount (external storage, mounted at the start, is taken out) | longclick ID_NAME
//   | touch X Y [X Y ...] | press X Y [X Y ...] | doubletap X Y | choose ID_NAME [TEXT] | choose TEXT (see the touch
//   screen's steps) | logserver PORT | screenshot (see screen security's capture logs)
// An ID_NAME may be PARENT_ID_NAME/ID_NAME: the view inside the other one. JSON strings written "b64:..." are byte arrays. It prints every reply and every call the app makes to the Dart side.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.TextView;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.common.MethodChannel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private int toasts;

    @Test
    public void run() throws Exception {
        String steps = System.getProperty("steps", "-");
        BufferedReader in = new BufferedReader(steps.equals("-") ? new InputStreamReader(System.in) : new FileReader(steps));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // as a phone's is
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            try {
                step(line.split("\\s+", 4), line);
            } catch (Throwable e) {
                System.out.println("  failed: " + e);
            }
            settle();
        }
    }

    private void step(String[] w, String line) throws Exception {
        switch (w[0]) {
            case "launch": {
                Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
                List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
                start(main.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name));
                break;
            }
            case "notify":
                start(new Intent("SELECT_NOTIFICATION").setClassName(pkg(), pkg() + ".StartActivity")
                        .putExtra("payload", w[1]).putExtra("notificationId", Integer.parseInt(w[2])));
                break;
            case "call": {
                Object args = w.length > 3 ? fromJson(new JSONObject(line.substring(line.indexOf('{')))) : null;
                flutter().getFlutterEngine().getDartExecutor().invoke(w[1], w[2], args, new MethodChannel.Result() {
                    public void success(Object r) { System.out.println("  success " + show(r)); }
                    public void error(String c, String m, Object d) { System.out.println("  error " + c + " " + m); }
                    public void notImplemented() { System.out.println("  notImplemented"); }
                });
                break;
            }
            case "view": {
                String target = w.length > 2 ? w[2] : pkg() + ".MainActivity";
                boolean shared = w[1].startsWith("content:"); // shared by another app, through its provider
                File file = new File(shared ? w[1].substring(8) : w[1]).getAbsoluteFile();
                if (shared) Robolectric.setupContentProvider(SharedFiles.class, SharedFiles.AUTHORITY);
                Intent view = new Intent(Intent.ACTION_VIEW, shared ? SharedFiles.share(file) : Uri.fromFile(file)).setClassName(pkg(), target);
                if (shared) System.out.println("  shared as " + view.getData());
                if (!stack.isEmpty() && stack.peek().get().getClass().getName().equals(target)) stack.peek().newIntent(view);
                else start(view);
                break;
            }
            case "click": {
                View v = view(w[1]);
                System.out.println(v == null ? "  no view " + w[1] : "  clicked " + v.performClick());
                break;
            }
            case "type": {
                TextView field = (TextView) view(w[1]);
                field.requestFocus();
                field.setText(w.length > 2 ? line.substring(line.indexOf(w[2], line.indexOf(w[1]) + w[1].length())) : "");
                field.onEditorAction(EditorInfo.IME_ACTION_DONE);
                System.out.println("  typed into " + w[1]);
                break;
            }
            case "pick": {
                // The newest request that waits for a result (plain starts are kept with the request code -1).
                Intent asked = null;
                for (ShadowActivity.IntentForResult r; (r = shadowOf(top()).getNextStartedActivityForResult()) != null; )
                    if (asked == null && r.requestCode >= 0) asked = r.intent;
                if (asked == null) {
                    System.out.println("  nothing asked for");
                    break;
                }
                File file = new File(w[1]).getAbsoluteFile();
                if (MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction())) {
                    try (OutputStream out = top().getContentResolver().openOutputStream(asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                        out.write(Files.readAllBytes(file.toPath()));
                    }
                    shadowOf(top()).receiveResult(asked, Activity.RESULT_OK, null);
                } else shadowOf(top()).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
                System.out.println("  picked " + file + " for " + asked.getAction());
                break;
            }
            case "screen":
                RuntimeEnvironment.setQualifiers(w[1]);
                System.out.println("  screen " + w[1]);
                break;
            case "seek": {
                SeekBar v = (SeekBar) view(w[1]);
                int to = Integer.parseInt(w[2]);
                for (int n = 0; v.getProgress() != to && n < 1000; n++) {
                    int key = v.getProgress() < to ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT;
                    v.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
                }
                System.out.println("  progress " + v.getProgress());
                break;
            }
            case "back": {
                // As a phone: back goes to the top window that takes keys (such as a dialog over the activity), and to
                // the activity when none is over it.
                View window = top().getWindow().getDecorView();
                for (View v : WindowManagerGlobal.getInstance().getWindowViews())
                    if (v.isShown() && (((WindowManager.LayoutParams) v.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) window = v;
                if (window == top().getWindow().getDecorView()) top().onBackPressed();
                else System.out.println("  back to a window: " + (window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
                        | window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))));
                break;
            }
            case "rotate": {
                boolean land = top().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
                RuntimeEnvironment.setQualifiers(land ? "+land" : "+port");
                // As a phone: the application and its component callbacks hear the change, then the top activity hears
                // it when its manifest declares the change (configChanges), or else is made again, the old one's windows
                // go, and the new one is shown (laid out in the new orientation).
                Configuration changed = new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration());
                RuntimeEnvironment.getApplication().onConfigurationChanged(changed);
                Activity old = top();
                stack.peek().configurationChange(changed);
                if (top() != old) {
                    for (View window : WindowManagerGlobal.getInstance().getWindowViews())
                        if (((WindowManager.LayoutParams) window.getLayoutParams()).token == old.getActivityToken())
                            old.getWindowManager().removeViewImmediate(window);
                    stack.peek().visible();
                }
                System.out.println("  " + (land ? "landscape" : "portrait"));
                break;
            }
            case "shot": {
                // The top activity's window and the windows drawn over it (such as a watermark or a dialog).
                View root = top().getWindow().getDecorView();
                Bitmap b = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(b);
                root.draw(canvas);
                List<View> activities = new ArrayList<>();
                for (ActivityController<? extends Activity> c : stack) activities.add(c.get().getWindow().getDecorView());
                for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
                    if (!activities.contains(window)) window.draw(canvas);
                }
                try (FileOutputStream o = new FileOutputStream(w[1])) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
                System.out.println("  " + top().getClass().getSimpleName() + " -> " + w[1]);
                break;
            }
            case "secure":
                System.out.println("  FLAG_SECURE " + ((top().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0 ? "set" : "clear"));
                break;
            case "text":
                List<String> shown = new ArrayList<>();
                texts(top().getWindow().getDecorView(), shown);
                for (String t : shown) if (!t.isEmpty()) System.out.println("  text: " + t);
                break;
            case "grant": {
                String[] asked = RuntimeEnvironment.getApplication().getPackageManager()
                        .getPackageInfo(pkg(), PackageManager.GET_PERMISSIONS).requestedPermissions;
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
                System.out.println("  granted " + String.join(", ", asked));
                break;
            }
            case "unmount":
                ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
                System.out.println("  external storage " + Environment.getExternalStorageState());
                break;
            // Screen security's capture logs: logserver PORT (the log server that a screen-security policy names in
            // FLAS_USAGE_URL, on this machine's port; it prints each log it takes) | screenshot (the user takes one: the
            // phone saves the screen to its screenshots folder and announces it through the media store; not on a secure
            // screen)
            case "logserver":
                System.out.println("  log server at " + new flas.FlasLogServer(Integer.parseInt(w[1])).url());
                break;
            case "screenshot": {
                if ((top().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0) {
                    System.out.println("  the screen is secure: no screenshot");
                    break;
                }
                // Saved as the phone saves one, in Robolectric's media store, which the phone's media store announces.
                File screen = File.createTempFile("screen", ".png");
                step(new String[]{"shot", screen.getPath()}, line);
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, "Screenshot_" + System.currentTimeMillis() + ".png");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Screenshots");
                Uri image = top().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                try (OutputStream out = top().getContentResolver().openOutputStream(image)) {
                    out.write(Files.readAllBytes(screen.toPath()));
                }
                screen.delete();
                top().getContentResolver().notifyChange(image, null);
                System.out.println("  saved as " + image);
                break;
            }
            // The touch screen: longclick ID_NAME | touch X Y [X Y ...] (a finger put down at the screen point, on the
            // window there, such as a dialog over the activity, moved through the others and lifted) | press X Y [X Y ...]
            // (the same, held down first) | doubletap X Y (two quick taps at the screen point) | choose NAME [TEXT] (the
            // shown view of the id name, a dialog's first, is clicked, or given the text and Done) | choose TEXT (the list
            // item showing the text is chosen, or the button showing it pressed, such as a dialog's)
            case "longclick": {
                View v = view(w[1]);
                System.out.println(v == null ? "  no view " + w[1] : "  long-clicked " + v.performLongClick());
                break;
            }
            case "touch":
            case "press": {
                String[] xy = line.substring(w[0].length()).trim().split("\\s+");
                int[] at = new int[2];
                View root = touched(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]), at);
                long t = SystemClock.uptimeMillis();
                for (int i = 0; i < xy.length; i += 2) {
                    int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
                    root.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, Float.parseFloat(xy[i]) - at[0], Float.parseFloat(xy[i + 1]) - at[1], 0));
                    if (i == 0 && w[0].equals("press")) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                }
                root.dispatchTouchEvent(MotionEvent.obtain(t, t + xy.length, MotionEvent.ACTION_UP,
                        Float.parseFloat(xy[xy.length - 2]) - at[0], Float.parseFloat(xy[xy.length - 1]) - at[1], 0));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // so the next touch is no double tap
                System.out.println("  touched");
                break;
            }
            case "doubletap": {
                int[] at = new int[2];
                View root = touched(Float.parseFloat(w[1]), Float.parseFloat(w[2]), at);
                float x = Float.parseFloat(w[1]) - at[0], y = Float.parseFloat(w[2]) - at[1];
                long t = SystemClock.uptimeMillis();
                for (int i = 0; i < 2; i++) {
                    root.dispatchTouchEvent(MotionEvent.obtain(t + 100 * i, t + 100 * i, MotionEvent.ACTION_DOWN, x, y, 0));
                    root.dispatchTouchEvent(MotionEvent.obtain(t + 100 * i, t + 100 * i + 10, MotionEvent.ACTION_UP, x, y, 0));
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                System.out.println("  double-tapped");
                break;
            }
            case "choose": {
                boolean id = top().getResources().getIdentifier(w[1], "id", pkg()) != 0;
                String rest = line.substring(w[0].length()).trim(), text = id && w.length > 2 ? rest.substring(w[1].length()).trim() : null;
                System.out.println("  " + choose(id ? w[1] : rest, text));
                break;
            }
            case "key": {
                int code = KeyEvent.keyCodeFromString("KEYCODE_" + w[1]);
                View root = top().getWindow().getDecorView();
                System.out.println("  pressed " + (root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code))
                        | root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code))));
                break;
            }
            default:
                System.out.println("  unknown step");
        }
    }

    private void start(Intent intent) throws Exception {
        Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(c, intent);
        stack.push(controller);
        controller.setup();
        System.out.println("  started " + c.getSimpleName() + extras(intent));
        if (controller.get() instanceof FlutterActivity) {
            ((FlutterActivity) controller.get()).getFlutterEngine().getDartExecutor().setDartSide((channel, call) ->
                    System.out.println("  dart <- " + channel + " " + call.method + " " + show(call.arguments)));
        }
    }

    /** Runs what the app posted, starts the activities it asked for, and drops the ones that finished. */
    private void settle() throws Exception {
        for (int round = 0, quiet = 0; round < 50 && quiet < 3; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (; toasts < ShadowToast.shownToastCount(); toasts++)
                System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            boolean changed = false;
            if (next != null && next.getComponent() == null) {
                // A chooser or a document picker of the system's: shown here, answered by a pick step.
                Intent offered = next.getParcelableExtra(Intent.EXTRA_INTENT);
                System.out.println("  asks another app: " + next.getAction() + " " + next.getType()
                        + (offered != null ? " offers " + offered.getData() + " " + offered.getExtras() : ""));
                next = null;
            }
            if (next != null) {
                Activity top = stack.isEmpty() ? null : stack.peek().get();
                if (top != null && top.getClass().getName().equals(next.getComponent().getClassName())
                        && (next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) stack.peek().newIntent(next);
                else start(next);
                changed = true;
            }
            for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
                ActivityController<? extends Activity> c = it.next();
                if (c.get().isFinishing()) {
                    c.pause().stop().destroy();
                    it.remove();
                    System.out.println("  finished " + c.get().getClass().getSimpleName());
                    changed = true;
                }
            }
            if (changed) quiet = 0;
            else {
                quiet = busy() ? 0 : quiet + 1;
                Thread.sleep(100); // the app's own threads (e.g. closing a document) get to finish
            }
        }
    }

    private Activity top() { return stack.peek().get(); }

    /** Whether another thread is running the app's code (e.g. screen security's registration), as a user waits for. */
    private static boolean busy() {
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet())
            if (t.getKey() != Thread.currentThread() && t.getKey().getState() == Thread.State.RUNNABLE)
                for (StackTraceElement frame : t.getValue())
                    if (frame.getClassName().startsWith("com.dalrinex.") || frame.getClassName().startsWith("com.artifex.")) return true;
        return false;
    }

    /** The window that a touch at the screen point goes to, as a phone's window manager picks it: the top one that
     *  takes touches (a watermark takes none) and is modal or holds the point; at gets the window's place. */
    private View touched(float x, float y, int[] at) {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View window = windows.get(i);
            int flags = ((WindowManager.LayoutParams) window.getLayoutParams()).flags;
            window.getLocationOnScreen(at);
            boolean inside = x >= at[0] && y >= at[1] && x < at[0] + window.getWidth() && y < at[1] + window.getHeight();
            if (window.isShown() && (flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0 && (inside
                    || (flags & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0))
                return window;
        }
        at[0] = at[1] = 0;
        return top().getWindow().getDecorView();
    }

    /** Chooses in the windows shown, the top one first (see the choose step). */
    private String choose(String name, String text) {
        List<View> windows = new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
        int id = top().getResources().getIdentifier(name, "id", pkg());
        for (int i = windows.size() - 1; i >= 0; i--) {
            View v = id == 0 ? null : windows.get(i).findViewById(id);
            if (v != null && v.isShown() && text != null) {
                ((TextView) v).setText(text);
                ((TextView) v).onEditorAction(EditorInfo.IME_ACTION_DONE);
                return "typed into " + name;
            }
            if (v != null && v.isShown()) return "clicked " + v.performClick();
            AdapterView<?> list = listOf(windows.get(i), name);
            if (list != null) {
                for (int j = 0; j < list.getChildCount(); j++) {
                    List<String> shown = new ArrayList<>();
                    texts(list.getChildAt(j), shown);
                    if (shown.contains(name))
                        return "chose " + list.performItemClick(list.getChildAt(j), list.getFirstVisiblePosition() + j, 0);
                }
            }
            View button = id == 0 ? button(windows.get(i), name) : null;
            if (button != null) return "pressed " + button.performClick();
        }
        return "no view " + name;
    }

    /** The list shown in the view that has an item showing the text. */
    private static AdapterView<?> listOf(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof AdapterView) {
            List<String> shown = new ArrayList<>();
            texts(v, shown);
            return shown.contains(text) ? (AdapterView<?>) v : null;
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                AdapterView<?> list = listOf(((ViewGroup) v).getChildAt(i), text);
                if (list != null) return list;
            }
        return null;
    }

    /** The shown button (such as a dialog's) that shows the text, in the view. */
    private static View button(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && v.isClickable() && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = button(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** The texts that the view and the views inside it show. */
    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    /** The view of the id name in the top activity, or of the last name inside the views of the names before it. */
    private View view(String names) {
        View v = top().getWindow().getDecorView();
        for (String name : names.split("/")) v = v == null ? null : v.findViewById(top().getResources().getIdentifier(name, "id", pkg()));
        return v;
    }

    private static String pkg() { return RuntimeEnvironment.getApplication().getPackageName(); }

    private FlutterActivity flutter() {
        for (ActivityController<? extends Activity> c : stack) if (c.get() instanceof FlutterActivity) return (FlutterActivity) c.get();
        throw new IllegalStateException("no Flutter activity is running");
    }

    private static String extras(Intent i) {
        return i.getExtras() == null ? "" : " " + i.getAction() + " " + i.getExtras();
    }

    private static Object fromJson(Object v) throws Exception {
        if (v instanceof JSONObject) {
            HashMap<String, Object> m = new HashMap<>();
            for (Iterator<String> k = ((JSONObject) v).keys(); k.hasNext(); ) {
                String key = k.next();
                m.put(key, fromJson(((JSONObject) v).get(key)));
            }
            return m;
        }
        if (v instanceof JSONArray) {
            List<Object> l = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) v).length(); i++) l.add(fromJson(((JSONArray) v).get(i)));
            return l;
        }
        if (v instanceof String && ((String) v).startsWith("b64:")) return Base64.decode(((String) v).substring(4), Base64.NO_WRAP);
        return v == JSONObject.NULL ? null : v;
    }

    private static String show(Object v) {
        return v instanceof byte[] ? "b64:" + Base64.encodeToString((byte[]) v, Base64.NO_WRAP) : String.valueOf(v);
    }
}
