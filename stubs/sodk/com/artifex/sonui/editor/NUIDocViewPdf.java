// Stand-in for the SDK's NUIDocViewPdf (not served): the document view of a PDF, with its placement modes.
package com.artifex.sonui.editor;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;

import com.artifex.solib.ArDkDoc;
import com.artifex.solib.MuPDFAnnotation;
import com.artifex.solib.MuPDFDoc;
import com.artifex.solib.MuPDFPage;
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
        MuPDFDoc doc = new MuPDFDoc(path, bytes);
        doc.setSelectionListener(this::onSelectionChanged);
        return doc;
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

    /** Where the selected annotation (or else the selected text) is in the pages. */
    @Override
    protected Rect selectionRect()
    {
        MuPDFDoc doc = (MuPDFDoc) getDoc();
        MuPDFAnnotation annot = doc.getSelectedAnnotation();
        int pageNumber = annot != null ? annot.getPage().getPageNumber() : MuPDFPage.getTextSelPageNum();
        DocPageView page = getPdfDocView().getPageView(pageNumber);
        if (page == null || (annot == null && doc.getSelectedText() == null))
            return null;
        com.artifex.mupdf.fitz.Rect a = annot != null ? annot.getPDFAnnotation().getRect() : null;
        RectF r = a != null ? new RectF(a.x0, a.y0, a.x1, a.y1) : doc.getSelectedTextRect();
        float scale = (float) page.getZoomScale();
        return new Rect(page.getLeft() + Math.round(r.left * scale), page.getTop() + Math.round(r.top * scale),
                page.getLeft() + Math.round(r.right * scale), page.getTop() + Math.round(r.bottom * scale));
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
