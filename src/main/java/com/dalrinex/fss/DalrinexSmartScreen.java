/*
 * Protects an app's screens by drawing watermarks, blocking screenshots and reporting screen
 * captures, all driven by a policy derived from the host app's config. `register` runs
 * `registerProcess` off the UI thread: it checks its inputs and media-read permission, then
 * `updateProcess` builds the policy, feeds it to the watermark, capture and log services, and
 * installs activity-lifecycle and configuration callbacks. Those callbacks re-apply watermarks and
 * screenshot blocking whenever an activity resumes or the display orientation changes. The public
 * per-screen methods work only after registration, because they read `config`. `unRegister` undoes
 * each piece and clears `application` and `config`.
 */
package com.dalrinex.fss;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dalrinex.fss.config.FSSProcessCallback;
import com.dalrinex.fss.config.DalrinexSmartScreenConfig;
import com.dalrinex.fss.exception.FSSException;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DalrinexSmartScreen {
    /**
     * Eagerly built singleton shared by all callers; the package-private constructor still lets
     * classes in this package make separate instances.
     */
    private static final DalrinexSmartScreen instance = new DalrinexSmartScreen();
    /**
     * Passed to FSSInternalLog at the start of every registration attempt.
     */
    private static boolean USE_INTERNAL_LOG = true;
    DalrinexSmartScreen() {

    }

    public static DalrinexSmartScreen getInstance() {
        return instance;
    }

    private Application application;
    private DalrinexSmartScreenConfig config;

    /**
     * Most recently resumed or registered activity; the orientation callback, `hideWatermark` and
     * `unRegister` post their UI work through it.
     */
    private Activity currentActivity;
    private FSSPolicyService policyService = new FSSPolicyService();
    private FSSWatermarkService watermarkService = new FSSWatermarkService();
    private FSSScreenCaptureService captureService = new FSSScreenCaptureService();
    private FSSLogService logService = new FSSLogService();

    /**
     * True while `captureService` holds a capture listener, so it is unregistered at most once per
     * registration.
     */
    private boolean isDetectingScreenCapture = false;
    private ComponentCallbacks componentCallback;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    private final FSSUtilService utilService = new FSSUtilService();

    private void registerComponentCallback() {
        // Removes any earlier callback first, so repeated updates never leave two configuration
        // listeners attached.
        unRegisterComponentCallback();
        componentCallback = new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(@NonNull Configuration configuration) {
                // Ignores undefined or square orientations; only portrait and landscape lead to a
                // watermark change.
                if (configuration.orientation != Configuration.ORIENTATION_PORTRAIT &&
                        configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                    return;
                }

                WindowManager windowManager = (WindowManager) application.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                Display display = windowManager.getDefaultDisplay();
                Point point = new Point();

                display.getRealSize(point);

                // A square display counts as landscape: a real size of 1000x1000 gives
                // `isLandscape` true.
                boolean isLandscape = point.x >= point.y;
                boolean shouldBeUpdated = false;

                // Only update when the real display size agrees with the reported orientation
                FSSScreenOrientation orientation = FSSScreenOrientation.portrait;
                // Both sources must agree. A 2340x1080 display reported as landscape updates the
                // watermark, while 1080x2340 reported as landscape (size not yet rotated) leaves
                // it unchanged.
                if (isLandscape && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    orientation = FSSScreenOrientation.landscape;
                    shouldBeUpdated = true;
                } else if (!isLandscape && configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    orientation = FSSScreenOrientation.portrait;
                    shouldBeUpdated = true;
                }

                if (shouldBeUpdated) {
                    // Copied into an effectively final local so the lambda can capture it.
                    FSSScreenOrientation updateOrientation = orientation;
                    // Watermark views must change on the UI thread, and the configuration callback
                    // gives no activity of its own, so `currentActivity` must already be set.
                    currentActivity.runOnUiThread(() -> {
                        Log.e("test1", "landscape" + isLandscape + "&&" + configuration.orientation);
                        watermarkService.changeWatermark(currentActivity, updateOrientation);
                    });
                }
            }

            @Override
            public void onLowMemory() {

            }
        };

        application.registerComponentCallbacks(componentCallback);
    }

    private void registerDetectScreenCapture(Context context) {
        if (isDetectingScreenCapture) {
            captureService.unRegister();
        }

        // Each capture the service reports is passed as a bitmap to the log service.
        captureService.register(context, bitmap -> logService.sendScreenCaptureLog(bitmap));
        isDetectingScreenCapture = true;
    }

    private void registerLifeCycleCallback(boolean isPreventScreenCapture) {
        // Drops the previous lifecycle listener, since every `updateProcess` reinstalls one with
        // possibly different flags.
        unregisterLifeCycleCallback();
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                // Keeps track of the foreground activity for later callbacks and public calls.
                currentActivity = activity;

                // Resuming can be the first view of a new activity or a return after rotation, so
                // the watermark is redrawn for the current orientation each time.
                if (config.isOnAllScreenWatermark()) {
                    activity.runOnUiThread(() -> {
                        FSSScreenOrientation currentOrientation = FSSUtil.getCurrentOrientation(activity);
                        watermarkService.changeWatermark(activity, currentOrientation);
                    });
                }

                // Blocks screenshots only when the policy and the config both ask for it.
                if (isPreventScreenCapture && config.isOnPreventAllScreenShot()) {
                    captureService.blockScreenShot(activity);
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        };
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    private void registerProcess(Application application, DalrinexSmartScreenConfig config) throws FSSException {

        // Runs before validation so that failure paths already log as configured.
        FSSInternalLog.setLogging(USE_INTERNAL_LOG);

        if (application == null || config == null) {
            // Collects every missing argument, e.g. both null gives "application;config;".
            String emptyFieldNames = "";
            if (application == null) {
                emptyFieldNames += "application;";
            }

            if (config == null) {
                emptyFieldNames += "config;";
            }

            throw new FSSInternalException(
                    FSSType.DalrinexSmartScreen,
                    FSSExceptionCode.RequiredFieldIsEmpty,
                    emptyFieldNames,
                    null
            ).toPublic();
        }

        // Must be stored before `updateProcess`, whose `setup` registers callbacks on this
        // application.
        this.application = application;
        try {
            FSSFileUtil.getInstance().init(application.getBaseContext());
        } catch (FSSInternalException e) {
            e.toPublic();
        }
        // API 33 and above checks the separate image and video read permissions; older versions
        // check the single external-storage permission.
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(application.getApplicationContext(), Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(application.getApplicationContext(), Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                throw new FSSInternalException(
                        FSSType.DalrinexSmartScreen,
                        FSSExceptionCode.RequiredPermissionIsNotGranted,
                        Manifest.permission.READ_MEDIA_IMAGES + ";" + Manifest.permission.READ_MEDIA_VIDEO,
                        null
                ).toPublic();
            }
        } else {
            if (ContextCompat.checkSelfPermission(application.getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                throw new FSSInternalException(
                        FSSType.DalrinexSmartScreen,
                        FSSExceptionCode.RequiredPermissionIsNotGranted,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        null
                ).toPublic();
            }
        }

        // Shares the policy-building path with `update`, so registering and reconfiguring apply
        // settings the same way.
        updateProcess(config);
    }

    private void setup(boolean isPreventScreenCapture) {
        registerLifeCycleCallback(isPreventScreenCapture);
        registerComponentCallback();
    }

    private void unRegisterComponentCallback() {
        if (componentCallback != null) {
            application.unregisterComponentCallbacks(componentCallback);
            componentCallback = null;
        }
    }

    private void unregisterDetectingScreenCapture() {
        if (isDetectingScreenCapture) {
            captureService.unRegister();
            isDetectingScreenCapture = false;
        }
    }

    private void unregisterLifeCycleCallback() {
        if (lifecycleCallbacks != null) {
            application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            lifecycleCallbacks = null;
        }
    }

    private void updateProcess(DalrinexSmartScreenConfig config) throws FSSException {
        // Stored first because the lifecycle callbacks installed at the end read the current
        // config.
        this.config = config;

        policyService.update(config);

        try {
            // Reading the policy after `policyService.update` means it reflects this config; an
            // FSSInternalException from any step below stops the remaining services and callbacks
            // from being updated.
            FSSPolicy policy = policyService.getPolicy(application.getApplicationContext());

            watermarkService.update(application.getApplicationContext(), policy.watermarkPolicy);

            captureService.update(policy.screenCapturePolicy);

            logService.update(policy.logPolicy);

            // Callbacks are installed last, once every service holds the new policy.
            setup(policy.screenCapturePolicy.isPreventScreenShot);
        } catch (FSSInternalException e) {
            throw e.toPublic();
        }
    }

    /**
     * Removes screenshot blocking for one activity. Needs a prior successful registration, because
     * `config` is dereferenced.
     */
    public void allowScreenShot(Activity activity) throws FSSException {
        if (activity == null) {
            throw new FSSInternalException(
                    FSSType.DalrinexSmartScreen,
                    FSSExceptionCode.RequiredFieldIsEmpty,
                    "screen - allowScreenShot",
                    null
            ).toPublic();
        }

        // When all screens are protected, per-screen overrides are ignored and only logged.
        if (config.isOnPreventAllScreenShot()) {
            Log.e("DalrinexSmartScreen", "AllowScreenShot function can operate only when config.isOnAllPreventScreenshot is false");
            return;
        }

        captureService.unblockScreenShot(activity);
    }

    /**
     * Returns the stored policy as text and logs it; any internal failure is reported as an
     * invalid saved policy, with the original as cause.
     */
    public String debugPrintPolicy() throws FSSException {
        try {
            String policyText = policyService.debugPrintPolicy(application.getApplicationContext());
            Log.i("DalrinexSmartScreen", policyText);

            return policyText;
        } catch (FSSInternalException e) {
            throw new FSSInternalException(
                    FSSType.PolicyService,
                    FSSExceptionCode.InvalidSavedPolicy,
                    "PolicyService - debugPrintPolicy",
                    e
            ).toPublic();
        }
    }

    /**
     * Hides the watermark on the given activity, but the work is posted through `currentActivity`,
     * which must already be set by registration, a resume or `showWatermark`.
     */
    public void hideWatermark(Activity activity) throws FSSException {
        if (activity == null) {
            throw new FSSInternalException(
                    FSSType.DalrinexSmartScreen,
                    FSSExceptionCode.RequiredFieldIsEmpty,
                    "screen - hideWatermark",
                    null
            ).toPublic();
        }

        // When the watermark is on all screens, the lifecycle callback would redraw it on every
        // resume, so hiding it here is refused.
        if (config.isOnAllScreenWatermark()) {
            Log.e("DalrinexSmartScreen", "HideWatermark function can operate only when config.isOnAllScreenWatermark is false");
            return;
        }

        currentActivity.runOnUiThread(() -> {
            watermarkService.hideWatermark(activity);
        });
    }

    public boolean isJailBroken() {
        return utilService.isJailBroken();
    }

    /**
     * Reports registered when the application and config fields were set by a successful
     * registration and not cleared since.
     */
    public boolean isRegister() {
        return application != null &&
                config != null &&
                policyService != null &&
                watermarkService != null &&
                captureService != null &&
                logService != null;
    }

    /**
     * Blocks screenshots for one activity when global prevention is off; requires registration
     * like `allowScreenShot`.
     */
    public void preventScreenShot(Activity activity) throws FSSException {
        if (activity == null) {
            throw new FSSInternalException(
                    FSSType.DalrinexSmartScreen,
                    FSSExceptionCode.RequiredFieldIsEmpty,
                    "screen - preventScreenShot",
                    null
            ).toPublic();
        }

        if (config.isOnPreventAllScreenShot()) {
            Log.e("DalrinexSmartScreen", "PreventScreenShot function can operate only when config.isOnAllPreventScreenshot is false");
            return;
        }

        captureService.blockScreenShot(activity);
    }

    /**
     * The policy and permission work runs on a one-thread executor, so the caller's thread is
     * never blocked; `callback` is always answered on `activity`'s UI thread.
     */
    public void register(Application application, DalrinexSmartScreenConfig config, Activity activity, FSSProcessCallback callback) {
        ExecutorService executorService = Executors.newFixedThreadPool(1);
        executorService.execute(() -> {
            try {
                registerProcess(application, config);
                // View changes and the success callback must run on the UI thread, after the
                // background part has finished without error.
                activity.runOnUiThread(() -> {
                    currentActivity = activity;
                    if (config.isOnAllScreenWatermark()) {
                        FSSScreenOrientation currentOrientation = FSSUtil.getCurrentOrientation(activity);
                        watermarkService.showWatermark(activity, currentOrientation);
                    }
                    if (config.isOnPreventAllScreenShot()) {
                        captureService.blockScreenShot(activity);
                    }
                    // Capture detection is started only here, not in `updateProcess`, so `update`
                    // leaves the listener already in place.
                    registerDetectScreenCapture(activity);
                    callback.onSuccess();
                });
            } catch (FSSException e) {
                // A refused registration leaves the library unregistered.
                unregisterLifeCycleCallback();
                // Clears any callbacks `setup` may have installed and resets the fields, so
                // `isRegister` reports false after a failure.
                unRegisterComponentCallback();
                this.application = null;
                this.config = null;
                activity.runOnUiThread(() -> {
                            callback.onError(e);
                        }
                );
            }
        });
        // Accepts no new tasks but lets the queued registration run to the end, after which the
        // thread ends.
        executorService.shutdown();
    }

    /**
     * The parameter shadows the field; it is assigned to the field below so later callbacks post
     * through this activity.
     */
    public void showWatermark(Activity currentActivity) throws FSSException {
        if (currentActivity == null) {
            throw new FSSInternalException(
                    FSSType.DalrinexSmartScreen,
                    FSSExceptionCode.RequiredFieldIsEmpty,
                    "screen - showWatermark",
                    null
            ).toPublic();
        }

        // Refused when all screens already show the watermark, matching `hideWatermark`.
        if (config.isOnAllScreenWatermark()) {
            Log.e("DalrinexSmartScreen", "ShowWatermark function can operate only when config.isOnAllScreenWatermark is false");
            return;
        }

        this.currentActivity = currentActivity;
        currentActivity.runOnUiThread(() -> {
            FSSScreenOrientation currentOrientation = FSSUtil.getCurrentOrientation(currentActivity);
            watermarkService.showWatermark(currentActivity, currentOrientation);
        });
    }

    /**
     * Reverses registration in place on the calling thread, except the watermark removal, which is
     * posted to the UI thread.
     */
    public void unRegister(FSSProcessCallback callback) {
        try {
            // If no activity was ever recorded, this throws, and the catch reports the call as
            // already unregistered.
            currentActivity.runOnUiThread(() -> {
                watermarkService.hideWatermark(currentActivity);
            });
            captureService.unblockScreenShot(currentActivity);
            logService.unRegister();
            unregisterLifeCycleCallback();
            unRegisterComponentCallback();
            unregisterDetectingScreenCapture();

            // `currentActivity` is not cleared, so a later call still posts through the last known
            // activity.
            application = null;
            config = null;
            callback.onSuccess();
        } catch (Exception e) {
            // Any failure during teardown is wrapped with its cause and returned through
            // `callback` rather than thrown.
            callback.onError(
                    new FSSInternalException(
                            FSSType.DalrinexSmartScreen,
                            FSSExceptionCode.AlreadyUnRegisteredLibrary,
                            "unRegister",
                            e
                    ).toPublic()
            );
        }
    }

    /**
     * Applies a new config in the background like `register`, but `callback` runs on the executor
     * thread, not the UI thread.
     */
    public void update(DalrinexSmartScreenConfig config, FSSProcessCallback callback) {
        ExecutorService executorService = Executors.newFixedThreadPool(1);
        executorService.execute(() -> {
            try {
                updateProcess(config);
                callback.onSuccess();
            } catch (FSSException e) {
                callback.onError(e);
            }
        });
        executorService.shutdown();
    }

    /**
     * Passes the given values to the watermark service; an empty map returns at once, and the map
     * must not be null.
     */
    public void updateWatermark(Context context, HashMap<String, String> watermarks) throws FSSException {
        if (watermarks.isEmpty()) {
            return;
        }

        try {
            watermarkService.updateWatermark(context, watermarks);
        } catch (FSSInternalException e) {
            throw e.toPublic();
        }
    }

    public String version() {
        return utilService.version();
    }
}
