// Stand-in for the closed document SDK: SDK-wide helpers: the app's data-leak handlers, the selectors that placement
// tools ask (the SDK's own until the app sets one) and picking content with the system's chooser.
package com.artifex.sonui.editor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.ProgressBar;

import com.artifex.solib.FileUtils;

import com.artifex.sonui.editor.placementtool.AttachmentPlacementTool;
import com.artifex.sonui.editor.placementtool.LinkPlacementTool;
import com.artifex.sonui.editor.placementtool.StampPlacementTool;
import com.artifex.sonui.editor.placementtool.selector.DefaultAttachmentSelector;
import com.artifex.sonui.editor.placementtool.selector.DefaultLinkSelector;
import com.artifex.sonui.editor.placementtool.selector.DefaultStampSelector;

import java.util.Locale;
import java.util.function.Consumer;

public class Utilities {
    private static final int GET_CONTENTS = 0x50dc;
    private static SODataLeakHandlers mDataLeakHandlers;
    private static AttachmentPlacementTool.AttachmentSelector mAttachmentSelector = new DefaultAttachmentSelector();
    private static LinkPlacementTool.LinkSelector mLinkSelector = new DefaultLinkSelector();
    private static StampPlacementTool.StampSelector mStampSelector = new DefaultStampSelector();
    private static Consumer<Uri> mGetContents;

    public static void setDataLeakHandlers(SODataLeakHandlers handlers) {
        mDataLeakHandlers = handlers;
    }

    public static SODataLeakHandlers getDataLeakHandlers() {
        return mDataLeakHandlers;
    }

    public static AttachmentPlacementTool.AttachmentSelector getAttachmentSelector() {
        return mAttachmentSelector;
    }

    public static void setLinkSelector(LinkPlacementTool.LinkSelector selector) {
        mLinkSelector = selector;
    }

    public static LinkPlacementTool.LinkSelector getLinkSelector() {
        return mLinkSelector;
    }

    public static void setStampSelector(StampPlacementTool.StampSelector selector) {
        mStampSelector = selector;
    }

    public static StampPlacementTool.StampSelector getStampSelector() {
        return mStampSelector;
    }

    /** Lets the user pick content of the type; onResult hears the pick, or null when there is none. */
    public static void launchGetContents(String mimeType, Consumer<Uri> onResult) {
        final Activity activity = BaseActivity.getCurrentActivity();
        if (activity == null) {
            onResult.accept(null);
            return;
        }
        mGetContents = onResult;
        final Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType(mimeType).addCategory(Intent.CATEGORY_OPENABLE);
        activity.runOnUiThread(() -> activity.startActivityForResult(intent, GET_CONTENTS));
    }

    /** Hands a pick back to the waiting caller; false when the result is not a pick. */
    static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != GET_CONTENTS || mGetContents == null)
            return false;
        Consumer<Uri> onResult = mGetContents;
        mGetContents = null;
        onResult.accept(resultCode == Activity.RESULT_OK && data != null ? data.getData() : null);
        return true;
    }

    /** The view that has the focus in the activity (or its window), which the keyboard serves. */
    private static View focus(Context context) {
        if (!(context instanceof Activity))
            return null;
        Activity activity = (Activity) context;
        return activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
    }

    public static void hideKeyboard(Context context) {
        View view = focus(context);
        if (view != null)
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(Context context) {
        View view = focus(context);
        if (view != null)
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Chromebooks run Android apps with the ARC device-management feature. */
    public static boolean isChromebook(Context context) {
        return context != null && context.getPackageManager().hasSystemFeature("org.chromium.arc.device_management");
    }

    /** The MIME type of a file name (or URI) by its extension, or null when it is not known. */
    public static String getMimeType(String path) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileUtils.getExtension(path).toLowerCase(Locale.ROOT));
    }

    /** A spinner over the activity until the caller dismisses it. */
    public static Dialog createAndShowWaitSpinner(Context context) {
        Dialog spinner = new Dialog(context);
        spinner.setContentView(new ProgressBar(context));
        spinner.setCancelable(false);
        spinner.show();
        return spinner;
    }

    /** Asks a question; yes or no runs by the button pressed. */
    public static void yesNoMessage(Activity activity, String title, String body, String yesText, String noText,
                                    Runnable yes, Runnable no) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(body)
                .setCancelable(false)
                .setPositiveButton(yesText, (dialog, which) -> {
                    if (yes != null)
                        yes.run();
                })
                .setNegativeButton(noText, (dialog, which) -> {
                    if (no != null)
                        no.run();
                })
                .show();
    }
}
