package com.artifex.sonui.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;

import com.artifex.mupdf.fitz.PDFAnnotation;
import com.artifex.solib.MuPDFAnnotation;
import com.artifex.solib.MuPDFDoc;
import com.artifex.solib.MuPDFPage;
import com.artifex.solib.Worker;
import com.artifex.sonui.editor.drawtool.LineDrawTool;
import com.artifex.sonui.editor.placementtool.NotePlacementTool;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PdfEditingTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Lets the document's worker finish what it was given, then runs what it handed to the main thread. */
    private static void drain(MuPDFDoc doc) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        doc.getWorker().add(new Worker.Task() {
            public void work() { done.countDown(); }
            public void run() { }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MuPDFDoc doc() {
        return new MuPDFDoc("/tmp/a.pdf", "page one\fpage two\fpage three".getBytes());
    }

    @Test
    public void pageLabelsAndAnnotationsGoThroughTheDocument() throws Exception {
        File file = tmp.newFile("report.pdf");
        Files.write(file.toPath(), "Summary\fFigures\fTables\fIndex".getBytes());
        DocumentViewPdf view = new DocumentViewPdf(activity);
        view.start(Uri.fromFile(file), 0, false);
        shadowOf(Looper.getMainLooper()).idle();
        MuPDFDoc doc = (MuPDFDoc) view.mDocView.getDoc();

        view.setPageLabels(1, DocumentViewPdf.PAGE_LABEL_ROMAN_LC, "p-", 1);
        view.setPageLabels(3, DocumentViewPdf.PAGE_LABEL_ALPHA_UC, "", 27);
        drain(doc);
        assertEquals("1", doc.getPageLabel(0));
        assertEquals("p-ii", doc.getPageLabel(2));
        assertEquals("AA", doc.getPageLabel(3));
        view.deletePageLabels(1);
        drain(doc);
        assertEquals("3", doc.getPageLabel(2));

        List<MuPDFAnnotation> results = new ArrayList<>();
        view.createRectangleAnnotation(2, new Rect(10, 20, 110, 70), 2, Color.RED, 0, 255, results::add);
        drain(doc);
        // The callback hears null at once and the new annotation once it is made.
        MuPDFAnnotation made = results.get(results.size() - 1);
        assertEquals(PDFAnnotation.TYPE_SQUARE, made.getType());
        assertEquals(made, view.getAnnotationAt(2, new Point(60, 40)));
        assertNull(view.getAnnotationAt(2, new Point(200, 200)));

        view.setAnnotationStrokeColor(made, Color.BLUE);
        drain(doc);
        assertEquals(Color.BLUE, made.getStrokeColor());
        doc.undo();
        assertEquals(Color.RED, made.getStrokeColor());
    }

    @Test
    public void lineToolDrawsALineOntoThePageAndSelectsIt() throws Exception {
        MuPDFDoc doc = doc();
        DocMuPdfPageView page = new DocMuPdfPageView(activity, doc, 1);
        LineDrawTool tool = new LineDrawTool(Color.RED, 200, 3, DocumentViewPdf.LINE_ENDING_NONE, DocumentViewPdf.LINE_ENDING_OPEN_ARROW);
        tool.startDraw(page, new Point(10, 20));
        tool.continueDraw(new Point(40, 60));
        tool.continueDraw(new Point(100, 200));
        tool.endDraw();
        // A press with no move makes no line.
        tool.startDraw(page, new Point(300, 300));
        tool.endDraw();
        assertTrue(tool.hasNotSaved());
        tool.end();
        drain(doc);

        MuPDFPage pdfPage = (MuPDFPage) page.getPage();
        assertEquals(1, pdfPage.countAnnotations());
        MuPDFAnnotation line = pdfPage.getAnnotation(0);
        assertEquals(PDFAnnotation.TYPE_LINE, line.getType());
        assertEquals(3, line.getLineWidth());
        assertEquals(DocumentViewPdf.LINE_ENDING_OPEN_ARROW, line.getLineEndingStyles()[1]);
        assertEquals(100, line.getPDFAnnotation().getVertices()[1].x, 0);
        assertEquals(line, doc.getSelectedAnnotation());
        assertTrue(doc.getHasBeenModified());
        assertFalse(tool.hasNotSaved());
    }

    @Test
    public void notePlacementToolPutsANoteWhereTappedAndLeavesTheMode() throws Exception {
        MuPDFDoc doc = doc();
        DocMuPdfPageView page = new DocMuPdfPageView(activity, doc, 0);
        NotePlacementTool tool = new NotePlacementTool();
        tool.onTapped(page, new PointF(30, 40));
        drain(doc);

        MuPDFPage pdfPage = (MuPDFPage) page.getPage();
        assertEquals(1, pdfPage.countAnnotations());
        assertEquals(PDFAnnotation.TYPE_TEXT, pdfPage.getAnnotation(0).getType());
        assertEquals(0, pdfPage.findSelectableAnnotAtPoint(new Point(35, 45), -1));
        assertEquals(pdfPage.getAnnotation(0), doc.getSelectedAnnotation());
        assertFalse(tool.stayInMode());
        assertFalse(tool.canCreateWithDrag());
    }
}
