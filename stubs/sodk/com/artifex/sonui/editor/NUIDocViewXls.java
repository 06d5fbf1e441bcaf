// Stand-in for the SDK's NUIDocViewXls (not served): the document view of a sheet, with cell sizes stepped by the UI.
package com.artifex.sonui.editor;

import android.content.Context;

import com.artifex.solib.SODoc;

public class NUIDocViewXls extends NUIDocView
{
    public NUIDocViewXls(Context context)
    {
        super(context);
    }

    @Override
    protected DocView makeDocView()
    {
        return new DocExcelView(getContext());
    }

    public void changeCellHeight(float by)
    {
        SODoc doc = (SODoc) getDoc();
        doc.setSelectedRowHeight(Math.max(0, doc.getSelectedRowHeight() + by));
    }

    public void changeCellWidth(float by)
    {
        SODoc doc = (SODoc) getDoc();
        doc.setSelectedColumnWidth(Math.max(0, doc.getSelectedColumnWidth() + by));
    }
}
