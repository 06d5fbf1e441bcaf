package com.artifex.sonui.editor;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.artifex.solib.ArDkUtils;
import com.artifex.solib.SODoc;

/**
 * Word-processor layer over the office view. It adds tracked changes, comments, highlight deletion
 * and feature gating. Each call is a no-op, or reports false, while no document view or document
 * is open.
 */
public class DocumentViewDoc extends DocumentViewOffice
{
    public DocumentViewDoc(Context context)
    {
        super(context);
    }

    public DocumentViewDoc(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public DocumentViewDoc(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Shows the not-allowed message and returns false when secure redactions are disabled in the
     * config options. Callers must abandon the secure save on false.
     */
    public boolean checkSecureSaveFeature()
    {
        if (mDocCfgOpts.isSecureRedactionsEnabled() == false)
        {
            showNotAllowedMessage();
            return false;
        }
        return true;
    }

    /**
     * Same gate as the secure-save check, but for the track-changes feature. The message is shown
     * here, so callers need not show their own.
     */
    public boolean checkTrackChangesFeature()
    {
        if (mDocCfgOpts.isTrackChangesFeatureEnabled() == false)
        {
            showNotAllowedMessage();
            return false;
        }
        return true;
    }

    public void deleteHighlightAnnotation()
    {
        if (mDocView == null)
            return;
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return;
        doc.deleteHighlightAnnotation();
    }

    public void addComment()
    {
        if (mDocView == null)
            return;
        DocView docView = mDocView.getDocView();
        if (docView == null)
            return;
        docView.addComment();
    }

    public void saveComment()
    {
        if (mDocView == null)
            return;
        DocView docView = mDocView.getDocView();
        if (docView == null)
            return;
        docView.saveComment();
    }

    /**
     * With nothing open this reports false, so a toggle bound to it reads as off.
     */
    public boolean getShowingTrackedChanges()
    {
        if (mDocView == null)
            return false;
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return false;
        return doc.getShowingTrackedChanges();
    }

    public void setShowingTrackedChanges(boolean value)
    {
        if (mDocView == null)
            return;
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return;
        doc.setShowingTrackedChanges(value);
    }

    public boolean getTrackingChanges()
    {
        if (mDocView == null)
            return false;
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return false;
        return doc.getTrackingChanges();
    }

    public void setTrackingChanges(boolean value)
    {
        if (mDocView == null)
            return;
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return;
        doc.setTrackingChanges(value);
    }

    public void acceptTrackedChange()
    {
        if (mDocView == null)
            return;
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return;
        doc.acceptTrackedChange();
    }

    public void rejectTrackedChange()
    {
        if (mDocView == null)
            return;
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return;
        doc.rejectTrackedChange();
    }

    /**
     * Navigation goes through the document view rather than the SODoc, so only mDocView needs
     * checking.
     */
    public void nextTrackedChange()
    {
        if (mDocView == null)
            return;
        mDocView.nextTrackedChange(true);
    }

    public void previousTrackedChange()
    {
        if (mDocView == null)
            return;
        mDocView.previousTrackedChange(true);
    }

    /**
     * A document that refuses review wins. With no view or document open, only the app-wide
     * setting decides. The context is cast to Activity, so hosting this view in any other context
     * throws ClassCastException.
     */
    public boolean docSupportsReview()
    {
        if (mDocView != null)
        {
            SODoc doc = (SODoc) mDocView.getDoc();
            if (doc != null && !doc.docSupportsReview())
                return false;
        }
        return ArDkUtils.isTrackChangesEnabled((Activity) getContext());
    }

    /**
     * False when nothing is open, so review actions stay disabled.
     */
    public boolean selectionIsReviewable()
    {
        if (mDocView == null)
            return false;
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return false;
        return doc.selectionIsReviewable();
    }

}
