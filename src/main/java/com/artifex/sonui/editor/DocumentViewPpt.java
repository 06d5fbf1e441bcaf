/*
 * Adds slide-editing operations on top of DocumentViewOffice: deleting, duplicating and reordering
 * pages, starting a slide show, inserting auto shapes and changing the stacking order of the
 * selection. Each call is forwarded to the inner mDocView held by the superclass, and nothing
 * happens while mDocView is null. The four arrange methods also fetch the document from mDocView
 * and skip the call when no document is loaded.
 */
package com.artifex.sonui.editor;

import android.content.Context;
import android.util.AttributeSet;

import com.artifex.solib.SODoc;

public class DocumentViewPpt extends DocumentViewOffice
{
    public DocumentViewPpt(Context context)
    {
        super(context);
    }

    public DocumentViewPpt(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public DocumentViewPpt(Context context, AttributeSet attrs, int defaultStyle)
    {
        super(context, attrs, defaultStyle);
    }

    public void deletePage(int position)
    {
        if (mDocView != null)
            mDocView.deletePage(position);
    }

    public void doSlideShow()
    {
        if (mDocView != null)
            mDocView.doSlideShow();
    }

    public void duplicatePage(int position)
    {
        if (mDocView != null)
            mDocView.duplicatePage(position);
    }

    public void insertAutoShape(String type, String text)
    {
        if (mDocView != null)
            mDocView.insertAutoShape(type, text);
    }

    /**
     * Both positions are passed on unchecked, so mDocView decides how out-of-range values are
     * handled.
     */
    public void movePage(int fromPos, int toPos)
    {
        if (mDocView != null)
            mDocView.movePage(fromPos, toPos);
    }

    public void setSelectionArrangeBack()
    {
        if (mDocView != null)
        {
            // The cast requires the loaded document to be an SODoc; any other type throws
            // ClassCastException here.
            SODoc doc = (SODoc) mDocView.getDoc();
            if (doc != null)
                doc.setSelectionArrangeBack();
        }
    }

    public void setSelectionArrangeBackwards()
    {
        if (mDocView != null)
        {
            SODoc doc = (SODoc) mDocView.getDoc();
            if (doc != null)
                doc.setSelectionArrangeBackwards();
        }
    }

    public void setSelectionArrangeForwards()
    {
        if (mDocView != null)
        {
            SODoc doc = (SODoc) mDocView.getDoc();
            if (doc != null)
                doc.setSelectionArrangeForwards();
        }
    }

    public void setSelectionArrangeFront()
    {
        if (mDocView != null)
        {
            SODoc doc = (SODoc) mDocView.getDoc();
            if (doc != null)
                doc.setSelectionArrangeFront();
        }
    }

}
