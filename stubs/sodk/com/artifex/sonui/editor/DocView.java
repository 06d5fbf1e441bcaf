// Stand-in for the closed document SDK: the scrolling view of a document's pages, each page shown as its text lines.
package com.artifex.sonui.editor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.artifex.solib.ArDkDoc;
import com.artifex.solib.ArDkSelectionLimits;
import com.artifex.solib.SODoc;

public class DocView extends ScrollView {
    private final LinearLayout mPages;
    private ArDkDoc mDoc;
    private EditText mComment;

    public DocView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        mPages = new LinearLayout(context);
        mPages.setOrientation(LinearLayout.VERTICAL);
        addView(mPages);
    }

    /** Text can be selected (and so copied out by the system) only when the caller allows it. */
    void showPages(String[] pages, boolean selectable) {
        for (int i = 0; i < pages.length; i++) {
            String page = pages[i];
            LinearLayout pageView = makePageView(i);
            pageView.setOrientation(LinearLayout.VERTICAL);
            pageView.setBackgroundColor(Color.WHITE);
            pageView.setPadding(24, 24, 24, 24);
            for (String line : page.split("\r?\n")) {
                TextView lineView = new TextView(getContext());
                lineView.setText(line);
                lineView.setTextColor(Color.BLACK);
                lineView.setTextIsSelectable(selectable);
                pageView.addView(lineView);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = 16;
            mPages.addView(pageView, params);
        }
    }

    void setDoc(ArDkDoc doc) {
        mDoc = doc;
    }

    public ArDkDoc getDoc() {
        return mDoc;
    }

    protected DocPageView makePageView(int page) {
        return new DocPageView(getContext(), mDoc, page);
    }

    int getPageCount() {
        return mPages.getChildCount();
    }

    DocPageView getPageView(int page) {
        return (DocPageView) mPages.getChildAt(page);
    }

    /** The page that shows the most of itself in the view. */
    public int getMostVisiblePage() {
        int best = 0, most = -1;
        Rect r = new Rect();
        for (int i = 0; i < mPages.getChildCount(); i++) {
            int shown = mPages.getChildAt(i).getLocalVisibleRect(r) ? r.height() : 0;
            if (shown > most) {
                most = shown;
                best = i;
            }
        }
        return best;
    }

    public ArDkSelectionLimits getSelectionLimits() {
        return mDoc instanceof SODoc ? ((SODoc) mDoc).getSelectionLimits() : null;
    }

    /** Opens a comment editor for the selected text, over the document. */
    public void addComment() {
        if (mComment != null || !(mDoc instanceof SODoc) || ((SODoc) mDoc).getSelectedText() == null)
            return;
        mComment = new EditText(getContext());
        mComment.setBackgroundColor(Color.YELLOW);
        ((ViewGroup) getParent()).addView(mComment, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mComment.requestFocus();
    }

    /** Keeps the editor's text as the selection's comment and closes the editor. */
    public void saveComment() {
        if (mComment == null)
            return;
        ((SODoc) mDoc).setSelectionComment(mComment.getText().toString());
        ((ViewGroup) mComment.getParent()).removeView(mComment);
        mComment = null;
    }

    void clear() {
        mPages.removeAllViews();
    }

    public void scrollToPage(final int page, final boolean fast) {
        final View pageView = mPages.getChildAt(page);
        if (pageView == null)
            return;
        post(new Runnable() {
            @Override
            public void run() {
                if (fast)
                    scrollTo(0, pageView.getTop());
                else
                    smoothScrollTo(0, pageView.getTop());
            }
        });
    }
}
