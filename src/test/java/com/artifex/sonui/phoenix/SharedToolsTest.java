package com.artifex.sonui.phoenix;

import static com.artifex.sonui.phoenix.DefaultOfficeUIActivityTest.find;
import static com.artifex.sonui.phoenix.ExcelRibbonsTest.drawn;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.artifex.mupdf.fitz.PDFAnnotation;
import com.artifex.solib.ArDkLib;
import com.artifex.solib.ConfigOptions;
import com.artifex.solib.MuPDFDoc;
import com.artifex.solib.SODoc;
import com.artifex.sonui.editor.DocumentView;
import com.artifex.sonui.editor.NUIDocView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The editor UI's tools that every document type shares, used as DefaultOfficeUIActivity joins them. */
@RunWith(RobolectricTestRunner.class)
public class SharedToolsTest {
    private final DefaultOfficeUIActivityTest phoenix = new DefaultOfficeUIActivityTest();
    @Rule
    public TemporaryFolder tmp = phoenix.tmp;

    @After
    public void defaultConfig() {
        ArDkLib.setAppConfigOptions(new ConfigOptions());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T in(Activity a, int parent, int id) {
        return (T) a.findViewById(parent).findViewById(id);
    }

    private static String text(Activity a, int parent, int id) {
        return ((TextView) in(a, parent, id)).getText().toString();
    }

    private static void click(Activity a, int parent, int id) {
        in(a, parent, id).performClick();
        idle();
    }

    /** The user moves the seek bar to the progress by the arrow keys. */
    private static void seek(SeekBar bar, int progress) {
        for (int i = 0; i < 100 && bar.getProgress() != progress; i++) {
            int key = bar.getProgress() < progress ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT;
            bar.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        idle();
    }

    private static final String WORD = "application/msword";

    /** A letter of three pages, each longer than the screen. */
    private DefaultOfficeUIActivity letter() throws Exception {
        StringBuilder b = new StringBuilder();
        for (String page : new String[]{"One", "Two", "Three reader"}) {
            for (int i = 1; i <= 30; i++)
                b.append(page).append(" line ").append(i).append('\n');
            b.append('\f');
        }
        return phoenix.view("letter.docx", WORD, b.toString().getBytes());
    }

    private static String read(Uri uri) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The chooser started for a share, and the intent it offers. */
    private static Intent shared(Activity a) {
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void moreMenuWritesOrHandsOnTheDocumentAsTheConfigAllows() throws Exception {
        DefaultOfficeUIActivity a = phoenix.view("letter.docx", WORD, "Dear reader,\nthe text.".getBytes());
        a.findViewById(R.id.buttonMore).performClick();
        idle();
        assertFalse(a.findViewById(R.id.menu_btn_save).isEnabled());
        assertEquals(View.GONE, a.findViewById(R.id.menu_btn_pdf_export_as).getVisibility());
        click(a, R.id.menuOptionsScrollView, R.id.menu_btn_share);
        Intent send = shared(a);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Dear reader,\nthe text.", read(send.getParcelableExtra(Intent.EXTRA_STREAM)));
        a.findViewById(R.id.buttonMore).performClick();

        find(a, "reader");
        a.findViewById(R.id.buttonToggleEditRibbon).performClick();
        click(a, R.id.editRibbon, R.id.buttonDelete);
        // A share leaves the edits unsaved: back asks about them.
        a.findViewById(R.id.buttonMore).performClick();
        click(a, R.id.menuOptionsScrollView, R.id.menu_btn_share);
        shared(a);
        a.findViewById(R.id.buttonMore).performClick();
        a.onBackPressed(); // closes the search panel
        a.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        ask.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        a.findViewById(R.id.buttonMore).performClick();
        idle();
        String edited = "Dear ,\nthe text.";
        assertEquals(View.VISIBLE, a.findViewById(R.id.menuOptionsScrollView).getVisibility());
        assertTrue(a.findViewById(R.id.menu_btn_save).isEnabled());

        click(a, R.id.menuOptionsScrollView, R.id.menu_btn_save);
        assertEquals(edited, new String(Files.readAllBytes(new File(tmp.getRoot(), "letter.docx").toPath())));

        click(a, R.id.menuOptionsScrollView, R.id.menu_btn_save_pdf);
        Intent create = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("application/pdf", create.getType());
        File pdf = new File(tmp.getRoot(), "letter.pdf");
        shadowOf(a).receiveResult(create, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        idle();
        assertEquals(edited, new String(Files.readAllBytes(pdf.toPath())));

        click(a, R.id.menuOptionsScrollView, R.id.menu_btn_share_as_pdf);
        send = shared(a);
        assertEquals("application/pdf", send.getType());
        assertEquals(edited, read(send.getParcelableExtra(Intent.EXTRA_STREAM)));

        click(a, R.id.menuOptionsScrollView, R.id.menu_btn_open_in);
        Intent view = shared(a);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(edited, read(view.getData()));

        click(a, R.id.menuOptionsScrollView, R.id.menu_btn_print);
        File printed = new File(a.getCacheDir(), "print/letter - printed.pdf");
        assertEquals(edited, new String(Files.readAllBytes(printed.toPath())));
        assertEquals(a.getString(R.string.phoenix_ui_print_complete), ShadowToast.getTextOfLatestToast());

        // What the configuration doesn't allow is not offered.
        ConfigOptions config = new ConfigOptions();
        config.setSaveAsEnabled(false);
        config.setSaveAsPdfEnabled(false);
        config.setShareEnabled(false);
        config.setOpenInEnabled(false);
        ArDkLib.setAppConfigOptions(config);
        a = phoenix.view("notes.docx", WORD, "Notes".getBytes());
        a.findViewById(R.id.buttonMore).performClick();
        idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.menu_btn_save).getVisibility());
        assertFalse(a.findViewById(R.id.menu_btn_save).isEnabled());
        for (int id : new int[]{R.id.menu_btn_save_as, R.id.menu_btn_save_pdf, R.id.menu_btn_share, R.id.menu_btn_open_in})
            assertEquals(View.GONE, a.findViewById(id).getVisibility());
    }

    @Test
    public void searchGoesForwardAndBackAndSaysWhenNothingMatches() throws Exception {
        DefaultOfficeUIActivity a = letter();
        TextView page = a.findViewById(R.id.pageIndication);
        a.findViewById(R.id.buttonFind).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.searchFragment).getVisibility());
        assertFalse(a.findViewById(R.id.search_next_btn).isEnabled());

        ((EditText) a.findViewById(R.id.searchInput)).setText("line 7");
        click(a, R.id.searchFragment, R.id.search_next_btn);
        click(a, R.id.searchFragment, R.id.search_next_btn);
        assertEquals("2 / 3", page.getText().toString());
        assertEquals("line 7", ((DocumentView) a.findViewById(R.id.doc_view)).getSelectedText());
        click(a, R.id.searchFragment, R.id.search_previous_btn);
        assertEquals("1 / 3", page.getText().toString());

        ((EditText) a.findViewById(R.id.searchInput)).setText("nowhere");
        click(a, R.id.searchFragment, R.id.search_next_btn);
        assertEquals("\"nowhere\" was not found", ShadowToast.getTextOfLatestToast());
        assertEquals("1 / 3", page.getText().toString());

        click(a, R.id.searchFragment, R.id.search_close_button);
        assertEquals(View.GONE, a.findViewById(R.id.searchFragment).getVisibility());
    }

    @Test
    public void pageListInfoButtonJumpsAndFooterPageText() throws Exception {
        DefaultOfficeUIActivity a = letter();
        DocumentView dv = a.findViewById(R.id.doc_view);
        TextView page = a.findViewById(R.id.pageIndication);
        assertEquals("1 / 3", page.getText().toString());

        click(a, R.id.footer, R.id.buttonThumbnailer);
        assertTrue(dv.isPageListVisible());
        assertTrue(DefaultOfficeUIActivityTest.texts(a).contains("3 / 3"));
        click(a, R.id.footer, R.id.buttonThumbnailer);
        assertFalse(dv.isPageListVisible());

        a.findViewById(R.id.info_button).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.pages_view_info_options_container).getVisibility());
        View previous = a.findViewById(R.id.info_btn_previous_page), next = a.findViewById(R.id.info_btn_next_page);
        a.findViewById(R.id.info_btn_last_page).performClick();
        idle();
        assertEquals("3 / 3", page.getText().toString());
        assertTrue(previous.isEnabled());
        assertFalse(next.isEnabled());
        previous.performClick();
        idle();
        assertEquals("1 / 3", page.getText().toString());
        assertTrue(next.isEnabled());
        next.performClick();
        idle();
        assertEquals("3 / 3", page.getText().toString());
        a.findViewById(R.id.info_btn_first_page).performClick();
        idle();
        assertEquals("1 / 3", page.getText().toString());
    }

    @Test
    public void footerUndoAndRedoTakeBackAndRedoAnEdit() throws Exception {
        DefaultOfficeUIActivity a = letter();
        View undo = in(a, R.id.footer, R.id.buttonUndo), redo = in(a, R.id.footer, R.id.buttonRedo);
        assertFalse(undo.isEnabled());
        find(a, "reader");
        a.findViewById(R.id.buttonToggleEditRibbon).performClick();
        click(a, R.id.editRibbon, R.id.buttonDelete);
        assertTrue(DefaultOfficeUIActivityTest.texts(a).contains("Three  line 1"));
        assertTrue(undo.isEnabled());
        assertFalse(redo.isEnabled());

        undo.performClick();
        idle();
        assertTrue(DefaultOfficeUIActivityTest.texts(a).contains("Three reader line 1"));
        assertTrue(redo.isEnabled());
        redo.performClick();
        idle();
        assertTrue(DefaultOfficeUIActivityTest.texts(a).contains("Three  line 1"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void styleFormatterStylesTheLineToolAsItsPreviewShows() throws Exception {
        DefaultOfficeUIActivity a = phoenix.view("paper.pdf", "application/pdf", "PDF line one\nPDF line two".getBytes());
        a.findViewById(R.id.buttonToggleEditRibbon).performClick();
        a.findViewById(R.id.buttonDrawTool).performLongClick();
        a.findViewById(R.id.drawingTool_B).performClick();
        click(a, R.id.editRibbon, R.id.styleFormatter);
        int sheet = R.id.styleFormatterFragmentContainer;
        assertEquals(View.VISIBLE, a.findViewById(sheet).getVisibility());
        assertEquals("Line", text(a, sheet, R.id.toolTitle));

        click(a, sheet, R.id.buttonLineColor);
        click(a, R.id.colorChooserFragment, R.id.buttonPaletteColor0_3);
        click(a, R.id.colorChooserFragment, R.id.buttonOkay);
        click(a, sheet, R.id.buttonIncreaseLineThickness);
        assertEquals("2.5pt", text(a, sheet, R.id.lineThickness));
        SeekBar opacity = in(a, sheet, R.id.seekBar_A);
        assertEquals("100%", text(a, sheet, R.id.opacityValue));
        assertEquals(100 - 10, opacity.getProgress());
        seek(opacity, 55 - 10);
        assertEquals("55%", text(a, sheet, R.id.opacityValue));
        click(a, sheet, R.id.buttonLineStyleEnd);
        click(a, R.id.lineEndingChooserFragment, R.id.styleFormatterListCell_5);
        assertEquals(View.INVISIBLE, a.findViewById(R.id.lineEndingChooserFragment).getVisibility());

        // The preview's line, across its middle, is in the colour chosen, faded by the opacity.
        View preview = in(a, sheet, R.id.previewGrid);
        Bitmap shot = drawn(preview);
        int middle = shot.getPixel(preview.getWidth() / 2, preview.getHeight() / 2);
        assertTrue(Integer.toHexString(middle), Color.green(middle) > Color.red(middle) + 30
                && Color.green(middle) > Color.blue(middle) + 30 && Color.red(middle) > 0x38 + 30);

        click(a, sheet, R.id.buttonOkay);
        assertEquals(View.INVISIBLE, a.findViewById(sheet).getVisibility());

        // A line drawn now has that style.
        View page = a.findViewById(R.id.doc_view);
        int[] at = new int[2];
        page.getLocationOnScreen(at);
        long t = SystemClock.uptimeMillis();
        float x = at[0] + 60, y = at[1] + 60;
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + 100, y + 40, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x + 100, y + 40, 0));
        a.findViewById(R.id.buttonDrawTool).performClick();
        for (int i = 0; i < 50 && ((MuPDFDoc) NUIDocView.currentNUIDocView().getDoc()).getSelectedAnnotation() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        PDFAnnotation line = ((MuPDFDoc) NUIDocView.currentNUIDocView().getDoc()).getSelectedAnnotation().getPDFAnnotation();
        assertEquals(PDFAnnotation.TYPE_LINE, line.getType());
        assertArrayEquals(new float[]{0x38 / 255f, 0x8e / 255f, 0x3c / 255f}, line.getColor(), 0.002f);
        assertEquals(2.5f, line.getBorder(), 0);
        assertEquals(Math.round(55 * 2.55) / 255f, line.getOpacity(), 0.002f);
        assertArrayEquals(new int[]{0, 8}, line.getLineEndingStyles());
    }

    @Test
    public void lineTypeChooserSetsTheSelectedShapesLineType() throws Exception {
        DefaultOfficeUIActivity a = phoenix.view("deck.pptx",
                "application/vnd.openxmlformats-officedocument.presentationml.presentation", "Slide one".getBytes());
        a.findViewById(R.id.buttonToggleDrawInsertRibbon).performClick();
        a.findViewById(R.id.buttonShapeTool).performClick();
        a.findViewById(R.id.shapeToolA).performClick();
        idle();
        View formatterButton = in(a, R.id.drawInsertRibbon, R.id.styleFormatter);
        assertTrue(formatterButton.isEnabled());
        formatterButton.performClick();
        idle();
        int sheet = R.id.styleFormatterFragmentContainer;
        click(a, sheet, R.id.buttonLineType);
        assertEquals(View.VISIBLE, a.findViewById(R.id.lineTypeChooserFragment).getVisibility());
        click(a, R.id.lineTypeChooserFragment, R.id.cell_d);
        assertEquals(View.INVISIBLE, a.findViewById(R.id.lineTypeChooserFragment).getVisibility());
        click(a, sheet, R.id.buttonDecreaseLineThickness);
        click(a, sheet, R.id.buttonOkay);

        SODoc doc = (SODoc) NUIDocView.currentNUIDocView().getDoc();
        assertEquals(3, doc.getSelectionLineType());
        assertEquals(1.5f, doc.getSelectionLineWidth(), 0);
    }
}
