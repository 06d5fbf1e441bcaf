/*
 * Exposes PDF-specific editing operations on top of the generic DocumentView: placement and
 * text-markup modes, annotation creation and styling, page keywords and page labels. Most calls
 * reach the document through the inherited mDocView, cast to NUIDocViewPdf, and do nothing or
 * return a neutral value when it is absent. Edits to existing annotations are queued on the
 * document's Worker as a task with two steps: a work() step that changes and updates the
 * annotation, then a run() step that refreshes the view. Creation calls count a page's annotations
 * before the request and compare again in the completion callback to hand the new annotation to an
 * OnAnnotationCreated listener.
 */
package com.artifex.sonui.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.artifex.mupdf.fitz.DefaultAppearance;
import com.artifex.mupdf.fitz.PDFPage;
import com.artifex.solib.MuPDFAnnotation;
import com.artifex.solib.MuPDFDoc;
import com.artifex.solib.MuPDFPage;
import com.artifex.solib.SOPoint;
import com.artifex.solib.Worker;

public class DocumentViewPdf extends DocumentView
{
    /**
     * Receives the outcome of an annotation-creation request: the annotation found by
     * getJustCreatedAnnot, or null when no view exists or the annotation count did not rise by
     * exactly one.
     */
    public interface OnAnnotationCreated
    {
        void onResult(MuPDFAnnotation annotation);
    }

    /**
     * Each non-zero value equals the character code written in its trailing comment, for example
     * 68 for 'D' and 114 for 'r'.
     */
    public static final int PAGE_LABEL_NONE = 0;
    public static final int PAGE_LABEL_DECIMAL = 68; // 'D';
    public static final int PAGE_LABEL_ROMAN_UC = 82; // 'R';
    public static final int PAGE_LABEL_ROMAN_LC = 114; // 'r';
    public static final int PAGE_LABEL_ALPHA_UC = 65; // 'A';
    public static final int PAGE_LABEL_ALPHA_LC = 97; // 'a';

    public DocumentViewPdf(Context context)
    {
        super(context);
    }


    public DocumentViewPdf(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public DocumentViewPdf(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * Returns the inherited mDocView as NUIDocViewPdf, or null when none is attached; most methods
     * below call this first and stop on null.
     */
    private NUIDocViewPdf docView()
    {
        if (mDocView == null)
            return null;
        return (NUIDocViewPdf)mDocView;
    }

    public void setPlacementModeOff()
    {
        if (docView() != null)
            docView().setPlacementMode(DocPdfView.PlacementMode.NONE);
    }

    /**
     * Each check* method follows one pattern: when the matching configuration option is off it
     * shows the not-allowed message and returns false, otherwise it returns true with no side
     * effect.
     */
    public boolean checkAttachmentAnnotationFeature()
    {
        if (!mDocCfgOpts.isAttatchmentAnnotationEnabled())
        {
            showNotAllowedMessage();
            return false;
        }
        return true;
    }

    public boolean checkLinkAnnotationFeature()
    {
        if (!mDocCfgOpts.isLinkAnnotationEnabled())
        {
            showNotAllowedMessage();
            return false;
        }
        return true;
    }

    public boolean checkRedactionsFeature()
    {
        if (!mDocCfgOpts.isRedactionsEnabled())
        {
            showNotAllowedMessage();
            return false;
        }
        return true;
    }

    public boolean checkSecureRedactionsFeature()
    {
        if (!mDocCfgOpts.isSecureRedactionsEnabled())
        {
            showNotAllowedMessage();
            return false;
        }
        return true;
    }

    public boolean checkStampAnnotationFeature()
    {
        if (!mDocCfgOpts.isStampAnnotationEnabled())
        {
            showNotAllowedMessage();
            return false;
        }
        return true;
    }

    /**
     * Public mirror of DocPdfView.PlacementMode with the same constant names, so callers outside
     * this package need not see the view class.
     */
    public enum PlacementMode
    {
        NONE,
        NOTE,
        TEXT,
        CALLOUT,
        CARET,
        STAMP,
        LINK,
        ATTACHMENT
    }

    /**
     * Maps each mode to the DocPdfView constant of the same name; since the checks are independent
     * ifs starting from NONE, a NONE or null mode also sets NONE. Does nothing when no view is
     * attached.
     */
    public void setPlacementMode(PlacementMode mode)
    {
        if (docView() != null)
        {
            DocPdfView.PlacementMode DPVmode = DocPdfView.PlacementMode.NONE;
            if (mode == PlacementMode.NOTE)
                DPVmode = DocPdfView.PlacementMode.NOTE;
            if (mode == PlacementMode.TEXT)
                DPVmode = DocPdfView.PlacementMode.TEXT;
            if (mode == PlacementMode.CALLOUT)
                DPVmode = DocPdfView.PlacementMode.CALLOUT;
            if (mode == PlacementMode.CARET)
                DPVmode = DocPdfView.PlacementMode.CARET;
            if (mode == PlacementMode.STAMP)
                DPVmode = DocPdfView.PlacementMode.STAMP;
            if (mode == PlacementMode.LINK)
                DPVmode = DocPdfView.PlacementMode.LINK;
            if (mode == PlacementMode.ATTACHMENT)
                DPVmode = DocPdfView.PlacementMode.ATTACHMENT;
            docView().setPlacementMode(DPVmode);
        }
    }

    /**
     * Reverse of setPlacementMode: any view mode without a matching branch, or a missing view,
     * yields NONE.
     */
    public PlacementMode getPlacementMode()
    {
        PlacementMode nuiMode = PlacementMode.NONE;
        if (docView() != null)
        {
            DocPdfView.PlacementMode docViewMode = docView().getPlacementMode();
            DocPdfView.PlacementMode mode = DocPdfView.PlacementMode.NONE;

            if (docViewMode == DocPdfView.PlacementMode.NOTE)
                nuiMode = PlacementMode.NOTE;
            if (docViewMode == DocPdfView.PlacementMode.TEXT)
                nuiMode = PlacementMode.TEXT;
            if (docViewMode == DocPdfView.PlacementMode.CALLOUT)
                nuiMode = PlacementMode.CALLOUT;
            if (docViewMode == DocPdfView.PlacementMode.CARET)
                nuiMode = PlacementMode.CARET;
            if (docViewMode == DocPdfView.PlacementMode.STAMP)
                nuiMode = PlacementMode.STAMP;
            if (docViewMode == DocPdfView.PlacementMode.LINK)
                nuiMode = PlacementMode.LINK;
            if (docViewMode == DocPdfView.PlacementMode.ATTACHMENT)
                nuiMode = PlacementMode.ATTACHMENT;
        }
        return nuiMode;
    }

    /**
     * HIGHLIGHT, SQUIGGLE, UNDERLINE and STRIKETHROUGH each go to their own toggle method, NONE
     * goes to setTextModeOff, and a null mode falls through every branch and changes nothing.
     */
    public void setTextMode(TextMode mode)
    {
        if (mode == TextMode.HIGHLIGHT)
            toggleTextHighlightMode();
        else if (mode == TextMode.SQUIGGLE)
            toggleTextSquigglyMode();
        else if (mode == TextMode.UNDERLINE)
            toggleTextUnderlineMode();
        else if (mode == TextMode.STRIKETHROUGH)
            toggleTextStrikeThroughMode();
        else if (mode == TextMode.NONE)
            setTextModeOff();
    }

    /**
     * The checks run in a fixed order, so if more than one mode reported on, the earliest in this
     * list (highlight first) would be returned.
     */
    public TextMode getTextMode()
    {
        if (isTextHighlightModeOn())
            return TextMode.HIGHLIGHT;
        if (isTextSquigglyModeOn())
            return TextMode.SQUIGGLE;
        if (isTextUnderlineModeOn())
            return TextMode.UNDERLINE;
        if (isTextStrikeThroughModeOn())
            return TextMode.STRIKETHROUGH;
        return TextMode.NONE;
    }

    public enum TextMode
    {
        NONE,
        HIGHLIGHT,
        SQUIGGLE,
        UNDERLINE,
        STRIKETHROUGH
    }

    /**
     * The result arrives only through cb; when there is no view, no document or no page for
     * pageNumber, cb is never called, so callers must not wait on it unconditionally.
     */
    public void getStructuredText(int pageNumber, final MuPDFPage.StructuredTextResult cb)
    {
        if (docView() != null)
        {
            MuPDFDoc doc = (MuPDFDoc) docView().getDoc();
            if (doc != null)
            {
                MuPDFPage lastPage = (MuPDFPage) doc.getPage(pageNumber, null);
                if (lastPage != null)
                    lastPage.getStructuredText(cb);
            }
        }
    }

    /**
     * Returns 0 when there is no view or no selected annotation, so 0 cannot be told apart from an
     * annotation whose type is 0.
     */
    public int getSelectedAnnotationType()
    {
        if (docView() != null)
        {
            MuPDFDoc doc = (MuPDFDoc) docView().getDoc();
            MuPDFAnnotation annot = doc.getSelectedAnnotation();
            if (annot != null)
                return annot.getType();
        }
        return 0;
    }

    /**
     * True only when a view exists, an annotation is selected and its type equals 1.
     */
    public boolean isSelectionLink()
    {
        NUIDocViewPdf dv = docView();
        if (dv != null)
        {
            MuPDFDoc doc = (MuPDFDoc) docView().getDoc();
            MuPDFAnnotation annot = doc.getSelectedAnnotation();
            if (annot != null && annot.getType() == 1)
                return true;
        }
        return false;
    }

    /**
     * Like the other getSelected* readers, falls back to 0 with no selection, which is the same
     * value as a fully transparent black colour.
     */
    public int getSelectedAnnotationFillColor()
    {
        if (docView() != null)
        {
            MuPDFDoc doc = (MuPDFDoc) docView().getDoc();
            MuPDFAnnotation annot = doc.getSelectedAnnotation();
            if (annot != null)
                return annot.getFillColor();
        }
        return 0;
    }

    /**
     * Returns null, not an empty array, when there is no view or no selected annotation.
     */
    public int[] getSelectedAnnotLineEndingStyles()
    {
        if (docView() != null)
        {
            MuPDFDoc doc = (MuPDFDoc) docView().getDoc();
            MuPDFAnnotation annot = doc.getSelectedAnnotation();
            if (annot != null)
                return annot.getLineEndingStyles();
        }
        return null;
    }

    public int getSelectedAnnotationStrokeColor()
    {
        if (docView() != null)
        {
            MuPDFDoc doc = (MuPDFDoc) docView().getDoc();
            MuPDFAnnotation annot = doc.getSelectedAnnotation();
            if (annot != null)
                return annot.getStrokeColor();
        }
        return 0;
    }

    public int getSelectedAnnotationLineWidth()
    {
        if (docView() != null)
        {
            MuPDFDoc doc = (MuPDFDoc) docView().getDoc();
            MuPDFAnnotation annot = doc.getSelectedAnnotation();
            if (annot != null)
                return annot.getLineWidth();
        }
        return 0;
    }

    public void updateSelectedLinkDestination()
    {
        if (docView() != null)
            docView().updateSelectedLinkDestination();
    }

    public void setTextHighlightColor(Integer color)
    {
        if (docView() != null)
        {
            MuPDFDoc doc = (MuPDFDoc) docView().getDoc();
            doc.setTextHighlightColor(color);
        }
    }

    /**
     * A null task, a missing view or a missing document makes the call a silent no-op; otherwise
     * the task is wrapped in a Worker.Task whose work() step is empty, so the caller's Runnable
     * only runs as the run() step, queued behind any earlier Worker tasks.
     */
    public void scheduleWorkerTask(final Runnable task)
    {
        if (task == null)
            return;

        if (docView() == null)
            return;

        MuPDFDoc doc = (MuPDFDoc) docView().getDoc();
        if (doc == null)
            return;

        // Queuing through the document's Worker keeps this task ordered after annotation edits
        // already added by the methods below.
        doc.getWorker().add(new Worker.Task()
        {
            @Override
            public void work()
            {
            }

            @Override
            public void run()
            {
                task.run();
            }
        });

    }

    /**
     * Shared lookup for the keyword methods; null means no view, no document, or no page at that
     * number.
     */
    private MuPDFPage getPage(int pageNumber)
    {
        if (docView() == null)
            return null;
        MuPDFDoc doc = (MuPDFDoc) docView().getDoc();
        if (doc == null)
            return null;
        return (MuPDFPage) doc.getPage(pageNumber, null);
    }

    /**
     * Returns null when the page cannot be found; otherwise the page's own keyword lookup decides
     * the result.
     */
    public String[] getPageKeywords(int pageNumber, String key)
    {
        MuPDFPage page = getPage(pageNumber);
        if (page == null)
            return null;
        return page.getKeywords(key);
    }

    /**
     * False when the page cannot be found; otherwise the page's setKeywords result is passed
     * through.
     */
    public boolean setPageKeywords(int pageNumber, String key, String[] values)
    {
        MuPDFPage page = getPage(pageNumber);
        if (page == null)
            return false;
        return page.setKeywords(key, values);
    }

    public boolean deletePageKeywords(int pageNumber, String key)
    {
        MuPDFPage page = getPage(pageNumber);
        if (page == null)
            return false;
        return page.deleteKeywords(key);
    }

    /**
     * The count taken before the request is compared with the count inside the completion
     * Runnable, so the new annotation can be picked out. Without a view, cb is called at once with
     * null, on the caller's own stack rather than later.
     */
    public void createPolyLineAnnotation(int pageNum, Point[] pts, float lineWidth, int argbColorValue, int alpha, final OnAnnotationCreated cb)
    {
        NUIDocViewPdf dv = docView();
        if (dv != null)
        {
            MuPDFDoc doc = (MuPDFDoc) dv.getDoc();
            final MuPDFPage page = (MuPDFPage) doc.getPage(pageNum, null);
            // Converts the integer points to SOPoint with a zero third coordinate, keeping their
            // order.
            SOPoint[] sOPoints = toPointF(pts);
            // Must be read before createPolyLineAnnotation is queued, or the new annotation could
            // already be counted and getJustCreatedAnnot would see no increase.
            final int numBefore = page.countAnnotations();
            doc.createPolyLineAnnotation(pageNum, sOPoints, lineWidth, argbColorValue, alpha,
                    new Runnable()
                    {
                        public void run()
                        {
                            MuPDFAnnotation just = getJustCreatedAnnot(page, numBefore);
                            if (cb != null)
                                cb.onResult(just);
                        }
                    });

        }
        else if (cb != null)
            cb.onResult(null);
    }

    /**
     * Same pattern as createPolyLineAnnotation; the integer Rect edges are copied into a RectF,
     * and fillColor may be null as an Integer.
     */
    public void createFreeTextAnnotation(int pageNum, Rect rect, float fontSize, int argbColorValue, String fontName, String text, Integer fillColor, final OnAnnotationCreated cb)
    {
        NUIDocViewPdf dv = docView();
        if (dv != null)
        {
            MuPDFDoc doc = (MuPDFDoc) dv.getDoc();
            final MuPDFPage page = (MuPDFPage) doc.getPage(pageNum, null);
            RectF rectF = new RectF(rect.left, rect.top, rect.right, rect.bottom);
            final int numBefore = page.countAnnotations();
            doc.createFreeTextAt(rectF, pageNum, fontSize, argbColorValue, fontName, text, fillColor,
                    new Runnable() {
                        public void run() {
                            MuPDFAnnotation just = getJustCreatedAnnot(page, numBefore);
                            if (cb != null)
                                cb.onResult(just);
                        }
                    });

        }
        else if (cb != null)
            cb.onResult(null);
    }

    /**
     * Queues the change on the Worker: work() sets the contents and calls update() so the
     * annotation is regenerated, then run() forces a layout of the inner document view. A null
     * annotation or a document that is not a MuPDFDoc makes this a no-op.
     */
    public void setTextAnnotationContents(final MuPDFAnnotation annot, final String contents)
    {
        if (annot == null)
            return;

        final MuPDFDoc doc = getMupdfDoc();
        if (doc == null)
            return;

        doc.getWorker().add(new Worker.Task()
        {
            @Override
            public void work()
            {
                annot.setContents(contents);
                annot.update();
            }

            @Override
            public void run()
            {
                docView().getDocView().forceLayout();
            }
        });
    }

    /**
     * Assumes a new annotation is appended at the end of the page's list. Example: numBefore 3 and
     * numAfter 4 returns getAnnotation(3); if the count is unchanged, or rose by two because
     * another edit landed too, null is returned rather than guessing.
     */
    private MuPDFAnnotation getJustCreatedAnnot(MuPDFPage page, int numBefore)
    {
        if (page != null)
        {
            // see if a new annotation has been added
            int numAfter = page.countAnnotations();
            if (numAfter == numBefore+1)
            {
                return page.getAnnotation(numAfter-1);
            }
        }
        return null;
    }

    /**
     * Reads the current default appearance first so its colour is kept while only the font name
     * and size are replaced; update() then regenerates the annotation before run() forces a
     * layout.
     */
    public void setTextAnnotationFont(final MuPDFAnnotation annot, final String fontName, final int fontSize)
    {
        if (annot == null)
            return;

        final MuPDFDoc doc = getMupdfDoc();
        if (doc == null)
            return;

        doc.getWorker().add(new Worker.Task()
        {
            @Override
            public void work()
            {
                DefaultAppearance da = annot.getPDFAnnotation().getDefaultAppearance();
                annot.getPDFAnnotation().setDefaultAppearance(fontName, fontSize, da.color);
                annot.update();
            }

            @Override
            public void run()
            {
                docView().getDocView().forceLayout();
            }
        });
    }

    /**
     * Places a bitmap stamp with its top-left corner at topLeft, in the same units as the page
     * bounds, shrinking it only when it would run past the right or bottom edge. No callback is
     * offered, and nothing happens without a view.
     */
    public void createStampAnnotation(int pageNum, Point topLeft, Bitmap bitmap)
    {
        NUIDocViewPdf dv = docView();
        if (dv != null)
        {
            MuPDFDoc doc = (MuPDFDoc) dv.getDoc();
            MuPDFPage page = (MuPDFPage) doc.getPage(pageNum, null);
            PDFPage pdf = (PDFPage) page.getPage();

            float width = bitmap.getWidth();
            float height = bitmap.getHeight();

            com.artifex.mupdf.fitz.Rect fbounds = pdf.getBounds();
            float pageWidth = fbounds.x1 - fbounds.x0;
            float pageHeight = fbounds.y1 - fbounds.y0;
            // The ratio uses the far edge of the image, not just its size. Example: page 612x792,
            // topLeft (100,100), bitmap 800x400 gives min(612/900, 792/500) = min(0.68, 1.584) =
            // 0.68.
            float scale = Math.min(pageWidth / (topLeft.x + width), pageHeight / (topLeft.y + height));

            // only scale down to fit on the page
            // if the image dimensions would take it off the page.
            if (scale <= 1)
            {
                // slight margin around edges
                scale *= 0.9f;
                // Continuing the example, 0.68 times 0.9 is 0.612, so the stamp becomes about
                // 489.6 by 244.8 and ends near x 589.6, inside 612; a ratio above 1 leaves the
                // bitmap at its own size, while exactly 1 still gets the margin.
                width *= scale;
                height *= scale;
            }

            doc.createStampAnnotation(pageNum, new RectF(topLeft.x, topLeft.y, topLeft.x + width, topLeft.y + height), bitmap);
        }
    }

    /**
     * Same count-before and compare-after pattern as the other creation calls; the Rect becomes a
     * RectF and is passed to the document's square-annotation call along with stroke, fill and
     * opacity.
     */
    public void createRectangleAnnotation(int pageNum, Rect rect, float lineWidth, int strokeColor, int fillColor, int opacity, final OnAnnotationCreated cb)
    {
        NUIDocViewPdf dv = docView();
        if (dv != null)
        {
            MuPDFDoc doc = (MuPDFDoc) dv.getDoc();
            final MuPDFPage page = (MuPDFPage) doc.getPage(pageNum, null);
            RectF rectF = new RectF(rect.left, rect.top, rect.right, rect.bottom);
            final int numBefore = page.countAnnotations();
            doc.createSquareAnnotation(pageNum, rectF, lineWidth, strokeColor, fillColor, opacity,
                    new Runnable()
                    {
                        public void run()
                        {
                            MuPDFAnnotation just = getJustCreatedAnnot(page, numBefore);
                            if (cb != null)
                                cb.onResult(just);
                        }
                    });

        }
        else if (cb != null)
            cb.onResult(null);
    }

    /**
     * Polygon version of the same pattern; points pass through toPointF before being queued.
     */
    public void createPolygonAnnotation(int pageNum, Point[] pts, float lineWidth, int strokeColor, int fillColor, int opacity, final OnAnnotationCreated cb)
    {
        NUIDocViewPdf dv = docView();
        if (dv != null)
        {
            MuPDFDoc doc = (MuPDFDoc) dv.getDoc();
            final MuPDFPage page = (MuPDFPage) doc.getPage(pageNum, null);
            SOPoint[] pointFast = toPointF(pts);
            final int numBefore = page.countAnnotations();
            doc.createPolygonAnnotation(pageNum, pointFast, lineWidth, strokeColor, fillColor, opacity,
                    new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            MuPDFAnnotation just = getJustCreatedAnnot(page, numBefore);
                            if (cb != null)
                                cb.onResult(just);
                        }
                    });

        }
        else if (cb != null)
            cb.onResult(null);
    }

    /**
     * Circle version of the same pattern, with the circle given by its bounding Rect.
     */
    public void createCircleAnnotation(int pageNum, Rect rect, float lineWidth, int strokeColor, int fillColor, int opacity, final OnAnnotationCreated cb)
    {
        NUIDocViewPdf dv = docView();
        if (dv != null)
        {
            MuPDFDoc doc = (MuPDFDoc) dv.getDoc();
            final MuPDFPage page = (MuPDFPage) doc.getPage(pageNum, null);
            RectF rectF = new RectF(rect.left, rect.top, rect.right, rect.bottom);
            final int numBefore = page.countAnnotations();
            doc.createCircleAnnotation(pageNum, rectF, lineWidth, strokeColor, fillColor, opacity,
                    new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            MuPDFAnnotation just = getJustCreatedAnnot(page, numBefore);
                            if (cb != null)
                                cb.onResult(just);
                        }
                    });

        }
        else if (cb != null)
            cb.onResult(null);
    }

    /**
     * The selected annotation is captured when this is called, so a selection change before the
     * Worker reaches work() still restyles the original annotation. Nothing is queued when there
     * is no view or no selection.
     */
    public void setSelectedAnnotStyleAttributes(final int strokeColor, final int fillColor, final int opacity, final float lineWidth, final int startStyle, final int endStyle)
    {
        NUIDocViewPdf dv = docView();
        if (dv != null)
        {
            final MuPDFDoc doc = (MuPDFDoc) dv.getDoc();
            final MuPDFAnnotation annot = doc.getSelectedAnnotation();
            if (annot != null)
            {
                doc.getWorker().add(new Worker.Task()
                {
                    @Override
                    public void work()
                    {
                        annot.setStyleAttributes(strokeColor, fillColor, opacity, lineWidth, startStyle, endStyle);

                        // update the whole page rather than just the annotation
                        annot.getPage().update();
                    }

                    @Override
                    public void run()
                    {
                        // After the whole page was updated in work(), the view re-renders and is
                        // told the selection changed so any controls showing the style can
                        // refresh.
                        DocPdfView dv = docView().getPdfDocView();
                        dv.triggerRender();
                        docView().onSelectionChanged();
                    }
                });
            }
        }
    }

    /**
     * Uses mDocView directly rather than docView(), casting its inner view to DocPdfView before
     * asking it to save note data.
     */
    public void saveNoteData()
    {
        if (mDocView == null)
            return;

        DocPdfView docView = (DocPdfView) mDocView.getDocView();
        if (docView != null)
            docView.saveNoteData();
    }

    /**
     * The four Rect edges are copied in left, top, right, bottom order into a fitz Rect inside
     * work(), then update() regenerates the annotation and run() forces a layout. A missing view,
     * annotation, rectangle or document ends the call with nothing queued.
     */
    public void setAnnotationRect(final MuPDFAnnotation annot, final Rect rectF)
    {
        if (docView() == null)
            return;

        if (annot == null || rectF == null)
            return;

        final MuPDFDoc doc = (MuPDFDoc) docView().getDoc();
        if (doc == null)
            return;

        doc.getWorker().add(new Worker.Task()
        {
            @Override
            public void work()
            {
                com.artifex.mupdf.fitz.Rect fzRect = new com.artifex.mupdf.fitz.Rect(rectF.left, rectF.top, rectF.right, rectF.bottom);
                annot.setRect(fzRect);
                annot.update();
            }

            @Override
            public void run()
            {
                docView().getDocView().forceLayout();
            }
        });
    }

    /**
     * Asks the page for the index of a selectable annotation at pt; a negative index means none
     * was hit and gives null, otherwise that annotation is fetched by index.
     */
    public MuPDFAnnotation getAnnotationAt(int pageNum, Point pt)
    {
        if (docView() == null)
            return null;

        MuPDFDoc doc = (MuPDFDoc) docView().getDoc();
        MuPDFPage page = (MuPDFPage) doc.getPage(pageNum, null);
        int index = page.findSelectableAnnotAtPoint(pt, -1);
        if (index < 0)
            return null;

        MuPDFAnnotation annot = page.getAnnotation(index);
        return annot;
    }

    /**
     * Same Worker pattern as setTextAnnotationContents, changing the stroke colour before
     * update().
     */
    public void setAnnotationStrokeColor(final MuPDFAnnotation annot, final int color)
    {
        if (annot == null)
            return;

        final MuPDFDoc doc = getMupdfDoc();
        if (doc == null)
            return;

        doc.getWorker().add(new Worker.Task()
        {
            @Override
            public void work()
            {
                annot.setStrokeColor(color);
                annot.update();
            }

            @Override
            public void run()
            {
                docView().getDocView().forceLayout();
            }
        });
    }

    /**
     * Same Worker pattern, changing the fill colour before update().
     */
    public void setAnnotationFillColor(final MuPDFAnnotation annot, final int color)
    {
        if (annot == null)
            return;

        final MuPDFDoc doc = getMupdfDoc();
        if (doc == null)
            return;

        doc.getWorker().add(new Worker.Task()
        {
            @Override
            public void work()
            {
                annot.setFillColor(color);
                annot.update();
            }

            @Override
            public void run()
            {
                docView().getDocView().forceLayout();
            }
        });
    }

    /**
     * Returns the document only when a view exists, it has a document, and that document is a
     * MuPDFDoc; any other case gives null so callers can stop early.
     */
    private MuPDFDoc getMupdfDoc()
    {
        if (docView() == null)
            return null;

        if (docView().getDoc() == null)
            return null;

        if (!(docView().getDoc() instanceof MuPDFDoc))
            return null;

        return (MuPDFDoc) docView().getDoc();
    }

    /**
     * Needs both a MuPDFDoc and mDocView; the completion Runnable refreshes the page-number text
     * so the new label shows once the document has applied it.
     */
    @Override
    public void setPageLabels(int page, int style, String prefix, int start)
    {
        final MuPDFDoc doc = getMupdfDoc();
        if (doc == null)
            return;

        if (mDocView == null)
            return;

        doc.setPageLabels(page, style, prefix, start, new Runnable() {
            @Override
            public void run()
            {
                mDocView.setPageNumberText();
            }
        });

    }

    /**
     * Mirror of setPageLabels: removes the labels for the given page, then refreshes the
     * page-number text in the completion Runnable.
     */
    @Override
    public void deletePageLabels(int page)
    {
        final MuPDFDoc doc = getMupdfDoc();
        if (doc == null)
            return;

        if (mDocView == null)
            return;

        doc.deletePageLabels(page, new Runnable() {
            @Override
            public void run()
            {
                mDocView.setPageNumberText();
            }
        });
    }

    /**
     * Builds an array of the same length as the input, one SOPoint per Point, with the third
     * constructor argument set to 0; an empty input gives an empty array.
     */
    private SOPoint[] toPointF(Point[] points)
    {
        SOPoint[] pointFS = new SOPoint[points.length];
        for (int i = 0; i < points.length; i++)
            pointFS[i] = new SOPoint(points[i].x, points[i].y, 0);
        return pointFS;
    }

    /**
     * Ten consecutive codes from 0 to 9, the same int kind that getSelectedAnnotLineEndingStyles
     * returns and setSelectedAnnotStyleAttributes takes as startStyle and endStyle.
     */
    public static final int LINE_ENDING_NONE = 0;
    public static final int LINE_ENDING_SQUARE = 1;
    public static final int LINE_ENDING_CIRCLE = 2;
    public static final int LINE_ENDING_DIAMOND = 3;
    public static final int LINE_ENDING_OPEN_ARROW = 4;
    public static final int LINE_ENDING_CLOSED_ARROW = 5;
    public static final int LINE_ENDING_BUTT = 6;
    public static final int LINE_ENDING_R_OPEN_ARROW = 7;
    public static final int LINE_ENDING_R_CLOSED_ARROW = 8;
    public static final int LINE_ENDING_SLASH = 9;
}
