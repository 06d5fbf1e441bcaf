/*
 * Adds spreadsheet operations on top of DocumentViewOffice. It forwards row and column insertion
 * and deletion, freeze panes, cell sizing, merging, vertical alignment, number formats and
 * selection movement to the inner NUIDocViewXls (mDocView), to its DocExcelView, or to the SODoc
 * it holds. Some methods check mDocView or the DocExcelView for null first; others call straight
 * through and need both to be attached. saveFormatEditNum and restoreFormatEdit are meant to be
 * called as a pair around a run of format edits, sharing mFormatEditNum.
 */
package com.artifex.sonui.editor;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.artifex.solib.SODoc;
import com.artifex.solib.SOLib;
import com.artifex.solib.SOSelectionTableRange;

public class DocumentViewXls extends DocumentViewOffice
{
    /**
     * Edit counter recorded by saveFormatEditNum; restoreFormatEdit undoes back to it and then
     * resets it to 0.
     */
    private int mFormatEditNum = 0;

    public DocumentViewXls(Context context)
    {
        super(context);
    }

    public DocumentViewXls(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public DocumentViewXls(Context context, AttributeSet attrs, int defaultStyle)
    {
        super(context, attrs, defaultStyle);
    }

    /**
     * The row and column helpers have no null check, so they require mDocView with a DocExcelView
     * attached.
     */
    public void addColumnsLeft()
    {
        getDocView().addColumnsLeft();
    }

    public void addColumnsRight()
    {
        getDocView().addColumnsRight();
    }

    public void addRowsAbove()
    {
        getDocView().addRowsAbove();
    }

    public void addRowsBelow()
    {
        getDocView().addRowsBelow();
    }

    public void copyEditTextInternal(String text)
    {
        if (mDocView != null)
            ((DocExcelView) mDocView.getDocView()).copyEditTextInternal(text);
    }

    /**
     * Cell size changes in fixed steps of 0.5 per call, so one decrease cancels one matching
     * increase.
     */
    public void decreaseCellHeight()
    {
        getNUIDocView().changeCellHeight(-0.5f);
    }

    public void decreaseCellWidth()
    {
        getNUIDocView().changeCellWidth(-0.5f);
    }

    public void deletePage(int position)
    {
        if (mDocView != null)
            mDocView.deletePage(position);
    }

    public void deleteSelectedColumns()
    {
        getDocView().deleteSelectedColumns();
    }

    public void deleteSelectedRows()
    {
        getDocView().deleteSelectedRows();
    }

    public void freezeAtSelection()
    {
        if (getDocView() == null) return;
        getDocView().freezeAtSelection();
    }

    /**
     * The null checks callers make on this result cover only a missing inner DocExcelView;
     * mDocView itself must already be set, and it must hold a DocExcelView or the cast throws.
     */
    public DocExcelView getDocView()
    {
        return (DocExcelView) mDocView.getDocView();
    }

    /**
     * The list comes from the SOLib instance for the given activity, filtered only by category. It
     * returns null when mDocView is null or SOLib.getLib gives no library.
     */
    public String[] getFormulae(Activity activity, String category)
    {
        if (mDocView != null)
        {
            SODoc doc = (SODoc) mDocView.getDoc();
            SOLib lib = SOLib.getLib(activity);
            if (lib != null)
            {
                String formulae[] = lib.getFormulae(category);
                return formulae;
            }
        }
        return null;
    }

    public String[] getFormulaeCategories(Activity activity)
    {
        if (mDocView != null)
        {
            SODoc doc = (SODoc) mDocView.getDoc();
            SOLib lib = SOLib.getLib(activity);
            if (lib != null)
            {
                String[] categories = lib.getFormulaeCategories();
                return categories;
            }
        }
        return null;
    }

    public boolean getFreezeShown()
    {
        if (getDocView() == null) return false;
        return getDocView().getFreezeShown();
    }

    /**
     * The cast requires mDocView to be an NUIDocViewXls.
     */
    public NUIDocViewXls getNUIDocView()
    {
        return (NUIDocViewXls) mDocView;
    }

    public String getSelectedCellFormat()
    {
        String format = null;
        if (mDocView != null)
        {
            SODoc doc = (SODoc) mDocView.getDoc();
            if (doc != null)
                format = doc.getSelectedCellFormat();
        }

        return format;
    }

    public float getSelectedColumnWidth()
    {
        return getDocView().getSelectedColumnWidth();
    }

    public float getSelectedRowHeight()
    {
        return getDocView().getSelectedRowHeight();
    }

    public boolean getSelectionCanHaveTextAltered()
    {
        if (mDocView != null)
        {
            SODoc doc = (SODoc) mDocView.getDoc();
            if (doc != null)
                return doc.getSelectionCanHaveTextAltered();
        }
        return false;
    }

    /**
     * The stored integer is mapped back to the enum with findByValue. VERTICAL_ALIGN_INVALID is
     * returned when there is no view or no document.
     */
    public SODoc.VerticalAlignment getSelectionVerticalAlignment()
    {
        if (mDocView != null)
        {
            SODoc doc = (SODoc) mDocView.getDoc();
            if (doc != null)
            {
                int alignVal = doc.getSelectionAlignmentV();
                SODoc.VerticalAlignment align = SODoc.VerticalAlignment.findByValue(alignVal);
                return align;
            }
        }
        return SODoc.VerticalAlignment.VERTICAL_ALIGN_INVALID;
    }

    public void increaseCellHeight()
    {
        getNUIDocView().changeCellHeight(0.5f);
    }

    public void increaseCellWidth()
    {
        getNUIDocView().changeCellWidth(0.5f);
    }

    /**
     * Returns false without a DocExcelView; otherwise it returns true whenever the view reports a
     * selected cell.
     */
    public boolean isCellSelected()
    {
        DocExcelView view = getDocView();
        if (view == null) return false;
        return (getDocView().getSelectedCell() != null);
    }

    public boolean isFrozen()
    {
        if (getDocView() == null) return false;
        return getDocView().isFrozen();
    }

    public boolean isMergedCellSelected()
    {
        return getDocView().getTableCellMerged();
    }

    /**
     * Some cell must be selected first. A table range wider or taller than one cell then counts as
     * multiple: 2 columns by 1 row gives true, 1 by 1 gives false.
     */
    public boolean isMultipleCellsSelected()
    {
        boolean selected = isCellSelected();
        if (!selected)
            return false;

        SODoc doc = (SODoc) getDocView().getDoc();
        SOSelectionTableRange range = doc.selectionTableRange();
        if (range.columnCount() > 1 || range.rowCount() > 1)
            return true;

        return false;
    }

    public void movePage(int fromPos, int toPos)
    {
        if (mDocView != null)
            mDocView.movePage(fromPos, toPos);
    }

    public void moveTableSelectionDown()
    {
        if (mDocView != null)
        {
            SODoc doc = (SODoc) mDocView.getDoc();
            if (doc != null)
                doc.moveTableSelectionDown();
        }
    }

    public void moveTableSelectionLeft()
    {
        if (mDocView != null)
        {
            SODoc doc = (SODoc) mDocView.getDoc();
            if (doc != null)
                doc.moveTableSelectionLeft();
        }
    }

    public void moveTableSelectionRight()
    {
        if (mDocView != null)
        {
            SODoc doc = (SODoc) mDocView.getDoc();
            if (doc != null)
                doc.moveTableSelectionRight();
        }
    }

    public void moveTableSelectionUp()
    {
        if (mDocView != null)
        {
            SODoc doc = (SODoc) mDocView.getDoc();
            if (doc != null)
                doc.moveTableSelectionUp();
        }
    }

    public void onFreezeFirstColumn()
    {
        getDocView().onFreezeFirstCol();
    }

    public void onFreezePanes()
    {
        getDocView().onFreezeCell();
    }

    public void onFreezeTopRow()
    {
        getDocView().onFreezeFirstRow();
    }

    public void restoreFormatEdit()
    {
		if (mDocView != null)
		{
			SODoc doc = (SODoc) mDocView.getDoc();
			if (doc != null)
			{
				// Undoes every edit made since the saved count. For example, a saved count of 5
				// and a current count of 8 gives doFormatUndo(3). Without a prior save the count
				// is 0, so all current edits are undone.
				int undoNum = doc.getCurrentEdit() - mFormatEditNum;
				mDocView.doFormatUndo(undoNum);
			}

			// The count is reset even when there is no document, so a second restore without a new
			// save starts from 0.
			mFormatEditNum = 0;
		}
    }

    /**
     * Call this before the format edits that may later be rolled back. Without a document the
     * previous saved value is kept.
     */
    public void saveFormatEditNum()
    {
		if (mDocView != null)
		{
			SODoc doc = (SODoc) mDocView.getDoc();
			if (doc != null)
				mFormatEditNum = doc.getCurrentEdit();
		}

    }

    public void setFreezeShow(boolean shown)
    {
        if (getDocView() == null) return;
        getDocView().setFreezeShow(shown);
    }

    public void setSelectedCellFormat(String format)
    {
        if (mDocView != null)
        {
            SODoc doc = (SODoc) mDocView.getDoc();
            if (doc != null)
                doc.setSelectedCellFormat(format);
        }

    }

    /**
     * Row height is set directly on the document, whereas increase and decrease go through
     * NUIDocViewXls. Neither setter checks for a missing view.
     */
    public void setSelectedCellHeight(float height)
    {
        ((SODoc) getDocView().getDoc()).setSelectedRowHeight(height);
    }

    public void setSelectedCellWidth(float width)
    {
        ((SODoc) getDocView().getDoc()).setSelectedColumnWidth(width);
    }

    /**
     * alignment must be non-null because its numeric value is read before the document is touched.
     */
    public void setSelectionVerticalAlignment(SODoc.VerticalAlignment alignment)
    {
        if (mDocView != null)
        {
            SODoc doc = (SODoc) mDocView.getDoc();
            if (doc != null)
                doc.setSelectionAlignmentV(alignment.getAlignment());
        }
    }

    public void toggleFreezeShown()
    {
        getDocView().toggleFreezeShown();
    }

    public void toggleMerge()
    {
        // Reads the current merge state and writes its inverse, so a merged selection is split and
        // an unmerged one is merged.
        boolean merged = isMergedCellSelected();
        SODoc doc = (SODoc) getDocView().getDoc();
        doc.setTableCellsMerged(!merged);
    }

    public void unfreeze()
    {
        if (getDocView() == null) return;
        getDocView().unfreeze();
    }
}
