// Stand-in for the SDK's DocPdfView (not served): the pages of a PDF; a tap places with the tool of the placement mode,
// or else selects the annotation under it, and a selected note opens an editor for its text.
package com.artifex.sonui.editor;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.artifex.mupdf.fitz.PDFAnnotation;
import com.artifex.solib.MuPDFAnnotation;
import com.artifex.solib.MuPDFDoc;
import com.artifex.sonui.editor.placementtool.AttachmentPlacementTool;
import com.artifex.sonui.editor.placementtool.LinkPlacementTool;
import com.artifex.sonui.editor.placementtool.NotePlacementTool;
import com.artifex.sonui.editor.placementtool.PlacementTool;
import com.artifex.sonui.editor.placementtool.StampPlacementTool;
import com.artifex.sonui.editor.placementtool.TextPlacementTool;

public class DocPdfView extends DocView
{
    public enum PlacementMode
    {
        NONE, NOTE, TEXT, CALLOUT, CARET, STAMP, LINK, ATTACHMENT
    }

    private PlacementMode mPlacementMode = PlacementMode.NONE;
    private PlacementTool mTool;
    private EditText mNote;
    private MuPDFAnnotation mNoteAnnot;
    private final GestureDetector mGestures;

    public DocPdfView(Context context)
    {
        super(context);
        mGestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener()
        {
            @Override
            public boolean onSingleTapUp(MotionEvent e)
            {
                onTap(eventToScreen(e.getX(), e.getY()));
                return true;
            }
        });
    }

    @Override
    protected DocPageView makePageView(int page)
    {
        return new DocMuPdfPageView(getContext(), getDoc(), page);
    }

    void setPlacementMode(PlacementMode mode)
    {
        if (mTool != null)
            mTool.cancel();
        mPlacementMode = mode;
        switch (mode)
        {
            case NOTE: mTool = new NotePlacementTool(); break;
            case TEXT: mTool = new TextPlacementTool(); break;
            case STAMP: mTool = new StampPlacementTool(); break;
            case LINK: mTool = new LinkPlacementTool(); break;
            case ATTACHMENT: mTool = new AttachmentPlacementTool(); break;
            default: mTool = null;
        }
    }

    PlacementMode getPlacementMode()
    {
        return mPlacementMode;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        mGestures.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }

    private void onTap(Point p)
    {
        DocPageView page = findPageViewContainingPoint(p.x, p.y, false);
        if (!(page instanceof DocMuPdfPageView))
            return;
        if (mTool != null)
        {
            PlacementTool tool = mTool;
            tool.onTapped((DocPdfPageView) page, new PointF(p.x, p.y));
            if (!tool.stayInMode())
                setPlacementMode(PlacementMode.NONE);
        }
        else if (((DocMuPdfPageView) page).selectAnnotation(p.x, p.y))
        {
            MuPDFAnnotation annot = ((MuPDFDoc) getDoc()).getSelectedAnnotation();
            if (annot.getType() == PDFAnnotation.TYPE_TEXT)
                editNote(annot);
        }
    }

    private void editNote(MuPDFAnnotation annot)
    {
        saveNoteData();
        mNoteAnnot = annot;
        mNote = new EditText(getContext());
        mNote.setText(annot.getPDFAnnotation().getContents());
        ((ViewGroup) getParent()).addView(mNote, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Keeps the note editor's text as the note's and closes the editor. */
    public void saveNoteData()
    {
        if (mNote == null)
            return;
        mNoteAnnot.setContents(mNote.getText().toString());
        ((ViewGroup) mNote.getParent()).removeView(mNote);
        mNote = null;
    }

    public void triggerRender()
    {
        for (int i = 0; i < getPageCount(); i++)
            getPageView(i).invalidate();
    }

    /** A point of this view (as in a touch event) on the screen. */
    public Point eventToScreen(float x, float y)
    {
        int[] at = new int[2];
        getLocationOnScreen(at);
        return new Point(Math.round(x) + at[0], Math.round(y) + at[1]);
    }

    public DocPageView findPageViewContainingPoint(int x, int y, boolean includeMargin)
    {
        for (int i = 0; i < getPageCount(); i++)
        {
            DocPdfPageView page = (DocPdfPageView) getPageView(i);
            if (page.screenRect().contains(x, y))
                return page;
        }
        return null;
    }
}
