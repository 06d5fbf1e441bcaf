// Stand-in for the closed document SDK: the features a document view allows (all on until an app turns them off).
package com.artifex.solib;

public class ConfigOptions {
    private boolean mFullscreenEnabled = true;
    private boolean mEditingEnabled = true;
    private boolean mSaveEnabled = true;
    private boolean mSaveAsEnabled = true;
    private boolean mCustomSaveEnabled = true;
    private boolean mPdfExportAsEnabled = true;
    private boolean mShareEnabled = true;
    private boolean mPDFAnnotationEnabled = true;
    private boolean mPrintingEnabled = true;
    private boolean mSaveAsPdfEnabled = true;
    private boolean mOpenInEnabled = true;
    private boolean mOpenPdfInEnabled = true;
    private boolean mImageInsertEnabled = true;
    private boolean mPhotoInsertEnabled = true;
    private boolean mTrackChangesFeatureEnabled = true;
    private boolean mUsePersistentFileState = false;
    private boolean mExtClipboardOutEnabled = true;
    private boolean mExtClipboardInEnabled = true;
    private boolean mAttachmentAnnotationEnabled = true;
    private boolean mLinkAnnotationEnabled = true;
    private boolean mStampAnnotationEnabled = true;
    private boolean mRedactionsEnabled = true;
    private boolean mSecureRedactionsEnabled = true;

    public void setFullscreenEnabled(boolean value) {
        mFullscreenEnabled = value;
    }

    public void setEditingEnabled(boolean value) {
        mEditingEnabled = value;
    }

    public boolean isEditingEnabled() {
        return mEditingEnabled;
    }

    public void setSaveEnabled(boolean value) {
        mSaveEnabled = value;
    }

    public void setSaveAsEnabled(boolean value) {
        mSaveAsEnabled = value;
    }

    public void setCustomSaveEnabled(boolean value) {
        mCustomSaveEnabled = value;
    }

    public void setPdfExportAsEnabled(boolean value) {
        mPdfExportAsEnabled = value;
    }

    public void setShareEnabled(boolean value) {
        mShareEnabled = value;
    }

    public void setPDFAnnotationEnabled(boolean value) {
        mPDFAnnotationEnabled = value;
    }

    public void setPrintingEnabled(boolean value) {
        mPrintingEnabled = value;
    }

    public void setSaveAsPdfEnabled(boolean value) {
        mSaveAsPdfEnabled = value;
    }

    public void setOpenInEnabled(boolean value) {
        mOpenInEnabled = value;
    }

    public void setOpenPdfInEnabled(boolean value) {
        mOpenPdfInEnabled = value;
    }

    public void setImageInsertEnabled(boolean value) {
        mImageInsertEnabled = value;
    }

    public void setPhotoInsertEnabled(boolean value) {
        mPhotoInsertEnabled = value;
    }

    public void setTrackChangesFeatureEnabled(boolean value) {
        mTrackChangesFeatureEnabled = value;
    }

    public void setUsePersistentFileState(boolean value) {
        mUsePersistentFileState = value;
    }

    public void setExtClipboardOutEnabled(boolean value) {
        mExtClipboardOutEnabled = value;
    }

    public boolean isExtClipboardOutEnabled() {
        return mExtClipboardOutEnabled;
    }

    public void setExtClipboardInEnabled(boolean value) {
        mExtClipboardInEnabled = value;
    }

    public boolean isExtClipboardInEnabled() {
        return mExtClipboardInEnabled;
    }

    public boolean isTrackChangesFeatureEnabled() {
        return mTrackChangesFeatureEnabled;
    }

    public boolean isAttatchmentAnnotationEnabled() {
        return mAttachmentAnnotationEnabled;
    }

    public boolean isLinkAnnotationEnabled() {
        return mLinkAnnotationEnabled;
    }

    public boolean isStampAnnotationEnabled() {
        return mStampAnnotationEnabled;
    }

    public boolean isRedactionsEnabled() {
        return mRedactionsEnabled;
    }

    public boolean isSecureRedactionsEnabled() {
        return mSecureRedactionsEnabled;
    }
}
