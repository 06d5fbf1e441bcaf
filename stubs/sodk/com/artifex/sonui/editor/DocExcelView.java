// Stand-in for the SDK's DocExcelView (not served): a sheet (the document's first page, lines as rows and commas
// between cells, a formula shown as its value) with rows and columns to add and delete at the selected cell, and frozen
// panes; a touch selects the cell under it, and dragging selects the block of cells up to the one under the finger.
package com.artifex.sonui.editor;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.TextView;

import com.artifex.solib.SODoc;

import java.util.ArrayList;
import java.util.List;

public class DocExcelView extends DocView
{
    private int mFreezeRow, mFreezeCol;
    private boolean mFreezeShown = true;
    /** The text being typed into the selected cell, if any, and whether the lines' text can be selected. */
    private String mTyping;
    private boolean mSelectable;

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

    @Override
    void showPages(String[] pages, boolean selectable)
    {
        mSelectable = selectable;
        pages = pages.clone();
        pages[0] = doc().getShownSheet(mTyping);
        super.showPages(pages, selectable);
    }

    /** Shows the text typed so far in the selected cell; the app puts it into the cell when the typing is done. */
    public void copyEditTextInternal(String text)
    {
        mTyping = text.equals(doc().getSelectedCellValue()) ? null : text;
        clear();
        showPages(getDoc().getPages(), mSelectable);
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

    /** The row and column of the cell at the screen point, or null where there is none. */
    private int[] cellAt(MotionEvent ev)
    {
        DocPageView page = getPageView(0);
        int[] at = new int[2];
        for (int row = 0; page != null && row < page.getChildCount(); row++)
        {
            TextView line = (TextView) page.getChildAt(row);
            line.getLocationOnScreen(at);
            if (ev.getRawY() >= at[1] && ev.getRawY() < at[1] + line.getHeight())
            {
                int offset = line.getOffsetForPosition(ev.getRawX() - at[0], ev.getRawY() - at[1]);
                int col = 0;
                for (int comma : cellCommas(line.getText().toString()))
                    if (comma < offset)
                        col++;
                return new int[]{row, col};
            }
        }
        return null;
    }

    /** Where the commas that part a sheet row's cells are: commas within double quotes are a cell's own. */
    static List<Integer> cellCommas(String row)
    {
        List<Integer> commas = new ArrayList<>();
        boolean quoted = false;
        for (int i = 0; i < row.length(); i++)
        {
            if (row.charAt(i) == '"')
                quoted = !quoted;
            else if (row.charAt(i) == ',' && !quoted)
                commas.add(i);
        }
        return commas;
    }

    /** The sheet takes the touches on its cells. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        int[] cell = cellAt(ev);
        if (cell == null)
            return true;
        int[] from = ev.getActionMasked() == MotionEvent.ACTION_DOWN ? cell : doc().getSelectedCell();
        doc().selectCells(from[0], from[1], cell[0], cell[1]);
        return true;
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
