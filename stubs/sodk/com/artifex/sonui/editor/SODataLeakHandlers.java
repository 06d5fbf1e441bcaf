// Stand-in for the closed document SDK: the app's handlers for what would let a document's content out. An action
// that the app's handlers leave alone does not happen; a step that hands back a result reports it.
package com.artifex.sonui.editor;

import android.net.Uri;

import com.artifex.solib.ArDkDoc;

public interface SODataLeakHandlers {
    /** Hears whether the app gave an image that is on the device, and where. */
    interface ImageListener {
        void onResult(boolean availableLocally, Uri uri);
    }

    default void openInHandler(String filename, ArDkDoc doc) {
    }

    default void printHandler(SODocSession session) {
    }

    default void saveAsHandler(String filename, ArDkDoc doc, SOSaveAsComplete completion) {
    }

    default void saveAsPdfHandler(String filename, ArDkDoc doc) {
    }

    /** After a save there is nothing more to do, and that is done. */
    default void postSaveHandler(SOSaveAsComplete completion) {
        completion.onComplete(0, null);
    }

    default void shareHandler(String filename, ArDkDoc doc) {
    }

    default void shareAsPdfHandler(String filename, ArDkDoc doc) {
    }

    default void exportPdfAsHandler(String filename, String type, ArDkDoc doc) {
    }

    /** No image of the app's own: the caller asks the system. */
    default void getImageFromUser(ImageListener listener) {
        listener.onResult(false, null);
    }

    default void getPhotoFromUser(ImageListener listener) {
        listener.onResult(false, null);
    }
}
