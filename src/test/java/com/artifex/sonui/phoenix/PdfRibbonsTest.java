package com.artifex.sonui.phoenix;

import static com.artifex.sonui.phoenix.ExcelRibbonsTest.drawn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.SeekBar;
import android.widget.TextView;

import com.artifex.sonui.phoenix.pdf.SelectImageDialog;

import com.artifex.mupdf.fitz.PDFAnnotation;
import com.artifex.solib.MuPDFAnnotation;
import com.artifex.solib.MuPDFDoc;
import com.artifex.solib.MuPDFPage;
import com.artifex.solib.Worker;
import com.artifex.sonui.editor.DocPageView;
import com.artifex.sonui.editor.NUIDocView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The PDF ribbons' tools, each clicked as a user would in DefaultOfficeUIActivity, read back from the document. */
@RunWith(RobolectricTestRunner.class)
public class PdfRibbonsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static final int PALETTE_0_0 = com.artifex.sonui.editor.resources.R.color.sodk_editor_mui_picker_palette_color_0_0;

    private DefaultOfficeUIActivity activity;

    private File open(String text) throws Exception {
        File file = tmp.newFile("paper.pdf");
        Files.write(file.toPath(), text.getBytes());
        return open(file);
    }

    private File open(File file) throws Exception {
        activity = Robolectric.buildActivity(DefaultOfficeUIActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(file))).setup().get();
        idle();
        return file;
    }

    private MuPDFDoc doc() {
        return (MuPDFDoc) NUIDocView.currentNUIDocView().getDoc();
    }

    /** Lets the document's worker and the main thread finish what they were given. */
    private void idle() throws InterruptedException {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (NUIDocView.currentNUIDocView() == null || doc() == null)
                continue;
            CountDownLatch done = new CountDownLatch(1);
            doc().getWorker().add(new Worker.Task() {
                public void work() { done.countDown(); }
                public void run() { }
            });
            assertTrue(done.await(5, TimeUnit.SECONDS));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private View button(int ribbon, int id) {
        return activity.findViewById(ribbon).findViewById(id);
    }

    private void click(int ribbon, int id) throws InterruptedException {
        assertTrue(button(ribbon, id).performClick());
        idle();
    }

    /** Where the first page (or its line of text) is on the screen. */
    private Rect pageRect(int... line) {
        List<DocPageView> pages = new ArrayList<>();
        find(activity.getWindow().getDecorView(), pages);
        View v = line.length > 0 ? pages.get(0).getChildAt(line[0]) : pages.get(0);
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    private static void find(View v, List<DocPageView> out) {
        if (v instanceof DocPageView)
            out.add((DocPageView) v);
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                find(((ViewGroup) v).getChildAt(i), out);
    }

    /** A finger put down at the first point (screen), moved to the others and lifted. */
    private void drag(int... xy) throws InterruptedException {
        touch(false, xy);
    }

    /** The same, held down first (a long press). */
    private void touch(boolean hold, int... xy) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        View root = activity.getWindow().getDecorView();
        for (int i = 0; i < xy.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, xy[i], xy[i + 1], 0));
            if (hold && i == 0)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + xy.length, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
        // The next touch comes later than a double tap would.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idle();
    }

    /** Two quick taps at the screen point. */
    private void doubleTap(int x, int y) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        View root = activity.getWindow().getDecorView();
        for (int i = 0; i < 2; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t + 100 * i, t + 100 * i, MotionEvent.ACTION_DOWN, x, y, 0));
            root.dispatchTouchEvent(MotionEvent.obtain(t + 100 * i, t + 100 * i + 10, MotionEvent.ACTION_UP, x, y, 0));
        }
        idle();
    }

    /** Runs the main thread until the condition holds (the app's other threads may have to get there first). */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Picks the placement tool from the placement tools' menu and taps the page with it. */
    private void place(int tool, int x, int y) throws InterruptedException {
        assertTrue(button(R.id.editRibbon, R.id.buttonPlacementTool).performLongClick());
        click(R.id.placementToolsFragmentContainer, tool);
        drag(x, y);
    }

    /** Answers the link selector's question with a web address. */
    private void web(String address) throws InterruptedException {
        ShadowDialog.getLatestDialog().findViewById(R.id.link_dialog_choice_web).performClick();
        until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.link_dialog_web_input) != null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.link_dialog_web_input)).setText(address);
        ShadowDialog.getLatestDialog().findViewById(R.id.web_dialog_ok).performClick();
    }

    /** Chooses the opacity, in percent, in the style formatter (and the palette's line colour, when one is given). */
    private void opacity(int percent, int... lineColor) throws InterruptedException {
        click(R.id.editRibbon, R.id.styleFormatter);
        for (int palette : lineColor) {
            click(R.id.styleFormatterFragmentContainer, R.id.buttonLineColor);
            click(R.id.colorChooserFragment, palette);
            click(R.id.colorChooserFragment, R.id.buttonOkay);
        }
        ((SeekBar) activity.findViewById(R.id.seekBar_A)).setProgress(percent - 10);
        click(R.id.styleFormatterFragmentContainer, R.id.buttonOkay);
    }

    private List<Integer> types(int page) {
        MuPDFPage p = (MuPDFPage) doc().getPage(page, null);
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < p.countAnnotations(); i++)
            out.add(p.getAnnotation(i).getType());
        return out;
    }

    @Test
    public void drawingToolsDrawTheirShapesOnThePageAndTheStyleFormatterDeleteUndoAndRedoWorkOnTheSelection() throws Exception {
        open("A first line\nA second line\nA third line");
        click(R.id.buttonToggleEditRibbon, R.id.buttonToggleEditRibbon);
        Rect page = pageRect();
        int x = page.left + 20, y = page.top + 10;
        // The draw button draws with the pen; each shape of the drawing tools' menu is chosen in turn (a long press
        // opens the menu), and a shape is saved when the next tool is chosen.
        click(R.id.editRibbon, R.id.buttonDrawTool);
        drag(x, y, x + 30, y + 20, x + 60, y + 5);
        int[] tools = {R.id.drawingTool_B, R.id.drawingTool_C, R.id.drawingTool_D, R.id.drawingTool_E, R.id.drawingTool_F};
        for (int tool : tools) {
            assertTrue(button(R.id.editRibbon, R.id.buttonDrawTool).performLongClick());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.drawingToolsFragmentContainer).getVisibility());
            click(R.id.drawingToolsFragmentContainer, tool);
            drag(x, y, x + 40, y + 30);
        }
        click(R.id.editRibbon, R.id.buttonDrawTool);
        assertEquals(List.of(PDFAnnotation.TYPE_INK, PDFAnnotation.TYPE_LINE, PDFAnnotation.TYPE_SQUARE,
                PDFAnnotation.TYPE_CIRCLE, PDFAnnotation.TYPE_POLYGON, PDFAnnotation.TYPE_POLY_LINE), types(0));

        // A tap selects the topmost shape; the style formatter shows its style and gives it a thicker line.
        drag(x + 20, y + 15);
        MuPDFAnnotation selected = doc().getSelectedAnnotation();
        int width = selected.getLineWidth();
        click(R.id.editRibbon, R.id.styleFormatter);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.styleFormatterFragmentContainer).getVisibility());
        click(R.id.styleFormatterFragmentContainer, R.id.buttonIncreaseLineThickness);
        click(R.id.styleFormatterFragmentContainer, R.id.buttonIncreaseLineThickness);
        click(R.id.styleFormatterFragmentContainer, R.id.buttonOkay);
        assertEquals(width + 1, selected.getLineWidth());
        // At 20% opacity, the formatter shows 20% again, and restyling keeps it.
        opacity(20);
        click(R.id.editRibbon, R.id.styleFormatter);
        assertEquals("20%", ((TextView) activity.findViewById(R.id.opacityValue)).getText().toString());
        click(R.id.styleFormatterFragmentContainer, R.id.buttonIncreaseLineThickness);
        click(R.id.styleFormatterFragmentContainer, R.id.buttonOkay);
        assertEquals(0.2f, selected.getPDFAnnotation().getOpacity(), 0.005f);

        click(R.id.editRibbon, R.id.buttonDelete);
        assertEquals(5, types(0).size());
        click(R.id.editRibbon, R.id.buttonUndo);
        assertEquals(6, types(0).size());
        click(R.id.editRibbon, R.id.buttonRedo);
        assertEquals(5, types(0).size());
        // A note placed later takes its own colour, not the one drawn or styled with.
        place(R.id.placementTool_A, x + 150, y + 150);
        assertEquals(Color.BLACK & 0xffffff, ((MuPDFPage) doc().getPage(0, null)).getAnnotation(5).getStrokeColor() & 0xffffff);
    }

    @Test
    public void aPolygonIsOneAnnotationOfTheTappedPointsThatADoubleTapEnds() throws Exception {
        open("A first line\nA second line\nA third line");
        click(R.id.buttonToggleEditRibbon, R.id.buttonToggleEditRibbon);
        Rect page = pageRect();
        int x = page.left + 20, y = page.top + 10;
        assertTrue(button(R.id.editRibbon, R.id.buttonDrawTool).performLongClick());
        click(R.id.drawingToolsFragmentContainer, R.id.drawingTool_E);
        drag(x, y);
        drag(x + 60, y);
        doubleTap(x + 30, y + 40);
        // The next press starts another polygon.
        drag(x, y + 60);
        doubleTap(x + 40, y + 60);
        click(R.id.editRibbon, R.id.buttonDrawTool);
        assertEquals(List.of(PDFAnnotation.TYPE_POLYGON, PDFAnnotation.TYPE_POLYGON), types(0));
        MuPDFPage p = (MuPDFPage) doc().getPage(0, null);
        assertEquals(3, p.getAnnotation(0).getPDFAnnotation().getVertices().length);
        assertEquals(2, p.getAnnotation(1).getPDFAnnotation().getVertices().length);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void placementToolsPutANoteATextBoxACalloutACaretALinkAnAttachmentAndAStampWhereTapped() throws Exception {
        open("1\n2\n3\n4\n5\n6\n7\n8\n9");
        click(R.id.buttonToggleEditRibbon, R.id.buttonToggleEditRibbon);
        Rect page = pageRect();
        int x = page.left + 20, y = page.top + 10;
        place(R.id.placementTool_A, x, y);
        place(R.id.placementTool_B, x, y + 40);
        place(R.id.placementTool_C, x + 100, y);
        // The caret at the opacity and line colour chosen for it; the note keeps its own colour.
        assertTrue(button(R.id.editRibbon, R.id.buttonPlacementTool).performLongClick());
        click(R.id.placementToolsFragmentContainer, R.id.placementTool_D);
        opacity(30, R.id.buttonPaletteColor0_0);
        drag(x + 100, y + 40);
        assertEquals(List.of(PDFAnnotation.TYPE_TEXT, PDFAnnotation.TYPE_FREE_TEXT, PDFAnnotation.TYPE_FREE_TEXT,
                PDFAnnotation.TYPE_CARET), types(0));
        assertEquals(0.3f, ((MuPDFPage) doc().getPage(0, null)).getAnnotation(3).getPDFAnnotation().getOpacity(), 0.005f);
        assertEquals(activity.getColor(PALETTE_0_0) & 0xffffff,
                ((MuPDFPage) doc().getPage(0, null)).getAnnotation(3).getStrokeColor() & 0xffffff);
        assertEquals(Color.BLACK, ((MuPDFPage) doc().getPage(0, null)).getAnnotation(0).getStrokeColor());
        assertEquals(2, ((MuPDFPage) doc().getPage(0, null)).getAnnotation(2).getPDFAnnotation().getCalloutLine().length);
        // A link to a web address.
        place(R.id.placementTool_G, x, y + 80);
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        web("https://example.com/a");
        until(() -> types(0).size() == 5);
        // A file attached from the system's chooser.
        File data = tmp.newFile("data.csv");
        Files.write(data.toPath(), "a,b".getBytes());
        place(R.id.placementTool_F, x, y + 120);
        until(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(data)));
        until(() -> types(0).size() == 6);
        // A stamp of the chooser's, which shows them all.
        place(R.id.placementTool_E, x, y + 160);
        until(() -> activity.getSupportFragmentManager().findFragmentByTag("SelectImageDialog") != null);
        SelectImageDialog chooser = (SelectImageDialog) activity.getSupportFragmentManager().findFragmentByTag("SelectImageDialog");
        View stamp = chooser.requireView().findViewById(R.id.buttonStampL);
        assertTrue(stamp.getGlobalVisibleRect(new Rect()));
        stamp.performClick();
        idle();

        assertEquals(List.of(PDFAnnotation.TYPE_LINK, PDFAnnotation.TYPE_FILE_ATTACHMENT, PDFAnnotation.TYPE_STAMP),
                types(0).subList(4, 7));
        // The stamp's green picture shows at the opacity chosen, the white page through it.
        int shown = drawn(activity.getWindow().getDecorView()).getPixel(x + 8, y + 170);
        assertTrue(Color.red(shown) > 150 && Color.green(shown) > Color.red(shown));
    }

    @Test
    public void textToolsMarkUpTheLinesDraggedOver() throws Exception {
        open("First line\nSecond line\nThird line\nFourth line");
        click(R.id.buttonToggleEditRibbon, R.id.buttonToggleEditRibbon);
        int[] tools = {R.id.textTool_A, R.id.textTool_B, R.id.textTool_C, R.id.textTool_D};
        for (int i = 0; i < tools.length; i++) {
            assertTrue(button(R.id.editRibbon, R.id.buttonTextTool).performLongClick());
            click(R.id.textToolsFragmentContainer, tools[i]);
            Rect line = pageRect(i);
            drag(line.left + 5, line.centerY(), line.left + 40, line.centerY());
        }
        assertEquals(List.of(PDFAnnotation.TYPE_HIGHLIGHT, PDFAnnotation.TYPE_UNDERLINE, PDFAnnotation.TYPE_SQUIGGLY,
                PDFAnnotation.TYPE_STRIKE_OUT), types(0));
        MuPDFPage page = (MuPDFPage) doc().getPage(0, null);
        assertEquals("Third line", page.getAnnotation(2).getPDFAnnotation().getContents());
        // A highlight is at 0.4 until an opacity is chosen, then at that, and in the line colour chosen.
        assertEquals(0.4f, page.getAnnotation(0).getPDFAnnotation().getOpacity(), 0.005f);
        assertTrue(button(R.id.editRibbon, R.id.buttonTextTool).performLongClick());
        click(R.id.textToolsFragmentContainer, R.id.textTool_A);
        opacity(80, R.id.buttonPaletteColor0_0);
        Rect line = pageRect(0);
        drag(line.left + 5, line.centerY(), line.left + 40, line.centerY());
        assertEquals(0.8f, page.getAnnotation(4).getPDFAnnotation().getOpacity(), 0.005f);
        assertEquals(activity.getColor(PALETTE_0_0) & 0xffffff, page.getAnnotation(4).getFillColor() & 0xffffff);
        // The text button turns the last text tool off, and a drag scrolls again.
        click(R.id.editRibbon, R.id.buttonTextTool);
        drag(line.left + 5, line.centerY(), line.left + 40, line.centerY());
        assertEquals(5, types(0).size());
    }

    /** Whether the page marks the line as selected, at its right, past its text. */
    private boolean marked(int line) {
        Bitmap shot = drawn(activity.getWindow().getDecorView());
        return shot.getPixel(pageRect(line).right - 10, pageRect(line).centerY()) != Color.WHITE;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void redactionsMarkTextAndAreasThatApplyingOrASecureSaveTakesOut() throws Exception {
        File file = open("Name: Jane\nSecret: 42\nPublic text");
        click(R.id.buttonToggleRedactionsRibbon, R.id.buttonToggleRedactionsRibbon);
        // A long press selects a line, which shows marked and which redact text marks.
        Rect line = pageRect(1);
        assertFalse(marked(1));
        touch(true, line.left + 5, line.centerY());
        assertEquals("Secret: 42", doc().getSelectedText());
        assertTrue(marked(1));
        assertFalse(marked(2));
        click(R.id.redactionsRibbon, R.id.buttonRedactText);
        // Marking areas: a drag over the first line marks it; the mark is selected.
        click(R.id.redactionsRibbon, R.id.buttonRedactArea);
        assertTrue(button(R.id.redactionsRibbon, R.id.buttonRedactArea).isSelected());
        line = pageRect(0);
        drag(line.left, line.top + 2, line.left + 80, line.bottom - 2);
        click(R.id.redactionsRibbon, R.id.buttonRedactArea);
        assertEquals(List.of(PDFAnnotation.TYPE_REDACT, PDFAnnotation.TYPE_REDACT), types(0));
        assertEquals("Name: Jane", doc().getSelectedAnnotation().getPDFAnnotation().getContents());
        click(R.id.redactionsRibbon, R.id.buttonDelete);
        assertEquals(1, types(0).size());
        click(R.id.redactionsRibbon, R.id.buttonUndo);
        click(R.id.redactionsRibbon, R.id.buttonRedo);
        click(R.id.redactionsRibbon, R.id.buttonUndo);
        assertEquals(2, types(0).size());

        click(R.id.redactionsRibbon, R.id.buttonApplyRedactions);
        assertEquals("█████ ████\n███████ ██\nPublic text",
                doc().getPages()[0]);
        assertEquals(0, types(0).size());
        click(R.id.redactionsRibbon, R.id.buttonUndo);
        assertEquals("Name: Jane\nSecret: 42\nPublic text", doc().getPages()[0]);
        // A secure save takes the marked text out and saves the document.
        click(R.id.redactionsRibbon, R.id.buttonSecureSave);
        assertEquals(doc().getPages()[0] + "", new String(Files.readAllBytes(file.toPath())));
        assertFalse(new String(Files.readAllBytes(file.toPath())).contains("42"));
    }

    @Test
    public void theAuthorsNameSignsESignaturesAndDigitalSignaturesWhichTheSignatureButtonsGoThrough() throws Exception {
        open("Contract\nSigned below\n\n\n");
        // The author's name, typed into the menu's field.
        click(R.id.buttonMore, R.id.buttonMore);
        EditText author = activity.findViewById(R.id.editAuthorName);
        author.setText("Jane Doe");
        author.onEditorAction(EditorInfo.IME_ACTION_DONE);
        click(R.id.backgroundBlockerView, R.id.backgroundBlockerView);
        click(R.id.buttonToggleSignatureRibbon, R.id.buttonToggleSignatureRibbon);
        assertFalse(button(R.id.signaturesRibbon, R.id.buttonNextSignature).isEnabled());
        Rect page = pageRect();
        int x = page.left + 20, y = page.top + 10;
        for (int i = 0; i < 2; i++) {
            click(R.id.signaturesRibbon, R.id.buttonESignatures);
            assertTrue(button(R.id.signaturesRibbon, R.id.buttonESignatures).isSelected());
            drag(x, y + 50 * i);
        }
        assertFalse(button(R.id.signaturesRibbon, R.id.buttonESignatures).isSelected());
        assertTrue(button(R.id.signaturesRibbon, R.id.buttonNextSignature).isEnabled());
        MuPDFPage first = (MuPDFPage) doc().getPage(0, null);
        assertEquals("Jane Doe", first.getAnnotation(1).getPDFAnnotation().getContents());
        click(R.id.signaturesRibbon, R.id.buttonNextSignature);
        assertEquals(first.getAnnotation(0), doc().getSelectedAnnotation());
        click(R.id.signaturesRibbon, R.id.buttonNextSignature);
        click(R.id.signaturesRibbon, R.id.buttonNextSignature);
        click(R.id.signaturesRibbon, R.id.buttonPreviousSignature);
        assertEquals(first.getAnnotation(1), doc().getSelectedAnnotation());
        click(R.id.signaturesRibbon, R.id.buttonDelete);
        assertEquals(List.of(PDFAnnotation.TYPE_WIDGET), types(0));
        click(R.id.signaturesRibbon, R.id.buttonUndo);
        assertEquals(2, types(0).size());
        click(R.id.signaturesRibbon, R.id.buttonRedo);
        assertEquals(1, types(0).size());

        // A digital signature: the signed document is saved as a file the user chooses, and shown from there.
        click(R.id.signaturesRibbon, R.id.buttonDigitalSignatures);
        drag(x, y + 100);
        Intent save = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, save.getAction());
        assertEquals("paper (signed).pdf", save.getStringExtra(Intent.EXTRA_TITLE));
        File signed = new File(tmp.getRoot(), "signed.pdf");
        MuPDFDoc unsigned = doc();
        shadowOf(activity).receiveResult(save, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(signed)));
        idle();
        assertTrue(new String(Files.readAllBytes(signed.toPath())).startsWith("Contract\nSigned below\n\n\n\u001e"));
        assertEquals("signed.pdf", ((TextView) activity.findViewById(R.id.footer).findViewById(R.id.fileName)).getText().toString());
        // The handler shows the saved copy, which holds both signatures.
        assertTrue(doc() != unsigned);
        assertEquals(2, doc().getSignatureCount());
    }

    @Test
    public void inkAHighlightANoteAndAnESignatureSavedAreThereWhenTheFileOpensAgain() throws Exception {
        File file = open("Contract\nSigned below\n\n\n");
        click(R.id.buttonToggleEditRibbon, R.id.buttonToggleEditRibbon);
        Rect page = pageRect();
        int x = page.left + 20, y = page.top + 10;
        click(R.id.editRibbon, R.id.buttonDrawTool);
        drag(x, y + 60, x + 30, y + 80);
        click(R.id.editRibbon, R.id.buttonDrawTool);
        assertTrue(button(R.id.editRibbon, R.id.buttonTextTool).performLongClick());
        click(R.id.textToolsFragmentContainer, R.id.textTool_A);
        Rect line = pageRect(0);
        drag(line.left + 5, line.centerY(), line.left + 40, line.centerY());
        click(R.id.editRibbon, R.id.buttonTextTool);
        place(R.id.placementTool_A, x + 100, y + 60);
        click(R.id.buttonToggleSignatureRibbon, R.id.buttonToggleSignatureRibbon);
        click(R.id.signaturesRibbon, R.id.buttonESignatures);
        drag(x, y + 100);
        assertEquals(List.of(PDFAnnotation.TYPE_INK, PDFAnnotation.TYPE_HIGHLIGHT, PDFAnnotation.TYPE_TEXT,
                PDFAnnotation.TYPE_WIDGET), types(0));
        int highlight = ((MuPDFPage) doc().getPage(0, null)).getAnnotation(1).getFillColor();

        // Back asks, Save saves the file, which opens again with them.
        activity.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
        open(file);
        assertEquals(List.of(PDFAnnotation.TYPE_INK, PDFAnnotation.TYPE_HIGHLIGHT, PDFAnnotation.TYPE_TEXT,
                PDFAnnotation.TYPE_WIDGET), types(0));
        MuPDFPage reopened = (MuPDFPage) doc().getPage(0, null);
        assertEquals("Contract", reopened.getAnnotation(1).getPDFAnnotation().getContents());
        assertEquals(highlight, reopened.getAnnotation(1).getFillColor());
        assertEquals(2, reopened.getAnnotation(0).getPDFAnnotation().getVertices().length);
    }

    @Test
    public void theTableOfContentsListsThePagesAndGoesToTheOneChosen() throws Exception {
        String lines = "\n.".repeat(12);
        open("Introduction" + lines + "\fMethods" + lines + "\fResults" + lines);
        TextView shown = activity.findViewById(R.id.footer).findViewById(R.id.pageIndication);
        assertEquals("1 / 3", shown.getText().toString());
        assertTrue(activity.findViewById(R.id.buttonTOC).isEnabled());
        click(R.id.buttonTOC, R.id.buttonTOC);
        AlertDialog toc = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter entries = toc.getListView().getAdapter();
        assertEquals(List.of("Introduction", "Methods", "Results"), List.of(entries.getItem(0), entries.getItem(1), entries.getItem(2)));
        shadowOf(toc).clickOnItem(1);
        idle();
        assertEquals("2 / 3", shown.getText().toString());
    }

    @Test
    public void theCalloutDeletesOrStylesTheSelectedShapeCopiesSelectedTextAndTheInfoButtonChangesALinksAddress() throws Exception {
        open("1\n2\n3\n4\n5\n6\n7\n8");
        click(R.id.buttonToggleEditRibbon, R.id.buttonToggleEditRibbon);
        View callout = activity.findViewById(R.id.calloutWidget);
        assertEquals(View.INVISIBLE, callout.getVisibility());
        Rect page = pageRect();
        int x = page.left + 20, y = page.top + 10;
        // A rectangle, selected when drawn: B opens and closes the style formatter, A deletes it.
        assertTrue(button(R.id.editRibbon, R.id.buttonDrawTool).performLongClick());
        click(R.id.drawingToolsFragmentContainer, R.id.drawingTool_C);
        drag(x, y, x + 40, y + 30);
        click(R.id.editRibbon, R.id.buttonDrawTool);
        assertEquals(View.VISIBLE, callout.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.calloutWidgetButtonB).getVisibility());
        click(R.id.calloutWidget, R.id.calloutWidgetButtonB);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.styleFormatterFragmentContainer).getVisibility());
        click(R.id.calloutWidget, R.id.calloutWidgetButtonB);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.styleFormatterFragmentContainer).getVisibility());
        click(R.id.calloutWidget, R.id.calloutWidgetButtonA);
        assertEquals(0, types(0).size());
        assertEquals(View.INVISIBLE, callout.getVisibility());

        // Selected text: A copies it to the system's clipboard (the app registers no clipboard of its own here).
        Rect line = pageRect(2);
        touch(true, line.left + 5, line.centerY());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.calloutWidgetButtonB).getVisibility());
        click(R.id.calloutWidget, R.id.calloutWidgetButtonA);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("3", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.phoenix_ui_msg_text_copied_to_clipboard), ShadowToast.getTextOfLatestToast());
        // A tap off the selection drops it, and the callout with it.
        line = pageRect(5);
        drag(line.left + 5, line.centerY());
        assertNull(doc().getSelectedText());
        assertEquals(View.INVISIBLE, callout.getVisibility());

        // A link, selected when made: the info button asks for its new address.
        place(R.id.placementTool_G, x, y + 150);
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        web("https://example.com/a");
        until(() -> doc().getSelectedAnnotation() != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.infoWidget).getVisibility());
        click(R.id.infoWidget, R.id.infoWidgetButton);
        until(() -> ShadowDialog.getLatestDialog().isShowing());
        web("https://example.com/b");
        PDFAnnotation link = doc().getSelectedAnnotation().getPDFAnnotation();
        until(() -> "https://example.com/b".equals(link.getURI()));
    }
}
