// Stand-in for the SDK's DocPdfView (not served): the pages of a PDF; a tap places with the tool of the placement mode
// (a callout's and a caret's are this view's own), signs in a signature mode, or else selects the annotation under it,
// and a selected note or text box opens an editor for its text.
// A long press selects text (a drag after it, more lines), which a tap drops; in a text markup mode a drag selects text
// and marks it up, and while areas are marked for redaction a drag marks one.
package com.artifex.sonui.editor;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;

import com.artifex.mupdf.fitz.PDFAnnotation;
import com.artifex.solib.MuPDFAnnotation;
import com.artifex.solib.MuPDFDoc;
import com.artifex.solib.MuPDFPage;
import com.artifex.sonui.editor.placementtool.AttachmentPlacementTool;
import com.artifex.sonui.editor.placementtool.LinkPlacementTool;
import com.artifex.sonui.editor.placementtool.NotePlacementTool;
import com.artifex.sonui.editor.placementtool.PlacementTool;
import com.artifex.sonui.editor.placementtool.StampPlacementTool;
import com.artifex.sonui.editor.placementtool.TextPlacementTool;
import com.artifex.sonui.editor.texttool.DocumentTextTool;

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
    private final DocumentTextTool mTextTool = new DocumentTextTool(this)
    {
        @Override
        public void confirmTextSelection()
        {
            DocumentView owner = owner();
            if (owner != null && owner.textMarkupType() >= 0)
                ((MuPDFDoc) getDoc()).createTextMarkup(owner.textMarkupType());
        }
    };
    /** Whether the touch going on selects text, or where the area it marks for redaction starts. */
    private boolean mSelecting;
    private Point mAreaStart;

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

            @Override
            public void onLongPress(MotionEvent e)
            {
                mSelecting = true;
                mTextTool.handleTouchEvent(e);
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
            case CALLOUT: mTool = new TapPlacementTool(DocPdfPageView::createCallout); break;
            case CARET: mTool = new TapPlacementTool(DocPdfPageView::createCaret); break;
            case STAMP: mTool = new StampPlacementTool(); break;
            case LINK: mTool = new LinkPlacementTool(); break;
            case ATTACHMENT: mTool = new AttachmentPlacementTool(); break;
            default: mTool = null;
        }
    }

    /** Places an annotation at the tap, once, as the note tool does. */
    private static class TapPlacementTool implements PlacementTool
    {
        interface Place
        {
            void at(DocPdfPageView page, float x, float y);
        }

        private final Place mPlace;

        TapPlacementTool(Place place)
        {
            mPlace = place;
        }

        public void onTapped(DocPdfPageView page, PointF p) { mPlace.at(page, p.x, p.y); }

        public boolean stayInMode() { return false; }

        public void onCreateWithDrag(DocPdfPageView page, PointF p1, PointF p2) { }

        public boolean canCreateWithDrag() { return false; }

        public void cancel() { }
    }

    PlacementMode getPlacementMode()
    {
        return mPlacementMode;
    }

    /** The document view that shows this one. */
    private DocumentView owner()
    {
        ViewParent p = getParent();
        while (p != null && !(p instanceof DocumentView))
            p = p.getParent();
        return (DocumentView) p;
    }

    /** Touches on the pages are this view's (the lines' text is selected as the document's, not as a text view's). */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        DocumentView owner = owner();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN)
        {
            mSelecting = owner != null && owner.textMarkupType() >= 0;
            mAreaStart = owner != null && owner.redactIsMarkingArea() ? eventToScreen(ev.getX(), ev.getY()) : null;
        }
        if (mAreaStart != null)
        {
            if (ev.getActionMasked() == MotionEvent.ACTION_UP)
                markArea(mAreaStart, eventToScreen(ev.getX(), ev.getY()));
            return true;
        }
        if (mSelecting)
        {
            mTextTool.handleTouchEvent(ev);
            return true;
        }
        mGestures.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }

    /** Marks the page's area between the screen points (and the lines of text it covers) for redaction. */
    private void markArea(Point a, Point b)
    {
        DocPageView page = findPageViewContainingPoint(a.x, a.y, false);
        if (page == null)
            return;
        PointF p = page.screenToPage(new PointF(a.x, a.y)), q = page.screenToPage(new PointF(b.x, b.y));
        RectF r = new RectF(Math.min(p.x, q.x), Math.min(p.y, q.y), Math.max(p.x, q.x), Math.max(p.y, q.y));
        ((MuPDFDoc) getDoc()).markAreaRedaction(page.getPageNumber(), r, page.linesText(a, b));
    }

    private void onTap(Point p)
    {
        // A tap drops the selected text, as a tap on an Office page puts the caret there.
        if (((MuPDFDoc) getDoc()).getSelectedText() != null)
            ((MuPDFPage) getPageView(MuPDFPage.getTextSelPageNum()).getPage()).selectLines(0, -1);
        DocPageView page = findPageViewContainingPoint(p.x, p.y, false);
        if (!(page instanceof DocMuPdfPageView))
            return;
        DocumentView owner = owner();
        if (owner != null && (owner.isDigitalSignatureMode() || owner.isESignatureMode()))
            owner.signAt((DocPdfPageView) page, p);
        else if (mTool != null)
        {
            PlacementTool tool = mTool;
            tool.onTapped((DocPdfPageView) page, new PointF(p.x, p.y));
            if (!tool.stayInMode())
                setPlacementMode(PlacementMode.NONE);
        }
        else if (((DocMuPdfPageView) page).selectAnnotation(p.x, p.y))
        {
            MuPDFAnnotation annot = ((MuPDFDoc) getDoc()).getSelectedAnnotation();
            if (annot.getType() == PDFAnnotation.TYPE_TEXT || annot.getType() == PDFAnnotation.TYPE_FREE_TEXT)
                editNote(annot);
        }
        else
            ((MuPDFDoc) getDoc()).setSelectedAnnotation(null);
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
