/*
 * Creates link annotations on a PDF page and changes the targets of existing links, asking a
 * selector from Utilities for the target string on a background thread. A tap that selects no
 * existing annotation makes a link box of fixed size scaled by zoom. A drag makes one from the
 * dragged rectangle, and updateLinkDestination rewrites an annotation's target. Each path stores a
 * new LinkSelectHandler in the shared field, so cancel and canCreateWithDrag see only the most
 * recent one. Results are posted to the document view, and follow-up steps go through the
 * document's Worker queue.
 */
package com.artifex.sonui.editor.placementtool;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.artifex.solib.MuPDFAnnotation;
import com.artifex.solib.MuPDFDoc;
import com.artifex.solib.MuPDFPage;
import com.artifex.solib.Worker;
import com.artifex.sonui.editor.DocMuPdfPageView;
import com.artifex.sonui.editor.DocPdfPageView;
import com.artifex.sonui.editor.Utilities;

public class LinkPlacementTool implements PlacementTool
{
    private LinkSelectHandler handler = null;

    @Override
    public boolean stayInMode()
    {
        return true;
    }

    @Override
    public boolean canCreateWithDrag()
    {
        // Drags are refused while the latest selection thread is busy, and allowed when no handler
        // has been made yet.
        return handler == null || !handler.isRunning();
    }

    @Override
    public void cancel()
    {
        if(handler != null)
            handler.cancel();
    }

    @Override
    public void onTapped(DocPdfPageView pageView, PointF point1)
    {
        // The cast requires a MuPDF page view; if the tap selects an existing annotation, no link
        // is created.
        if(!((DocMuPdfPageView)pageView).selectAnnotation((int) point1.x, (int) point1.y))
        {
            Log.d("LinkPlacementTool", "begin create to link.");
            Rect screenRect = pageView.screenRect();
            // For example, at zoom 2.0 a tap at (50,80) gives the screen box (50,80)-(250,200).
            RectF linkRect = new RectF(point1.x, point1.y,
                    point1.x + (float)(100.0 * pageView.getZoomScale()), point1.y + (float)(60.0 * pageView.getZoomScale()));
            // keep the new link rectangle on screen
            if(screenRect.right < linkRect.right)
            {
                // For example, with screenRect.right at 200 and the box spanning 50 to 250, the
                // offset of -50 moves it to span 0 to 200.
                linkRect.offset(screenRect.right - linkRect.right, 0);
            }
            if(screenRect.bottom < linkRect.bottom)
            {
                linkRect.offset(0, screenRect.bottom - linkRect.bottom);
            }
            // The box is converted to page coordinates now, using the view geometry at the moment
            // of the tap, before the selector runs.
            RectF pageRect = pageView.screenToPage(linkRect);
            // The field lets cancel reach this handler, while the final local is what the lambda
            // reads later.
            final LinkSelectHandler selectHandler = handler = new LinkSelectHandler(Utilities.getLinkSelector(), pageView);
            handler.setPostRunnable(() ->
            {
                // A null target leaves the page unchanged.
                if(selectHandler.getUri() == null)
                    return;

                pageView.createLink(pageRect, selectHandler.getUri());
                // An empty work step and a run step that selects the newest link are queued on the
                // document worker, so the selection follows work already queued there.
                pageView.getDocView().scrollToPage(pageView.getPageNumber(), true);
                ((MuPDFDoc)pageView.getDoc()).getWorker().add(new Worker.Task()
                {
                    @Override
                    public void work() { }

                    @Override
                    public void run()
                    {
                        ((MuPDFPage)pageView.getPage()).selectLastLinkAnnot();
                    }
                });
            });
            handler.start();
        }
    }

    @Override
    public void onCreateWithDrag(DocPdfPageView pageView, PointF point1, PointF point2)
    {
        Log.d("LinkPlacementTool", "begin create to link.");
        // The dragged corners are used exactly as given and converted to page coordinates before
        // the selector runs.
        RectF pageRect = pageView.screenToPage(new RectF(point1.x, point1.y, point2.x, point2.y));
        final LinkSelectHandler selectHandler = handler = new LinkSelectHandler(Utilities.getLinkSelector(), pageView);
        handler.setPostRunnable(() ->
        {
            if(selectHandler.getUri() == null)
                return;

            pageView.createLink(pageRect, selectHandler.getUri());
            pageView.getDocView().scrollToPage(pageView.getPageNumber(), true);
            ((MuPDFDoc)pageView.getDoc()).getWorker().add(new Worker.Task()
            {
                @Override
                public void work() { }

                @Override
                public void run()
                {
                    ((MuPDFPage)pageView.getPage()).selectLastLinkAnnot();
                }
            });
        });
        handler.start();
    }

    /**
     * No new link is created here; for a non-null target, this scrolls to the page and queues the
     * annotation's target change in the task's work step.
     */
    public void updateLinkDestination(DocPdfPageView pageView, MuPDFAnnotation annotation)
    {
        final LinkSelectHandler selectHandler = handler = new LinkSelectHandler(Utilities.getLinkSelector(), pageView);
        handler.setPostRunnable(() ->
        {
            if(selectHandler.getUri() == null) {
                return;
            }
            pageView.getDocView().scrollToPage(pageView.getPageNumber(), true);
            ((MuPDFDoc)pageView.getDoc()).getWorker().add(new Worker.Task()
            {
                @Override
                public void work() {
                    annotation.updateLinkDestination(selectHandler.getUri());
                }

                @Override
                public void run() { }
            });
        });
        handler.start();
    }

    private static class LinkSelectHandler extends Thread
    {
        private final LinkSelector selector;
        private final DocPdfPageView pageView;
        private String uri;
        private boolean ran;
        private Runnable postRunnable;

        private LinkSelectHandler(LinkSelector selector, DocPdfPageView pageView)
        {
            this.selector = selector;
            this.pageView = pageView;
        }

        public void cancel()
        {
            if(selector != null)
                selector.cancel();
        }

        public String getUri()
        {
            return uri;
        }

        @Override
        public void run()
        {
            // isRunning reports true only from here until run returns, not in the gap between
            // start and this line.
            ran = true;

            if(selector == null)
            {
                Log.w("LinkTool", "Couldn't select link. because selector didn't set up.");
                ran = false;
                return;
            }

            // This blocks the thread until the selector returns the target string.
            uri = selector.doSelectLink(pageView);
            if(postRunnable != null)
                pageView.getDocView().post(postRunnable);

            // The flag is cleared after posting, so the posted runnable may still be pending when
            // isRunning turns false.
            ran = false;
        }

        public void setPostRunnable(Runnable postRunnable)
        {
            this.postRunnable = postRunnable;
        }

        public boolean isRunning()
        {
            return ran;
        }
    }

    public interface LinkSelector
    {
        String doSelectLink(DocPdfPageView pageView);

        void cancel();
    }
}
