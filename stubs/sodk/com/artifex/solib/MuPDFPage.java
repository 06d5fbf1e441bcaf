// Stand-in for the SDK's MuPDFPage (not served): a PDF page with its text lines, keywords and annotations.
package com.artifex.solib;

import android.graphics.Point;

import com.artifex.mupdf.fitz.PDFAnnotation;
import com.artifex.mupdf.fitz.PDFPage;
import com.artifex.mupdf.fitz.Rect;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MuPDFPage extends ArDkPage
{
    public interface StructuredTextResult
    {
        void onResult(String[] lines);
    }

    private static int sTextSelPageNum = -1;

    private final MuPDFDoc mDoc;
    private final int mPageNumber;
    private final PDFPage mPage;
    private final Map<String, String[]> mKeywords = new HashMap<>();

    MuPDFPage(MuPDFDoc doc, int pageNumber, PDFPage page)
    {
        mDoc = doc;
        mPageNumber = pageNumber;
        mPage = page;
    }

    MuPDFDoc getDoc()
    {
        return mDoc;
    }

    public int getPageNumber()
    {
        return mPageNumber;
    }

    public PDFPage getPage()
    {
        return mPage;
    }

    /** The page whose text is selected now, or -1. */
    public static int getTextSelPageNum()
    {
        return sTextSelPageNum;
    }

    /** Selects the page's text from line first to line last, or no text when last is before first. */
    public String selectLines(int first, int last)
    {
        List<String> lines = mDoc.pageLines(mPageNumber);
        sTextSelPageNum = first <= last ? mPageNumber : -1;
        mDoc.mSelectedText = first <= last ? String.join("\n", lines.subList(first, last + 1)) : null;
        mDoc.selectionChanged();
        return mDoc.mSelectedText;
    }

    public void getStructuredText(StructuredTextResult cb)
    {
        cb.onResult(mDoc.pageLines(mPageNumber).toArray(new String[0]));
    }

    public String[] getKeywords(String key)
    {
        return mKeywords.get(key);
    }

    public boolean setKeywords(String key, String[] values)
    {
        mKeywords.put(key, values);
        mDoc.setModified(true);
        return true;
    }

    public boolean deleteKeywords(String key)
    {
        if (mKeywords.remove(key) == null)
            return false;
        mDoc.setModified(true);
        return true;
    }

    public int countAnnotations()
    {
        return mPage.getAnnotations().size();
    }

    public MuPDFAnnotation getAnnotation(int index)
    {
        return new MuPDFAnnotation(this, mPage.getAnnotations().get(index));
    }

    /** The topmost annotation of the type (any type for -1) whose rectangle holds the page point, or -1. */
    public int findSelectableAnnotAtPoint(Point p, int type)
    {
        List<PDFAnnotation> annots = mPage.getAnnotations();
        for (int i = annots.size() - 1; i >= 0; i--)
        {
            Rect r = annots.get(i).getRect();
            if ((type < 0 || annots.get(i).getType() == type) && p.x >= r.x0 && p.x <= r.x1 && p.y >= r.y0 && p.y <= r.y1)
                return i;
        }
        return -1;
    }

    private void selectLast(int type)
    {
        List<PDFAnnotation> annots = mPage.getAnnotations();
        for (int i = annots.size() - 1; i >= 0; i--)
        {
            if (type < 0 || annots.get(i).getType() == type)
            {
                mDoc.setSelectedAnnotation(getAnnotation(i));
                return;
            }
        }
    }

    public void selectLastAnnot()
    {
        selectLast(-1);
    }

    public void selectLastLinkAnnot()
    {
        selectLast(PDFAnnotation.TYPE_LINK);
    }

    public void update()
    {
        mPage.update();
    }
}
