// Stand-in for the SDK's SOSelectionTableRange (not served): the size of a selected block of cells.
package com.artifex.solib;

public class SOSelectionTableRange
{
    private final int mColumns, mRows;

    public SOSelectionTableRange(int columns, int rows)
    {
        mColumns = columns;
        mRows = rows;
    }

    public int columnCount()
    {
        return mColumns;
    }

    public int rowCount()
    {
        return mRows;
    }
}
