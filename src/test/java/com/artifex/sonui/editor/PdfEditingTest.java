package com.artifex.sonui.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;

import com.artifex.mupdf.fitz.PDFAnnotation;
import com.artifex.solib.MuPDFAnnotation;
import com.artifex.solib.MuPDFDoc;
import com.artifex.solib.MuPDFPage;
import com.artifex.solib.Worker;
import com.artifex.sonui.editor.drawtool.LineDrawTool;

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
    public void annotationsGoThroughTheDocument() throws Exception {
        File file = tmp.newFile("report.pdf");
        Files.write(file.toPath(), "Summary\fFigures\fTables\fIndex".getBytes());
        DocumentViewPdf view = new DocumentViewPdf(activity);
        view.start(Uri.fromFile(file), 0, false);
        shadowOf(Looper.getMainLooper()).idle();
        MuPDFDoc doc = (MuPDFDoc) view.mDocView.getDoc();

        List<MuPDFAnnotation> results = new ArrayList<>();
        view.createRectangleAnnotation(2, new Rect(10, 20, 110, 70), 2, Color.RED, 0, 255, results::add);
        drain(doc);
        // The callback hears the new annotation once it is made, and only then.
        assertEquals(1, results.size());
        MuPDFAnnotation made = results.get(0);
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
    public void lineToolMakesNoLineFromAPressWithoutAMove() throws Exception {
        MuPDFDoc doc = doc();
        DocMuPdfPageView page = new DocMuPdfPageView(activity, doc, 1);
        LineDrawTool tool = new LineDrawTool(Color.RED, 200, 3, DocumentViewPdf.LINE_ENDING_NONE, DocumentViewPdf.LINE_ENDING_OPEN_ARROW);
        tool.startDraw(page, new Point(300, 300));
        tool.endDraw();
        tool.end();
        drain(doc);
        assertEquals(0, ((MuPDFPage) page.getPage()).countAnnotations());
    }
}
