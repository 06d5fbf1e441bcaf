// Stand-in for the SDK's DocExcelView (not served): a sheet (the document's first page, lines as rows and commas
// between cells) with rows and columns to add and delete at the selected cell, and frozen panes.
package com.artifex.sonui.editor;

import android.content.Context;

import com.artifex.solib.SODoc;

public class DocExcelView extends DocView
{
    private int mFreezeRow, mFreezeCol;
    private boolean mFreezeShown = true;

    public DocExcelView(Context context)
    {
        super(context);
    }

    private SODoc doc()
    {
        return (SODoc) getDoc();
    }

    /** The sheet changed: it is shown again. */
    private void changed()
    {
        ((NUIDocView) getParent()).updateInputView();
    }

    public void copyEditTextInternal(String text)
    {
        doc().setSelectedCellValue(text);
        changed();
    }

    public void addColumnsLeft()
    {
        doc().insertCells(false, doc().getSelectedCell()[1]);
        changed();
    }

    public void addColumnsRight()
    {
        doc().insertCells(false, doc().getSelectedCell()[1] + 1);
        changed();
    }

    public void addRowsAbove()
    {
        doc().insertCells(true, doc().getSelectedCell()[0]);
        changed();
    }

    public void addRowsBelow()
    {
        doc().insertCells(true, doc().getSelectedCell()[0] + 1);
        changed();
    }

    public void deleteSelectedColumns()
    {
        doc().deleteCells(false);
        changed();
    }

    public void deleteSelectedRows()
    {
        doc().deleteCells(true);
        changed();
    }

    public Object getSelectedCell()
    {
        return doc().getSelectedCell();
    }

    public float getSelectedColumnWidth()
    {
        return doc().getSelectedColumnWidth();
    }

    public float getSelectedRowHeight()
    {
        return doc().getSelectedRowHeight();
    }

    public boolean getTableCellMerged()
    {
        return doc().getTableCellsMerged();
    }

    /** Rows above and columns left of the given ones stay in place. */
    private void freeze(int row, int col)
    {
        mFreezeRow = row;
        mFreezeCol = col;
    }

    public void freezeAtSelection()
    {
        freeze(doc().getSelectedCell()[0], doc().getSelectedCell()[1]);
    }

    public void onFreezeCell()
    {
        freezeAtSelection();
    }

    public void onFreezeFirstRow()
    {
        freeze(1, 0);
    }

    public void onFreezeFirstCol()
    {
        freeze(0, 1);
    }

    public void unfreeze()
    {
        freeze(0, 0);
    }

    public boolean isFrozen()
    {
        return mFreezeRow > 0 || mFreezeCol > 0;
    }

    public boolean getFreezeShown()
    {
        return mFreezeShown;
    }

    public void setFreezeShow(boolean shown)
    {
        mFreezeShown = shown;
    }

    public void toggleFreezeShown()
    {
        mFreezeShown = !mFreezeShown;
    }
}
