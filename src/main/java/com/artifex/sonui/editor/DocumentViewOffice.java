package com.artifex.sonui.editor;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.artifex.solib.ArDkSelectionLimits;
import com.artifex.solib.SODoc;
import com.artifex.solib.SOLib;

/**
 * Office-document layer over DocumentView that forwards selection queries and formatting edits to
 * the SODoc behind mDocView. With no view or document open, getters return a neutral value (empty
 * string, null, 0, false, INVALID alignment or an empty array) and setters do nothing.
 * setInsertionCaretColor is the one method that throws instead.
 */
public class DocumentViewOffice extends DocumentView
{
	public DocumentViewOffice(Context context)
    {
        super(context);
    }

    public DocumentViewOffice(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public DocumentViewOffice(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns -1 when the library cannot be obtained for this activity; otherwise returns the
     * library's own type code for the file.
     */
    public static int getDocTypeFromFileContents(Activity activity, String path)
    {
        SOLib lib = SOLib.getLib(activity);
        if (lib == null)
            return -1;
        return lib.getDocTypeFromFileContents(path);
    }

    /**
     * Lower bound applied by setSelectionFontSize; overriding it changes the clamp.
     */
    public double getMinFontSize()
    {
        return 6.0;
    }

    /**
     * Upper bound applied by setSelectionFontSize; overriding it changes the clamp.
     */
    public double getMaxFontSize()
    {
        return 72.0;
    }

    /**
     * Unlike the colour getters, this returns an empty string rather than null when nothing is
     * open.
     */
    public String getSelectionFontName()
    {
        if (mDocView == null)
            return "";
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return "";
        return doc.getSelectionFontName();
    }

    /**
     * The document reports fonts as one comma-separated string. A null or empty list yields null,
     * not an empty array, so callers must check for null.
     */
    public String[] getFontList()
    {
        if (mDocView == null)
            return null;
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return null;
        String list = doc.getFontList();
        // For example, "Arial,Calibri" gives {"Arial", "Calibri"}. String.split drops trailing
        // empties, so "Arial," gives {"Arial"}.
        if (list != null && list.length() > 0)
            return list.split(",");
        return null;
    }

    public double getSelectionFontSize()
    {
        if (mDocView == null)
            return 0.0;
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return 0.0;
        return doc.getSelectionFontSize();
    }

    /**
     * Caret state comes from the DocView's selection limits rather than the SODoc. No limits means
     * false.
     */
    public boolean isSelectionCaret()
    {
        if (mDocView == null)
            return false;
        ArDkSelectionLimits selLim = mDocView.getDocView().getSelectionLimits();
        if (selLim != null)
            return selLim.getIsCaret();
        return false;
    }

    /**
     * Same source as isSelectionCaret. False when there are no selection limits.
     */
    public boolean isSelectionActive()
    {
        if (mDocView == null)
            return false;
        ArDkSelectionLimits selLim = mDocView.getDocView().getSelectionLimits();
        if (selLim != null)
            return selLim.getIsActive();
        return false;
    }

    public String getSelectionFillColor()
    {
        if (mDocView == null)
            return null;
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return null;
        return doc.getSelectionFillColor();
    }

    public String getSelectionLineColor()
    {
        if (mDocView == null)
            return null;
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return null;
        return doc.getSelectionLineColor();
    }

    public int getSelectionLineType()
    {
        if (mDocView == null)
            return 0;
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return 0;
        return doc.getSelectionLineType();
    }

    public float getSelectionLineWidth()
    {
        if (mDocView == null)
            return 0;
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return 0;
        return doc.getSelectionLineWidth();
    }

    public String[] getBgColorList()
    {
        if (mDocView == null)
            return null;
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return null;
        return doc.getBgColorList();
    }

    public String getSelectionBackgroundColor()
    {
        if (mDocView == null)
            return null;
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return null;
        return doc.getSelectionBackgroundColor();
    }

    public String getSelectionFontColor()
    {
        if (mDocView == null)
            return null;
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return null;
        return doc.getSelectionFontColor();
    }

    /**
     * The document's raw alignment code is mapped through findByValue. HORIZONTAL_ALIGN_INVALID
     * stands for "nothing open".
     */
    public SODoc.HorizontalAlignment getSelectionHorizontalAlignment()
    {
        if (mDocView == null)
            return SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_INVALID;
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_INVALID;
        return SODoc.HorizontalAlignment.findByValue(doc.getSelectionAlignment());
    }

    public boolean getSelectionIsBold()
    {
        if (mDocView == null)
            return false;
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return false;
        return doc.getSelectionIsBold();
    }

    public boolean getSelectionIsItalic()
    {
        if (mDocView == null)
            return false;
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return false;
        return doc.getSelectionIsItalic();
    }

    public boolean getSelectionIsLinethrough()
    {
        if (mDocView == null)
            return false;
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return false;
        return doc.getSelectionIsLinethrough();
    }

    public boolean getSelectionIsUnderlined()
    {
        if (mDocView == null)
            return false;
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return false;
        return doc.getSelectionIsUnderlined();
    }

    public boolean getSelectionListStyleIsNone()
    {
        if (mDocView == null)
            return false;
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return false;
        return doc.getSelectionListStyleIsNone();
    }

    public boolean getSelectionListStyleIsDisc()
    {
        if (mDocView == null)
            return false;
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return false;
        return doc.getSelectionListStyleIsDisc();
    }

    public boolean getSelectionListStyleIsDecimal()
    {
        if (mDocView == null)
            return false;
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return false;
        return doc.getSelectionListStyleIsDecimal();
    }

    /**
     * Returns an empty array, never null, when nothing is open or the document is not an SODoc.
     */
    public int[] getIndentationLevel()
    {
        if (mDocView == null || !(mDocView.getDoc() instanceof SODoc))
            return new int[0];
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return new int[0];
        return doc.getIndentationLevel();
    }

    public boolean selectionCanHavePictureInserted()
    {
        if (mDocView == null)
            return false;
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return false;
        return doc.getSelectionCanHavePictureInserted();
    }

    public boolean selectionPermitsInlineTextEntry()
    {
        if (mDocView == null)
            return false;
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return false;
        return doc.getSelectionPermitsInlineTextEntry();
    }

    /**
     * The input view is refreshed only after the deletion, so it sees the changed text.
     */
    public void selectionDelete()
    {
        if (mDocView == null)
            return;
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return;
        doc.androidSelectionDelete();
        mDocView.updateInputView();
    }

    public boolean canCopySelection()
    {
        if (mDocView == null)
            return false;
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return false;
        return doc.getSelectionCanBeCopied();
    }

    public void selectionCopyToClip()
    {
        if (mDocView == null)
            return;
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return;
        doc.androidSelectionCopyToClip(true);
    }

    /**
     * Order matters: the document is cut first, then the input view is refreshed, then afterCut
     * runs against the updated state.
     */
    public void selectionCutToClip()
    {
        if (mDocView == null)
            return;
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return;
        doc.androidSelectionCutToClip(true);
        mDocView.updateInputView();
        mDocView.afterCut();
    }

    /**
     * False when no view is open; otherwise the view alone decides whether the file at this path
     * can be inserted.
     */
    public boolean canBeInserted(String path)
    {
        if (mDocView != null)
            return mDocView.canBeInserted(path);

        return false;
    }

    /**
     * False when nothing is open, so paste controls stay disabled.
     */
    public boolean clipboardHasData()
    {
        if (mDocView == null)
            return false;
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return false;

        return doc.androidClipboardHasData(true);
    }

    /**
     * Pastes onto the view's current target page. It then refreshes the input view before
     * afterPaste, mirroring the cut sequence.
     */
    public void selectionPaste()
    {
        if (mDocView == null)
            return;
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return;
        doc.androidSelectionPaste(mDocView.getTargetPageNumber(), true);
        mDocView.updateInputView();
        mDocView.afterPaste();
    }

    public boolean isSelectionAlterableTextSelection()
    {
        if (mDocView == null)
            return false;
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return false;
        return doc.getSelectionIsAlterableTextSelection();
    }

    public boolean isSelectionAutoshapeOrImage()
    {
        if (mDocView == null)
            return false;
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return false;
        return doc.selectionIsAutoshapeOrImage();
    }

    public boolean docSupportsDrawing()
    {
        if (mDocView == null)
            return false;
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return false;
        return doc.docSupportsDrawing();
    }

    /**
     * Throws RuntimeException when no view or document is open, so call it only after a document
     * has loaded.
     */
    public void setInsertionCaretColor(int color)
    {
        if (mDocView == null)
            throw new RuntimeException("DocumentViewOffice.setInsertionCaretColor: no document view found, is it not open?");
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            throw new RuntimeException("DocumentViewOffice.setInsertionCaretColor: no document found, is it not open?");
        doc.setInsertionCaretColor(color);
        // Invalidate so the caret is redrawn in the new colour without waiting for another change.
        mDocView.invalidate();
    }

    /**
     * hAlign is dereferenced whenever a document is open, so null throws NullPointerException.
     */
    public void setSelectionHorizontalAlignment(SODoc.HorizontalAlignment hAlign)
    {
        if (mDocView == null)
            return;
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return;
        doc.setSelectionAlignment(hAlign.getAlignment());
    }

    public void setSelectionBackgroundColor(String color)
    {
        if (mDocView == null)
            return;
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return;
        doc.setSelectionBackgroundColor(color);
    }

    public void setSelectionBackgroundTransparent()
    {
        if (mDocView == null)
            return;
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return;
        doc.setSelectionBackgroundTransparent();
    }

    public void setSelectionFontName(String name)
    {
        if (mDocView == null)
            return;
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return;
        doc.setSelectionFontName(name);
    }

    /**
     * The size is clamped into [getMinFontSize(), getMaxFontSize()].
     */
    public void setSelectionFontSize(double size)
    {
        if (mDocView == null)
            return;
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return;
        // For example, 100 becomes 72, 3 becomes 6, and 12 passes through unchanged.
        doc.setSelectionFontSize(Math.min(Math.max(size, getMinFontSize()), getMaxFontSize()));
    }

    public void setSelectionFontColor(String color)
    {
        if (mDocView == null)
            return;
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return;
        doc.setSelectionFontColor(color);
    }

    public void setSelectionIsBold(boolean bold)
    {
        if (mDocView == null)
            return;
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return;
        doc.setSelectionIsBold(bold);
    }

    public void setSelectionIsItalic(boolean italic)
    {
        if (mDocView == null)
            return;
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return;
        doc.setSelectionIsItalic(italic);
    }

    public void setSelectionIsLinethrough(boolean linethrough)
    {
        if (mDocView == null)
            return;
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return;
        doc.setSelectionIsLinethrough(linethrough);
    }

    public void setSelectionIsUnderlined(boolean underline)
    {
        if (mDocView == null)
            return;
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return;
        doc.setSelectionIsUnderlined(underline);
    }

    public void setSelectionListStyleNone()
    {
        if (mDocView == null)
            return;
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return;
        doc.setSelectionListStyleNone();
    }

    public void setSelectionListStyleDisc()
    {
        if (mDocView == null)
            return;
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return;
        doc.setSelectionListStyleDisc();
    }

    public void setSelectionListStyleDecimal()
    {
        if (mDocView == null)
            return;
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return;
        doc.setSelectionListStyleDecimal();
    }

    /**
     * Silently ignored when the document is not an SODoc, matching getIndentationLevel.
     */
    public void setIndentationLevel(int level)
    {
        if (mDocView == null || !(mDocView.getDoc() instanceof SODoc))
            return;
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return;
        doc.setIndentationLevel(level);
    }

    /**
     * The view performs the insertion; without a view the request is dropped.
     */
    public void doInsertImage(String path)
    {
        if (mDocView != null) {
            mDocView.doInsertImage(path);
        }
    }

    public void setSelectionFillColor(String color)
    {
        if (mDocView == null)
            return;
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return;
        doc.setSelectionFillColor(color);
    }

    public void setSelectionLineColor(String color)
    {
        if (mDocView == null)
            return;
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return;
        doc.setSelectionLineColor(color);
    }

    public void setSelectionLineType(int type)
    {
        if (mDocView == null)
            return;
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return;
        doc.setSelectionLineType(type);
    }

    public void setSelectionLineWidth(float width)
    {
        if (mDocView == null)
            return;
        SODoc doc = (SODoc) mDocView.getDoc();
        if (doc == null)
            return;
        doc.setSelectionLineWidth(width);
    }

}
