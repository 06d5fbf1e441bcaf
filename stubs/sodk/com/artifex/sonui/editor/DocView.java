// Stand-in for the closed document SDK: the scrolling view of a document's pages, each page shown as its text lines.
package com.artifex.sonui.editor;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class DocView extends ScrollView {
    private final LinearLayout mPages;

    public DocView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        mPages = new LinearLayout(context);
        mPages.setOrientation(LinearLayout.VERTICAL);
        addView(mPages);
    }

    /** Text can be selected (and so copied out by the system) only when the caller allows it. */
    void showPages(String[] pages, boolean selectable) {
        for (String page : pages) {
            LinearLayout pageView = new LinearLayout(getContext());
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
