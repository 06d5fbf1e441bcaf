// Stand-in for the closed document SDK: SDK-wide helpers: the app's data-leak handlers, the selectors that placement
// tools ask (the SDK's own until the app sets one) and picking content with the system's chooser.
package com.artifex.sonui.editor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.artifex.sonui.editor.placementtool.AttachmentPlacementTool;
import com.artifex.sonui.editor.placementtool.LinkPlacementTool;
import com.artifex.sonui.editor.placementtool.StampPlacementTool;
import com.artifex.sonui.editor.placementtool.selector.DefaultAttachmentSelector;
import com.artifex.sonui.editor.placementtool.selector.DefaultLinkSelector;
import com.artifex.sonui.editor.placementtool.selector.DefaultStampSelector;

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
}
