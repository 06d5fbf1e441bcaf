// Stand-in for the closed document SDK: the view an app embeds to show a document, with its settings and listeners.
package com.artifex.sonui.editor;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.artifex.mupdf.fitz.PDFAnnotation;
import com.artifex.solib.ArDkDoc;
import com.artifex.solib.ArDkLib;
import com.artifex.solib.ConfigOptions;
import com.artifex.solib.FileUtils;
import com.artifex.solib.MuPDFAnnotation;
import com.artifex.solib.MuPDFDoc;
import com.artifex.solib.SODoc;
import com.artifex.solib.SODocSaveListener;
import com.artifex.solib.SOLib;
import com.artifex.sonui.editor.drawtool.InkDrawTool;
import com.artifex.sonui.editor.drawtool.LineDrawTool;
import com.artifex.sonui.editor.drawtool.OvalDrawTool;
import com.artifex.sonui.editor.drawtool.PageBasedAnnotDrawTool;
import com.artifex.sonui.editor.drawtool.PolyLineDrawTool;
import com.artifex.sonui.editor.drawtool.PolygonDrawTool;
import com.artifex.sonui.editor.drawtool.RectangleDrawTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

public class DocumentView extends NUIView {
    protected NUIDocView mDocView;
    protected ConfigOptions mDocCfgOpts;
    private SODataLeakHandlers mDataLeakHandlers;
    private NUIView.DocStateListener mDocStateListener;

    protected DocumentListener mDocumentListener = new DocumentListener() {
        @Override
        public void onPasswordRequired() {
        }

        @Override
        public void onDocCompleted() {
            if (mDocStateListener != null)
                mDocStateListener.docLoaded();
        }

        @Override
        public void onPageLoaded(int pageIndex) {
        }

        /** The selection changed: the app updates its UI. */
        @Override
        public void onViewChanged(float newScale, int newScrollX, int newScrollY, Rect newSelectionRect) {
            if (mOnUpdateUI != null)
                mOnUpdateUI.run();
        }
    };

    protected Runnable mDoneListener = new Runnable() {
        @Override
        public void run() {
            if (mDocStateListener != null)
                mDocStateListener.done();
        }
    };

    public DocumentView(Context context) {
        super(context);
        attach(context);
    }

    public DocumentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attach(context);
    }

    public DocumentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        attach(context);
    }

    // The hosting activity hands back presses and its end to this view.
    private void attach(Context context) {
        if (context instanceof BaseActivity)
            ((BaseActivity) context).addDocumentView(this);
    }

    public void setDocConfigOptions(ConfigOptions options) {
        mDocCfgOpts = options;
    }

    public ConfigOptions getConfigOptions() {
        return mDocCfgOpts;
    }

    public void setDocDataLeakHandler(SODataLeakHandlers handlers) {
        mDataLeakHandlers = handlers;
    }

    public void setDocStateListener(NUIView.DocStateListener listener) {
        mDocStateListener = listener;
    }

    protected void makeNUIView(String fileName) {
        mDocView = newNUIDocView(fileName == null ? "" : fileName.toLowerCase());
        mDocView.mDocCfgOpts = mDocCfgOpts != null ? mDocCfgOpts : ArDkLib.getAppConfigOptions();
    }

    public void start(Uri uri, int page, boolean selectionOn) {
        makeNUIView(uri.getLastPathSegment());
        addView(mDocView);
        mDocView.setDocumentListener(mDocumentListener);
        mDocView.start(uri, false, new ViewingState(page), null, mDoneListener, selectionOn);
    }

    boolean onBackPressed() {
        if (mFullScreenExit != null) {
            Runnable exit = mFullScreenExit;
            mFullScreenExit = null;
            exit.run();
            return true;
        }
        if (mGoBackHandler != null)
            return mGoBackHandler.goBack();
        if (mDocView == null)
            return false;
        mDocView.onBackPressed(null);
        return true;
    }

    /** The hosting activity is ending: a document still open is dropped (done is not reported). */
    protected void onDestroy() {
        if (mDocView != null)
            mDocView.endDocument();
    }

    /** PDF files get the PDF editor's view and sheets the sheet editor's; other files the plain one. */
    private NUIDocView newNUIDocView(String name) {
        if (name.endsWith(".pdf"))
            return new NUIDocViewPdf(getContext());
        if (name.endsWith(".xls") || name.endsWith(".xlsx"))
            return new NUIDocViewXls(getContext());
        return new NUIDocView(getContext());
    }

    protected void showNotAllowedMessage() {
        Toast.makeText(getContext(), "This feature is not allowed", Toast.LENGTH_SHORT).show();
    }

    /** The text mode a PDF selection marks up with, one at a time: 0 none, 1 highlight, 2 squiggly, 3 underline,
     * 4 strike-through. */
    private int mTextMode;

    private void toggleTextMode(int mode) {
        mTextMode = mTextMode == mode ? 0 : mode;
    }

    public void toggleTextHighlightMode() {
        toggleTextMode(1);
    }

    public void toggleTextSquigglyMode() {
        toggleTextMode(2);
    }

    public void toggleTextUnderlineMode() {
        toggleTextMode(3);
    }

    public void toggleTextStrikeThroughMode() {
        toggleTextMode(4);
    }

    public void setTextModeOff() {
        mTextMode = 0;
    }

    public boolean isTextHighlightModeOn() {
        return mTextMode == 1;
    }

    public boolean isTextSquigglyModeOn() {
        return mTextMode == 2;
    }

    public boolean isTextUnderlineModeOn() {
        return mTextMode == 3;
    }

    public boolean isTextStrikeThroughModeOn() {
        return mTextMode == 4;
    }

    /** The PDF annotation type that the text mode marks selected text up with, or -1 when no text mode is on. */
    int textMarkupType() {
        int[] types = {-1, PDFAnnotation.TYPE_HIGHLIGHT, PDFAnnotation.TYPE_SQUIGGLY, PDFAnnotation.TYPE_UNDERLINE,
                PDFAnnotation.TYPE_STRIKE_OUT};
        return types[mTextMode];
    }

    /** Only PDF documents have page labels (see DocumentViewPdf). */
    public void setPageLabels(int page, int style, String prefix, int start) {
    }

    public void deletePageLabels(int page) {
    }

    // --- what an app's own document UI calls ---

    /** Hears the page most in view change. */
    public interface ChangePageListener {
        void onPage(int pageNumber);
    }

    /** Takes the back presses: true when it has dealt with one. */
    public interface GoBackHandler {
        boolean goBack();
    }

    /** Hears how a save to the user's file ended (0 is done). */
    public interface SaveListener {
        void onComplete(int result);
    }

    public interface EnumeratePdfTocListener {
        void nextTocEntry(int handle, int parent, int page, String label, String url, float x, float y);
        void done();
    }

    public interface ShowKeyboardListener {
        void onShow(boolean isShowing);
    }

    private ChangePageListener mPageChangeListener;
    private GoBackHandler mGoBackHandler;
    private Runnable mOnUpdateUI;
    private Runnable mFullScreenExit;
    private boolean mUseLifecycle = true;
    private boolean mShowLegacyUI = true;
    /** Pages jumped to, and where in that list the view is now. */
    private final ArrayList<Integer> mHistory = new ArrayList<>();
    private int mHistoryAt = -1;
    private final ArrayList<String> mDeleteOnClose = new ArrayList<>();
    private LinearLayout mPageList;
    private int mSearchAt = -1;
    /** 1 is the pages as laid out, 2 is their text flowed to the view. */
    private int mFlowMode = 1;
    private NUIDocView.SigningHandler mSigningHandler;
    private boolean mRedactMarkingArea, mDigitalSignatureMode, mESignatureMode;
    private DocView.AnnotMode mDrawMode = DocView.AnnotMode.NONE;
    private PageBasedAnnotDrawTool mDrawTool;
    private int mLineColor = Color.RED, mFillColor = Color.TRANSPARENT, mOpacity = 255;
    private float mLineThickness = 2;
    private int mLineStartStyle, mLineEndStyle;

    /** Readies the SDK for the activity's documents. */
    public static void initialize(Activity activity) {
        FileUtils.init(activity);
        SOLib.getLib(activity);
    }

    /** A content URI's document read into a local file of the name given; null when it can't be read. */
    static String localCopy(Context context, Uri uri, String name) {
        File copy = new File(FileUtils.getTempPathRoot(context) + File.separator + "sodk" + File.separator
                + UUID.randomUUID(), name.isEmpty() ? "document" : name);
        copy.getParentFile().mkdirs();
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; )
                out.write(buf, 0, n);
            return copy.getPath();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private ArDkDoc doc() {
        return mDocView != null ? mDocView.getDoc() : null;
    }

    /** The app hears of the document's loading too. */
    public void setDocumentListener(final DocumentListener listener) {
        final DocumentListener own = mDocumentListener;
        mDocumentListener = new DocumentListener() {
            @Override
            public void onPasswordRequired() {
                own.onPasswordRequired();
                listener.onPasswordRequired();
            }

            @Override
            public void onDocCompleted() {
                own.onDocCompleted();
                listener.onDocCompleted();
            }

            @Override
            public void onPageLoaded(int pageIndex) {
                own.onPageLoaded(pageIndex);
                listener.onPageLoaded(pageIndex);
            }

            @Override
            public void onViewChanged(float newScale, int newScrollX, int newScrollY, Rect newSelectionRect) {
                own.onViewChanged(newScale, newScrollX, newScrollY, newSelectionRect);
                listener.onViewChanged(newScale, newScrollX, newScrollY, newSelectionRect);
            }
        };
    }

    public void setPageChangeListener(ChangePageListener listener) {
        mPageChangeListener = listener;
        if (mDocView != null)
            mDocView.setPageChangeListener(listener);
    }

    /** The page's label (its number from 1 unless a PDF labels it) and the page count. */
    public String getPageNumberDisplayText(int page) {
        ArDkDoc doc = doc();
        String label = doc instanceof MuPDFDoc ? ((MuPDFDoc) doc).getPageLabel(page) : String.valueOf(page + 1);
        return label + " / " + doc.getNumPages();
    }

    /** Whether the SDK shows its own controls (the page number) over the document. */
    public void setShowLegacyUI(boolean show) {
        mShowLegacyUI = show;
        if (mDocView != null)
            mDocView.mShowUI = show;
    }

    /** Opens the document view, then the document from the file state, and puts the page info holder over it. */
    private void startNUIView(String fileName) {
        makeNUIView(fileName);
        addView(mDocView);
        mDocView.mShowUI = mShowLegacyUI;
        mDocView.setDocumentListener(mDocumentListener);
        mDocView.setPageChangeListener(mPageChangeListener);
        mDocView.mOnUpdateUI = mOnUpdateUI;
        LinearLayout info = findViewById(R.id.info_button_container);
        if (info == null) {
            info = new LinearLayout(getContext());
            info.setId(R.id.info_button_container);
            info.setVisibility(GONE);
            addView(info, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.END));
        }
        info.bringToFront();
    }

    public void start(SODocSession session, ViewingState state, String foreignData) {
        start(session.getFileState(), state);
    }

    public void start(SOFileState fileState, ViewingState state) {
        startNUIView(fileState.getFileName());
        mDocView.start(fileState, state != null ? state : new ViewingState(0), mDoneListener);
    }

    /** A content URI's document is opened from a local copy. */
    public void start(Uri uri, int page, boolean selectionOn, boolean isTemplate) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String path = localCopy(getContext(), uri, FileUtils.fileNameFromUri(getContext(), uri));
            if (path != null)
                addDeleteOnClose(new File(path).getParent());
            uri = Uri.fromFile(new File(path != null ? path : ""));
        }
        startNUIView(uri.getLastPathSegment());
        mDocView.start(uri, isTemplate, new ViewingState(page), null, mDoneListener, selectionOn);
    }

    /** Nothing here pauses (pages are not rendered in the background), so there is nothing to resume. */
    public void onResume() {
    }

    public void setGoBackHandler(GoBackHandler handler) {
        mGoBackHandler = handler;
    }

    public void setOnUpdateUI(Runnable onUpdateUI) {
        mOnUpdateUI = onUpdateUI;
        if (mDocView != null)
            mDocView.mOnUpdateUI = onUpdateUI;
    }

    /** A mode changed: the app updates its UI. */
    private void modeChanged() {
        if (mOnUpdateUI != null)
            mOnUpdateUI.run();
    }

    /** The document changed: it is shown again and the app updates its UI. */
    private void changed() {
        mDocView.updateInputView();
    }

    /** With the lifecycle off the activity no longer hands this view its back presses and its end: the app does. */
    public void setUseLifecycle(boolean use) {
        mUseLifecycle = use;
        if (getContext() instanceof BaseActivity) {
            if (use)
                ((BaseActivity) getContext()).addDocumentView(this);
            else
                ((BaseActivity) getContext()).removeDocumentView(this);
        }
    }

    // --- pages and the history of jumps between them ---

    private void goToPage(int page) {
        int now = mDocView.getDocView().getMostVisiblePage();
        while (mHistory.size() > mHistoryAt + 1)
            mHistory.remove(mHistory.size() - 1);
        if (mHistory.isEmpty() || mHistory.get(mHistoryAt) != now) {
            mHistory.add(now);
            mHistoryAt++;
        }
        mHistory.add(page);
        mHistoryAt++;
        showHistory();
    }

    private void showHistory() {
        mDocView.getDocView().scrollToPage(mHistory.get(mHistoryAt), true);
        if (mOnUpdateUI != null)
            mOnUpdateUI.run();
    }

    public boolean hasPreviousHistory() {
        return mHistoryAt > 0;
    }

    public boolean hasNextHistory() {
        return mHistoryAt < mHistory.size() - 1;
    }

    public void historyPrevious() {
        if (hasPreviousHistory()) {
            mHistoryAt--;
            showHistory();
        }
    }

    public void historyNext() {
        if (hasNextHistory()) {
            mHistoryAt++;
            showHistory();
        }
    }

    public void firstPage() {
        goToPage(0);
    }

    public void lastPage() {
        goToPage(doc().getNumPages() - 1);
    }

    public void gotoInternalLocation(int page, RectF location) {
        goToPage(page);
    }

    /** A list of the pages beside the document; a tap on one goes to it. */
    public void showPageList() {
        if (mPageList == null) {
            mPageList = new LinearLayout(getContext());
            mPageList.setOrientation(LinearLayout.VERTICAL);
            mPageList.setBackgroundColor(Color.DKGRAY);
            addView(mPageList, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        }
        mPageList.removeAllViews();
        for (int i = 0; i < doc().getNumPages(); i++) {
            final int page = i;
            TextView item = new TextView(getContext());
            item.setText(getPageNumberDisplayText(page));
            item.setTextColor(Color.WHITE);
            item.setPadding(24, 16, 24, 16);
            item.setOnClickListener(v -> goToPage(page));
            mPageList.addView(item);
        }
        mPageList.setVisibility(VISIBLE);
    }

    public void hidePageList() {
        if (mPageList != null)
            mPageList.setVisibility(GONE);
    }

    public boolean isPageListVisible() {
        return mPageList != null && mPageList.getVisibility() == VISIBLE;
    }

    /** Only PDF text can flow to the view's width. */
    public boolean hasReflow() {
        return doc() instanceof MuPDFDoc;
    }

    public int getFlowMode() {
        return mFlowMode;
    }

    public void setFlowModeReflow() {
        mFlowMode = 2;
    }

    public void setFlowModeNormal() {
        mFlowMode = 1;
    }

    /** Full screen lasts until the next back press, which then runs onExit. */
    public void enterFullScreen(Runnable onExit) {
        mFullScreenExit = onExit;
    }

    // --- searching ---

    /** Finds the text after (or before) the last find, going round the document's end; a hit is selected in an
     * Office document and its page is brought into view. */
    private void search(String text, boolean forward) {
        String all = String.join("\f", doc().getPages()).toLowerCase(Locale.ROOT);
        String what = text.toLowerCase(Locale.ROOT);
        int at = forward ? all.indexOf(what, mSearchAt + 1) : all.lastIndexOf(what, mSearchAt < 0 ? all.length() : mSearchAt - 1);
        if (at < 0)
            at = forward ? all.indexOf(what) : all.lastIndexOf(what);
        if (at < 0 || what.isEmpty()) {
            Toast.makeText(getContext(), "\"" + text + "\" was not found", Toast.LENGTH_SHORT).show();
            return;
        }
        mSearchAt = at;
        if (doc() instanceof SODoc)
            ((SODoc) doc()).select(at, at + what.length());
        int page = 0;
        for (int i = all.indexOf('\f'); i >= 0 && i < at; i = all.indexOf('\f', i + 1))
            page++;
        goToPage(page);
    }

    public void searchForward(String text) {
        search(text, true);
    }

    public void searchBackward(String text) {
        search(text, false);
    }

    public boolean isKeyboardVisible() {
        WindowInsets insets = getRootWindowInsets();
        return insets != null && insets.isVisible(WindowInsets.Type.ime());
    }

    /** Tells the listener when the keyboard comes and goes. */
    public void setShowKeyboardListener(final ShowKeyboardListener listener) {
        final boolean[] shown = {isKeyboardVisible()};
        getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (isKeyboardVisible() != shown[0]) {
                shown[0] = !shown[0];
                listener.onShow(shown[0]);
            }
        });
    }

    public void addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener listener) {
        getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    /** A field of the app's whose text may not be copied out when the configuration keeps content in. */
    public void declareSecureEdit(SOEditText edit) {
        if (mDocCfgOpts == null || mDocCfgOpts.isExtClipboardOutEnabled())
            return;
        edit.setLongClickable(false);
        edit.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            public boolean onCreateActionMode(ActionMode mode, Menu menu) { return false; }
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) { return false; }
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) { return false; }
            public void onDestroyActionMode(ActionMode mode) { }
        });
    }

    // --- editing ---

    /** Whether the document or its file state has changes that the user's file lacks, or a drawing is unsaved. */
    public boolean isDocumentModified() {
        ArDkDoc doc = doc();
        return doc != null && (doc.getHasBeenModified() || mDocView.getSession().getFileState().hasChanges()
                || (mDrawTool != null && mDrawTool.hasNotSaved()));
    }

    public boolean canUndo() {
        return doc() != null && doc().canUndo();
    }

    public boolean canRedo() {
        return doc() != null && doc().canRedo();
    }

    public void undo() {
        doc().undo();
        changed();
    }

    public void redo() {
        doc().redo();
        changed();
    }

    public String getSelectedText() {
        ArDkDoc doc = doc();
        return doc instanceof SODoc ? ((SODoc) doc).getSelectedText()
                : doc instanceof MuPDFDoc ? ((MuPDFDoc) doc).getSelectedText() : null;
    }

    /** A selected cell's value, or the selected text. */
    public String getSelectionAsText() {
        SODoc doc = (SODoc) doc();
        return doc.getSelectedCell() != null ? doc.getSelectedCellValue() : doc.getSelectedText();
    }

    public void setSelectionText(String text) {
        ((SODoc) doc()).setSelectedCellValue(text);
        changed();
    }

    public boolean canEditText() {
        return mDocCfgOpts.isEditingEnabled() && doc() instanceof SODoc
                && ((SODoc) doc()).getSelectionPermitsInlineTextEntry();
    }

    /** A selected PDF annotation, or selected Office text or shape. */
    public boolean canDeleteSelection() {
        ArDkDoc doc = doc();
        if (doc instanceof MuPDFDoc)
            return ((MuPDFDoc) doc).getSelectedAnnotation() != null;
        return doc instanceof SODoc && (((SODoc) doc).getSelectionIsAlterableTextSelection()
                || ((SODoc) doc).selectionIsAutoshapeOrImage());
    }

    public void deleteSelection() {
        if (doc() instanceof MuPDFDoc)
            ((MuPDFDoc) doc()).deleteSelectedAnnotation();
        else
            ((SODoc) doc()).androidSelectionDelete();
        changed();
    }

    /** A drawn PDF annotation's or an Office shape's style can be changed. */
    public boolean getSelectionCanStyleBeChanged() {
        ArDkDoc doc = doc();
        if (doc instanceof MuPDFDoc) {
            MuPDFAnnotation a = ((MuPDFDoc) doc).getSelectedAnnotation();
            return a != null && a.getType() != PDFAnnotation.TYPE_LINK && a.getType() != PDFAnnotation.TYPE_FILE_ATTACHMENT
                    && a.getType() != PDFAnnotation.TYPE_STAMP && a.getType() != PDFAnnotation.TYPE_TEXT;
        }
        return doc instanceof SODoc && ((SODoc) doc).selectionIsAutoshapeOrImage();
    }

    /** A tracked change or a comment at the selection has a popup. */
    public boolean getSelectionHasAssociatedPopup() {
        return doc() instanceof SODoc && (((SODoc) doc()).selectionIsReviewable()
                || ((SODoc) doc()).getSelectionComment() != null);
    }

    public void setSelectionInkColor(int color) {
        MuPDFAnnotation a = ((MuPDFDoc) doc()).getSelectedAnnotation();
        if (a != null) {
            a.setStrokeColor(color);
            changed();
        }
    }

    // --- drawing ---

    public DocView.AnnotMode getDrawMode() {
        return mDrawMode;
    }

    /** Ends the drawing going on (its shapes go into the document) and draws the mode's shapes from now on. */
    public void setDrawMode(DocView.AnnotMode mode) {
        if (mDrawTool != null)
            mDrawTool.end();
        mDrawMode = mode;
        switch (mode) {
            case INK: mDrawTool = new InkDrawTool(mLineColor, mOpacity, mLineThickness); break;
            case LINE: mDrawTool = new LineDrawTool(mLineColor, mOpacity, mLineThickness, mLineStartStyle, mLineEndStyle); break;
            case ARROW: mDrawTool = new LineDrawTool(mLineColor, mOpacity, mLineThickness, mLineStartStyle, LINE_ENDING_OPEN_ARROW); break;
            case RECTANGLE: mDrawTool = new RectangleDrawTool(mLineColor, mFillColor, mOpacity, mLineThickness); break;
            case OVAL: mDrawTool = new OvalDrawTool(mLineColor, mFillColor, mOpacity, mLineThickness); break;
            case POLYGON: mDrawTool = new PolygonDrawTool(mLineColor, mFillColor, mOpacity, mLineThickness); break;
            case POLYLINE: mDrawTool = new PolyLineDrawTool(mLineColor, mOpacity, mLineThickness); break;
            default: mDrawTool = null;
        }
        mDocView.getDocView().mDrawTool = mDrawTool;
        if (mOnUpdateUI != null)
            mOnUpdateUI.run();
    }

    /** The PDF line ending of an arrow. */
    private static final int LINE_ENDING_OPEN_ARROW = 4;

    public void setDrawModeOn(DocView.AnnotMode mode) {
        setDrawMode(mode);
    }

    public void setDrawModeOff() {
        setDrawMode(DocView.AnnotMode.NONE);
    }

    public int getLineColor() {
        return mLineColor;
    }

    /** The line colour of the shapes drawn, text marked up and annotations placed from now on. */
    public void setLineColor(int color) {
        mLineColor = color;
        if (mDrawTool != null)
            mDrawTool.setLineColor(color);
        if (doc() instanceof MuPDFDoc)
            ((MuPDFDoc) doc()).setLineColor(color);
    }

    public void setFillColor(int color) {
        mFillColor = color;
        if (mDrawTool != null)
            mDrawTool.setFillColor(color);
    }

    public void setLineThickness(float thickness) {
        mLineThickness = thickness;
        if (mDrawTool != null)
            mDrawTool.setLineThickness(thickness);
    }

    /** The opacity of the shapes drawn, text marked up and annotations placed from now on. */
    public void setOpacity(int opacity) {
        mOpacity = opacity;
        if (mDrawTool != null)
            mDrawTool.setOpacity(opacity);
        if (doc() instanceof MuPDFDoc)
            ((MuPDFDoc) doc()).setOpacity(opacity);
    }

    /** Line ends of the lines drawn from now on. */
    public void setLineEndStyles(int start, int end) {
        mLineStartStyle = start;
        mLineEndStyle = end;
        if (mDrawMode == DocView.AnnotMode.LINE)
            setDrawMode(mDrawMode);
    }

    // --- PDF redactions and signatures ---

    public boolean canMarkTextRedaction() {
        return doc() instanceof MuPDFDoc && ((MuPDFDoc) doc()).getSelectedText() != null;
    }

    public void redactMarkText() {
        ((MuPDFDoc) doc()).markTextRedaction();
        changed();
    }

    /** Marking areas goes on until it is turned off by a second call. */
    public void redactMarkArea() {
        mRedactMarkingArea = !mRedactMarkingArea;
        modeChanged();
    }

    public boolean redactIsMarkingArea() {
        return mRedactMarkingArea;
    }

    public boolean canApplyRedactions() {
        return doc() instanceof MuPDFDoc && ((MuPDFDoc) doc()).hasRedactions();
    }

    public void redactApply() {
        ((MuPDFDoc) doc()).applyRedactions();
        changed();
    }

    public boolean canRemoveRedaction() {
        if (!(doc() instanceof MuPDFDoc))
            return false;
        MuPDFAnnotation a = ((MuPDFDoc) doc()).getSelectedAnnotation();
        return a != null && a.getType() == PDFAnnotation.TYPE_REDACT;
    }

    public void redactRemove() {
        deleteSelection();
    }

    /** Saves with the marked text taken out. */
    public void secureSave() {
        redactApply();
        save(result -> changed());
    }

    public void setSigningHandler(NUIDocView.SigningHandler handler) {
        mSigningHandler = handler;
    }

    public int getSignatureCount() {
        return doc() instanceof MuPDFDoc ? ((MuPDFDoc) doc()).getSignatureCount() : 0;
    }

    /** Selects the next (or previous) signature field and brings its page into view. */
    private void findSignature(boolean next) {
        MuPDFAnnotation signature = ((MuPDFDoc) doc()).selectSignature(next);
        if (signature == null)
            Toast.makeText(getContext(), "The document has no signatures", Toast.LENGTH_SHORT).show();
        else
            goToPage(signature.getPage().getPageNumber());
    }

    public void findNextSignature() {
        findSignature(true);
    }

    public void findPreviousSignature() {
        findSignature(false);
    }

    /** A tap in a signature mode signs there with the author's name (the mode ends with it): an e-signature is put on
     * the page; a digital signature is put there and the document is then saved signed through the app's handler. */
    void signAt(DocPdfPageView page, android.graphics.Point p) {
        final boolean digital = mDigitalSignatureMode;
        mDigitalSignatureMode = mESignatureMode = false;
        PointF at = page.screenToPage(new PointF(p.x, p.y));
        String name = getAuthor() != null ? getAuthor() : "";
        ((MuPDFDoc) doc()).createSignature(page.getPageNumber(), new RectF(at.x, at.y, at.x + 120, at.y + 40), name, () -> {
            changed();
            if (digital && mSigningHandler != null)
                mSigningHandler.saveAsHandler(new File(mDocView.getSession().getUserPath()).getName(), new SOSaveAsComplete() {
                    @Override
                    public boolean onFilenameSelected(String filename) {
                        return true;
                    }

                    @Override
                    public void onComplete(int result, String newPath) {
                        if (result == 0)
                            mSigningHandler.signingDone();
                    }
                });
        });
    }

    public boolean isDigitalSignatureMode() {
        return mDigitalSignatureMode;
    }

    public void setDigitalSignatureModeOn() {
        mDigitalSignatureMode = true;
        modeChanged();
    }

    public void setDigitalSignatureModeOff() {
        mDigitalSignatureMode = false;
        modeChanged();
    }

    public boolean isESignatureMode() {
        return mESignatureMode;
    }

    public void setESignatureModeOn(ImageButton button) {
        mESignatureMode = true;
        modeChanged();
    }

    public void setESignatureModeOff() {
        mESignatureMode = false;
        modeChanged();
    }

    /** The outline of a PDF of the stand-in's: an entry for each page, its first line. */
    public boolean isTOCEnabled() {
        return doc() instanceof MuPDFDoc;
    }

    public void enumeratePdfToc(EnumeratePdfTocListener listener) {
        for (int i = 0; doc() instanceof MuPDFDoc && i < doc().getNumPages(); i++)
            listener.nextTocEntry(i + 1, 0, i, doc().pageLines(i).get(0), "", 0, 0);
        listener.done();
    }

    // --- the author of comments and annotations, kept for the app ---

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences("sodk", Context.MODE_PRIVATE);
    }

    public String getPersistedAuthor() {
        return prefs().getString("author", null);
    }

    public String getAuthor() {
        return getPersistedAuthor();
    }

    public void setAuthor(String author) {
        prefs().edit().putString("author", author).apply();
    }

    // --- saving, exporting, printing and closing ---

    public boolean shouldConfigureSaveAsPDFButton() {
        return doc() instanceof SODoc;
    }

    public boolean shouldConfigureShareAsPDFButton() {
        return doc() instanceof SODoc;
    }

    public boolean shouldConfigureExportPdfAsButton() {
        return doc() instanceof MuPDFDoc;
    }

    /** Writes the document to the path; the listener hears 0, or 1 with no error code when it can't be written. A
     * save anywhere but the working copy is one for the user's file (which the app then writes), and has the changes. */
    public void saveTo(String path, SODocSaveListener listener) {
        int result = 0;
        try {
            doc().saveTo(path);
            SOFileState fileState = mDocView.getSession().getFileState();
            if (!path.equals(fileState.getInternalPath()))
                fileState.clearChanges();
        } catch (IOException e) {
            result = 1;
        }
        if (listener != null)
            listener.onComplete(result, 0);
    }

    /** The document's text in the type asked for (a PDF of this stand-in is its text, a form feed between pages). */
    public void exportTo(String path, String type, SODocSaveListener listener) {
        int result = 0;
        // An empty folder made at the path (as the app makes for a share) is replaced, as a copy replaces it.
        if (new File(path).isDirectory())
            new File(path).delete();
        try {
            FileUtils.writeFile(path, String.join("\f", doc().getPages()).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            result = 1;
        }
        listener.onComplete(result, 0);
    }

    /** Saves to the working copy, and from there to the user's file. */
    public void save(SaveListener listener) {
        SOFileState fileState = mDocView.getSession().getFileState();
        int result = 0;
        try {
            doc().saveTo(fileState.getInternalPath());
            fileState.saveFile();
        } catch (IOException | RuntimeException e) {
            result = 1;
        }
        listener.onComplete(result);
    }

    /** Hands the document's text to the system's printing under the name; done runs when printing is over. */
    public void print(final String name, final Runnable done) {
        final byte[] text = String.join("\f", doc().getPages()).getBytes(StandardCharsets.UTF_8);
        PrintManager printing = (PrintManager) getContext().getSystemService(Context.PRINT_SERVICE);
        printing.print(name, new PrintDocumentAdapter() {
            @Override
            public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                                 CancellationSignal cancel, LayoutResultCallback callback, Bundle extras) {
                callback.onLayoutFinished(new PrintDocumentInfo.Builder(name)
                        .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build(), true);
            }

            @Override
            public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancel,
                                WriteResultCallback callback) {
                try (OutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
                    out.write(text);
                    callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
                } catch (IOException e) {
                    callback.onWriteFailed(e.getMessage());
                }
            }

            @Override
            public void onFinish() {
                done.run();
            }
        }, null);
    }

    /** Opens the document again from where it was opened, or from the path given. */
    public void reload() {
        mDocView.reload(null);
    }

    public void reload(String path) {
        mDocView.reload(path);
    }

    /** The file or folder goes when the document closes. */
    public void addDeleteOnClose(String path) {
        mDeleteOnClose.add(path);
    }

    /** The stand-in's documents are never locked, so no password is asked for and one given opens nothing. */
    public void providePassword(String password) {
    }

    /** Closes the document (the done listener is not told) and deletes what was to go with it. */
    public void finish() {
        if (mDocView != null)
            mDocView.endDocument();
        for (String path : mDeleteOnClose)
            FileUtils.deleteRecursive(path, true);
        mDeleteOnClose.clear();
    }
}
