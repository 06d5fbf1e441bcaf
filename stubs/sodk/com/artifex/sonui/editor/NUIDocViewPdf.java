// Stand-in for the SDK's NUIDocViewPdf (not served): the document view of a PDF, with its placement modes.
package com.artifex.sonui.editor;

import android.content.Context;

import com.artifex.solib.ArDkDoc;
import com.artifex.solib.MuPDFAnnotation;
import com.artifex.solib.MuPDFDoc;
import com.artifex.sonui.editor.placementtool.LinkPlacementTool;

public class NUIDocViewPdf extends NUIDocView
{
    public NUIDocViewPdf(Context context)
    {
        super(context);
    }

    @Override
    protected DocView makeDocView()
    {
        return new DocPdfView(getContext());
    }

    @Override
    protected ArDkDoc makeDoc(String path, byte[] bytes)
    {
        return new MuPDFDoc(path, bytes);
    }

    public DocPdfView getPdfDocView()
    {
        return (DocPdfView) getDocView();
    }

    public void setPlacementMode(DocPdfView.PlacementMode mode)
    {
        getPdfDocView().setPlacementMode(mode);
    }

    public DocPdfView.PlacementMode getPlacementMode()
    {
        return getPdfDocView().getPlacementMode();
    }

    /** Asks for a new destination of the selected link. */
    public void updateSelectedLinkDestination()
    {
        MuPDFAnnotation annot = ((MuPDFDoc) getDoc()).getSelectedAnnotation();
        if (annot != null)
            new LinkPlacementTool().updateLinkDestination(
                    (DocPdfPageView) getPdfDocView().getPageView(annot.getPage().getPageNumber()), annot);
    }
}
