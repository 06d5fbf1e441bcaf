// Stand-in for the closed document SDK: the view that opens a document, shows it in a DocView and closes it on back.
package com.artifex.sonui.editor;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.artifex.solib.ArDkDoc;
import com.artifex.solib.ArDkLib;
import com.artifex.solib.ConfigOptions;
import com.artifex.solib.FileUtils;
import com.artifex.solib.MuPDFDoc;
import com.artifex.solib.SOClipboardHandler;
import com.artifex.solib.SODoc;
import com.artifex.solib.SOLib;
import com.artifex.solib.SOSecureFS;
import com.artifex.solib.SmartOfficeDocType;
import com.artifex.sonui.editor.SlideShowConductorAnimations.ShapeFadeAnimation;

import java.io.File;
import java.util.UUID;

public class NUIDocView extends android.widget.FrameLayout {
    private static final String TAG = "NUIDocView";

    ConfigOptions mDocCfgOpts;
    private DocumentListener mDocumentListener;
    private Runnable mDoneListener;
    private DocView mDocView;
    private boolean mOpen;
    private ArDkDoc mDoc;
    private TextView mPageNumber;
    private static NUIDocView sCurrent;
    private SOFileState mFileState;
    /** The folder of the working copy this view made, which goes when the document closes. */
    private String mWorkDir;
    private SODocSession mSession;
    private volatile boolean mChangePosted;
    private DocumentView.ChangePageListener mPageListener;
    /** The app's update of its UI, run after the document changed. */
    Runnable mOnUpdateUI;
    /** Whether the view shows its own controls (the page number). */
    boolean mShowUI = true;

    /** Asks the app to save a signed document and tells it when signing is over. */
    public interface SigningHandler {
        void saveAsHandler(String filename, SOSaveAsComplete completionCallback);
        void signingDone();
    }

    public NUIDocView(Context context) {
        super(context);
    }

    public void setDocumentListener(DocumentListener listener) {
        mDocumentListener = listener;
    }

    public void start(Uri uri, boolean isTemplate, ViewingState state, String customDocData,
                      Runnable doneListener, boolean showUI) {
        // Saves go to a working copy first, and from there to the user's file.
        String path = uri.getPath();
        mWorkDir = FileUtils.getTempPathRoot(getContext()) + File.separator + "sodk" + File.separator + UUID.randomUUID();
        String internal = mWorkDir + File.separator + new File(path).getName();
        SOFileState fileState = new SOFileState(internal, path, path, null, 0);
        // The working copy starts as the file opened (a secure file's copy is left to its own file system).
        SOSecureFS fs = ArDkLib.getSecureFS();
        if (fs == null || !fs.isSecurePath(path)) {
            new File(internal).getParentFile().mkdirs();
            FileUtils.copyFile(path, internal, true);
        }
        fileState.mTemplate = isTemplate;
        start(fileState, state, doneListener);
    }

    public void start(SOFileState fileState, ViewingState state, Runnable doneListener) {
        mFileState = fileState;
        open(fileState.getOpenedPath(), state, doneListener);
    }

    private void open(final String path, final ViewingState state, Runnable doneListener) {
        mDoneListener = doneListener;
        mOpen = true;
        sCurrent = this;
        SOClipboardHandler clipboard = ArDkLib.getClipboardHandler();
        if (clipboard != null)
            clipboard.initClipboardHandler((Activity) getContext());
        mDocView = makeDocView();
        mDocView.mPageListener = mPageListener;
        addView(mDocView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The document loads after the caller's start() has returned, as it would on a loading thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                load(path, state.pageNumber);
            }
        });
    }

    private void load(String path, int page) {
        if (!mOpen)
            return;
        byte[] bytes;
        try {
            bytes = FileUtils.readFile(path);
        } catch (Exception e) {
            // A document that can't be read closes at once.
            Log.e(TAG, "cannot open " + path, e);
            onBackPressed(null);
            return;
        }
        mDoc = makeDoc(path, bytes);
        // The app hears of the selection's changes after the call that made them, as from the SDK's own thread.
        if (mDoc instanceof SODoc)
            ((SODoc) mDoc).setSelectionListener(() -> new Handler(Looper.getMainLooper()).post(() -> {
                if (mOpen)
                    onSelectionChanged();
            }));
        mSession = new SODocSession(mFileState, mDoc);
        mDocView.setDoc(mDoc);
        if (mDoc instanceof SODoc)
            ((SODoc) mDoc).setChangeListener(this::docChanged);
        String[] pages = mDoc.getPages();
        // An image file shows as its picture.
        if (SOLib.getLib((Activity) getContext()).getDocTypeFromFileContents(path)
                == SmartOfficeDocType.SmartOfficeDocType_IMG.ordinal())
            mDocView.mImage = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        mDocView.showPages(pages, mDocCfgOpts.isExtClipboardOutEnabled());
        mDocView.scrollToPage(page, true);
        if (mDocumentListener != null) {
            for (int i = 0; i < pages.length; i++)
                mDocumentListener.onPageLoaded(i);
            mDocumentListener.onDocCompleted();
        }
        // A sheet opens with its first cell selected.
        if (mDoc instanceof SODoc && ((SODoc) mDoc).getSelectedCell() != null)
            onSelectionChanged();
    }

    /** Drops the shown document and lets go of the clipboard; false when nothing was open. */
    boolean endDocument() {
        if (!mOpen)
            return false;
        mOpen = false;
        if (sCurrent == this)
            sCurrent = null;
        if (mWorkDir != null)
            FileUtils.deleteRecursive(mWorkDir, true);
        mDocView.clear();
        SOClipboardHandler clipboard = ArDkLib.getClipboardHandler();
        if (clipboard != null)
            clipboard.releaseClipboardHandler();
        return true;
    }

    /** A viewed document has nothing to save: it closes and the done listener hears of it, then after runs. */
    public void onBackPressed(Runnable after) {
        if (endDocument() && mDoneListener != null)
            mDoneListener.run();
        if (after != null)
            after.run();
    }

    protected DocView makeDocView() {
        return new DocView(getContext());
    }

    protected ArDkDoc makeDoc(String path, byte[] bytes) {
        return new SODoc(path, bytes);
    }

    public ArDkDoc getDoc() {
        return mDoc;
    }

    public DocView getDocView() {
        return mDocView;
    }

    /** Shows the document's text again after it changed, restarts text input on it and lets the app update its UI. */
    public void updateInputView() {
        mDocView.clear();
        mDocView.showPages(mDoc.getPages(), mDocCfgOpts.isExtClipboardOutEnabled());
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.restartInput(this);
        if (mOnUpdateUI != null)
            mOnUpdateUI.run();
    }

    /** The document or its selection changed: once the work in hand is done, the document is shown again and the
     * document listener hears of it. */
    private void docChanged() {
        if (mChangePosted)
            return;
        mChangePosted = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            mChangePosted = false;
            if (!mOpen)
                return;
            mDocView.clear();
            mDocView.showPages(mDoc.getPages(), mDocCfgOpts.isExtClipboardOutEnabled());
            // Told once the pages shown again are laid out, so that where the selection is can be known.
            mDocView.post(() -> {
                if (mOpen)
                    onSelectionChanged();
            });
        });
    }

    /** After a cut or a paste the page that took it is brought into view. */
    public void afterCut() {
        mDocView.scrollToPage(getTargetPageNumber(), true);
    }

    public void afterPaste() {
        mDocView.scrollToPage(getTargetPageNumber(), true);
    }

    /** The page that an insertion goes to: the one most in view. */
    public int getTargetPageNumber() {
        return mDocView.getMostVisiblePage();
    }

    /** Only an image that decodes can be inserted, and only where the selection takes a picture. */
    public boolean canBeInserted(String path) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        return o.outWidth > 0 && mDoc instanceof SODoc && ((SODoc) mDoc).getSelectionCanHavePictureInserted();
    }

    public void doInsertImage(String path) {
        if (canBeInserted(path))
            ((SODoc) mDoc).addShape("image " + path);
    }

    /** The new shape is shown and selected. */
    public void insertAutoShape(String type, String text) {
        ((SODoc) mDoc).addShape(type + " " + text);
        updateInputView();
        onSelectionChanged();
    }

    /** Selects the next (or previous) tracked change, and when scroll is set brings its page into view. */
    public void nextTrackedChange(boolean scroll) {
        if (((SODoc) mDoc).selectTrackedChange(true) && scroll)
            mDocView.scrollToPage(getTargetPageNumber(), true);
    }

    public void previousTrackedChange(boolean scroll) {
        if (((SODoc) mDoc).selectTrackedChange(false) && scroll)
            mDocView.scrollToPage(getTargetPageNumber(), true);
    }

    public void deletePage(int page) {
        ((SODoc) mDoc).deletePage(page);
        updateInputView();
    }

    public void movePage(int from, int to) {
        ((SODoc) mDoc).movePage(from, to);
        updateInputView();
    }

    public void duplicatePage(int page) {
        ((SODoc) mDoc).duplicatePage(page);
        updateInputView();
    }

    /** Takes back the last count edits. */
    public void doFormatUndo(int count) {
        for (int i = 0; i < count; i++)
            mDoc.undo();
        updateInputView();
    }

    /** Shows the slides full screen, one page each, each coming in with its transition; a tap moves on (ending the
     * transition still running), and the show ends after the last. */
    public void doSlideShow() {
        final String[] slides = mDoc.getPages();
        final Dialog show = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        final SlideShowConductorView slide = new SlideShowConductorView(getContext());
        final int[] at = {0};
        final Animator[] transition = new Animator[1];
        final Runnable showSlide = () -> {
            slide.setText(slides[at[0]]);
            transition[0] = ShapeFadeAnimation.forSlide(at[0], SLIDE_TRANSITION_MS, slide).start();
        };
        slide.setOnClickListener(v -> {
            if (transition[0] != null)
                transition[0].end();
            if (++at[0] < slides.length)
                showSlide.run();
            else
                show.dismiss();
        });
        show.setContentView(slide);
        show.show();
        // The transition takes the slide's size, once it is laid out full screen.
        slide.post(showSlide);
    }

    private static final int SLIDE_TRANSITION_MS = 600;

    /** Shows the label of the page most in view, and the page count. */
    public void setPageNumberText() {
        if (!mShowUI)
            return;
        if (mPageNumber == null) {
            mPageNumber = new TextView(getContext());
            addView(mPageNumber, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.END));
        }
        int page = mDocView.getMostVisiblePage();
        String label = mDoc instanceof MuPDFDoc ? ((MuPDFDoc) mDoc).getPageLabel(page) : String.valueOf(page + 1);
        mPageNumber.setText(label + " / " + mDoc.getNumPages());
    }

    /** Marks the selection again on the pages and tells the document listener that it changed. */
    public void onSelectionChanged() {
        for (int i = 0; i < mDocView.getPageCount(); i++)
            mDocView.getPageView(i).invalidate();
        if (mDocumentListener != null)
            mDocumentListener.onViewChanged(1f, mDocView.getScrollX(), mDocView.getScrollY(), selectionRect());
    }

    /** Where the selection is in the document view's pages, if that is known. */
    protected Rect selectionRect() {
        for (int i = 0; i < mDocView.getPageCount(); i++) {
            DocPageView page = mDocView.getPageView(i);
            Rect r = page.selectionRect();
            if (r != null) {
                r.offset(page.getLeft(), page.getTop());
                return r;
            }
        }
        return null;
    }

    /** The document view that opened a document last, while that is open. */
    public static NUIDocView currentNUIDocView() {
        return sCurrent;
    }

    public SODocSession getSession() {
        return mSession;
    }

    void setPageChangeListener(DocumentView.ChangePageListener listener) {
        mPageListener = listener;
        if (mDocView != null)
            mDocView.mPageListener = listener;
    }

    /** Opens the document again, from the path given (or from where it was opened), at the page most in view. */
    void reload(String path) {
        if (!mOpen)
            return;
        int page = mDocView.getMostVisiblePage();
        mDocView.clear();
        mFileState.clearChanges();
        load(path != null ? path : mFileState.getOpenedPath(), page);
    }

    /** Cut and copy reach the system's clipboard only when the app lets content out, paste only when it lets
     * content in. */
    public void doCut() {
        ((SODoc) mDoc).androidSelectionCutToClip(mDocCfgOpts.isExtClipboardOutEnabled());
        updateInputView();
        afterCut();
    }

    public void doCopy() {
        ((SODoc) mDoc).androidSelectionCopyToClip(mDocCfgOpts.isExtClipboardOutEnabled());
    }

    public void doPaste() {
        ((SODoc) mDoc).androidSelectionPaste(getTargetPageNumber(), mDocCfgOpts.isExtClipboardInEnabled());
        updateInputView();
        afterPaste();
    }
}
