package com.artifex.sonui.phoenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.artifex.solib.SODoc;
import com.artifex.solib.SODoc.HorizontalAlignment;
import com.artifex.solib.SODoc.VerticalAlignment;
import com.artifex.sonui.editor.DocumentViewXls;

import kankan.wheel.widget.WheelView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The Excel ribbons, each tool clicked as the user would and its effect read back from the sheet. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExcelRibbonsTest {
    private final DefaultOfficeUIActivityTest phoenix = new DefaultOfficeUIActivityTest();
    @Rule
    public TemporaryFolder tmp = phoenix.tmp;

    private DefaultOfficeUIActivity a;
    private DocumentViewXls sheet;
    private SODoc doc;

    private void open(String text) throws Exception {
        open("sheet.xlsx", text.getBytes(StandardCharsets.UTF_8));
    }

    private void open(String name, byte[] bytes) throws Exception {
        a = phoenix.view(name, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", bytes);
        sheet = view(R.id.doc_view);
        doc = (SODoc) sheet.getDocView().getDoc();
    }

    /** Runs what the app posted, and lays out and draws the next frame. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The view with the id that the user sees (ribbons and dialogs share ids), else the first with it. */
    @SuppressWarnings("unchecked")
    private <T extends View> T view(int id) {
        View v = shown(a.getWindow().getDecorView(), id);
        return (T) (v != null ? v : a.findViewById(id));
    }

    private static View shown(View v, int id) {
        if (!v.isShown())
            return null;
        if (v.getId() == id)
            return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), id);
            if (found != null)
                return found;
        }
        return null;
    }

    /** A click on a view that the user can reach. */
    private void click(int id) {
        View v = view(id);
        assertTrue(a.getResources().getResourceEntryName(id), v.isShown() && v.isEnabled());
        v.performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private boolean shown(int id) {
        return view(id).isShown();
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        idle();
    }

    /** Drags a wheel until the item wanted is in its middle. */
    private void spin(int id, int item) {
        WheelView wheel = view(id);
        int[] at = new int[2];
        wheel.getLocationOnScreen(at);
        float x = at[0] + wheel.getWidth() / 2f, y = at[1] + wheel.getHeight() / 2f;
        touch(MotionEvent.ACTION_DOWN, x, y);
        for (int i = 0; wheel.getCurrentItem() != item; i++) {
            assertTrue(a.getResources().getResourceEntryName(id) + " at " + wheel.getCurrentItem(), i < 1000);
            touch(MotionEvent.ACTION_MOVE, x, y += wheel.getCurrentItem() < item ? -2 : 2);
        }
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** The view as it draws itself. */
    static Bitmap drawn(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    /** The contrast ratio of the two colours that most of the view's pixels have, as drawn. */
    private static double contrast(View v) {
        Bitmap b = drawn(v);
        Map<Integer, Integer> counts = new HashMap<>();
        for (int x = 0; x < b.getWidth(); x++)
            for (int y = 0; y < b.getHeight(); y++)
                counts.merge(b.getPixel(x, y), 1, Integer::sum);
        List<Integer> colours = new ArrayList<>(counts.keySet());
        colours.sort((c, d) -> counts.get(d) - counts.get(c));
        double l1 = Color.luminance(colours.get(0)) + 0.05, l2 = Color.luminance(colours.get(1)) + 0.05;
        return Math.max(l1, l2) / Math.min(l1, l2);
    }

    private static TextView find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text))
            return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null)
                return found;
        }
        return null;
    }

    /** Drags on the sheet from one cell to another: each is a row's line and a column's character in it. */
    private void selectCells(String line, int from, String toLine, int to) {
        float[] start = cellPoint(line, from), end = cellPoint(toLine, to);
        touch(MotionEvent.ACTION_DOWN, start[0], start[1]);
        touch(MotionEvent.ACTION_MOVE, end[0], end[1]);
        touch(MotionEvent.ACTION_UP, end[0], end[1]);
    }

    private float[] cellPoint(String line, int character) {
        TextView row = find(sheet, line);
        int[] at = new int[2];
        row.getLocationOnScreen(at);
        float x = (row.getLayout().getPrimaryHorizontal(character) + row.getLayout().getPrimaryHorizontal(character + 1)) / 2;
        return new float[]{at[0] + row.getTotalPaddingLeft() + x, at[1] + row.getHeight() / 2f};
    }

    /** Whether the sheet marks the character of the row's line as selected, a little below the row's top. */
    private boolean marked(String line, int character) {
        Bitmap shot = drawn(a.getWindow().getDecorView());
        int[] at = new int[2];
        find(sheet, line).getLocationOnScreen(at);
        return shot.getPixel(Math.round(cellPoint(line, character)[0]), at[1] + 2) != Color.WHITE;
    }

    /** Types the text into the field and presses Enter. */
    private void type(int id, String text) {
        EditText field = view(id);
        field.requestFocus();
        field.setText(text);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        idle();
    }

    @Test
    public void editRibbonStylesTheSelectedCell() throws Exception {
        open("a,b\n1,2");
        click(R.id.buttonToggleEditRibbon);
        click(R.id.buttonBold);
        assertTrue(doc.getSelectionIsBold());
        assertTrue(view(R.id.buttonBold).isSelected());
    }

    @Test
    public void cellToolsAddAndDeleteRowsAndColumnsAndFreezeToolsFreezePanes() throws Exception {
        open("a,b\n1,2");
        click(R.id.buttonToggleCellsRibbon);
        Object[][] tools = {
                {R.id.cellTool_A, "\na,b\n1,2"}, {R.id.cellTool_E, "a,b\n1,2"}, {R.id.cellTool_B, "a,b\n\n1,2"},
                {R.id.cellTool_C, ",a,b\n,\n,1,2"}, {R.id.cellTool_F, "a,b\n\n1,2"}, {R.id.cellTool_D, "a,,b\n,\n1,,2"}};
        for (Object[] tool : tools) {
            click(R.id.buttonAddOrRemoveCells);
            assertTrue(shown(R.id.cellToolsFragmentContainer));
            click((Integer) tool[0]);
            assertFalse(shown(R.id.cellToolsFragmentContainer));
            assertEquals(tool[1], doc.getPages()[0]);
        }
        assertTrue(DefaultOfficeUIActivityTest.texts(a).contains("a,,b"));

        // Freezing (the panes above and left of the selected cell) shows the freeze; the toggle hides it.
        selectCells("1,,2", 3, "1,,2", 3);
        int[] freezes = {R.id.freezeTool_A, R.id.freezeTool_B, R.id.freezeTool_C};
        for (int freeze : freezes) {
            click(R.id.buttonFreezeOptions);
            click(freeze);
            assertTrue(sheet.isFrozen());
            assertTrue(view(R.id.freezeEnableContainer).isSelected());
            click(R.id.freezeEnableContainer);
            assertFalse(sheet.getFreezeShown());
            assertFalse(view(R.id.freezeEnableContainer).isSelected());
            click(R.id.buttonFreezeOptions);
            click(R.id.freezeTool_D);
            assertFalse(sheet.isFrozen());
        }
    }

    @Test
    public void cellAlignmentSetsEachOfItsNinePositionsAndShowsIt() throws Exception {
        open("a,b\n1,2");
        click(R.id.buttonToggleCellsRibbon);
        click(R.id.buttonCellAlignment);
        int[] buttons = {R.id.align_top_left, R.id.align_top, R.id.align_top_right, R.id.align_left, R.id.align_center,
                R.id.align_right, R.id.align_bottom_left, R.id.align_bottom, R.id.align_bottom_right};
        VerticalAlignment[] v = {VerticalAlignment.VERTICAL_ALIGN_TOP, VerticalAlignment.VERTICAL_ALIGN_CENTER,
                VerticalAlignment.VERTICAL_ALIGN_BOTTOM};
        HorizontalAlignment[] h = {HorizontalAlignment.HORIZONTAL_ALIGN_LEFT, HorizontalAlignment.HORIZONTAL_ALIGN_CENTER,
                HorizontalAlignment.HORIZONTAL_ALIGN_RIGHT};
        for (int i = 0; i < 9; i++) {
            click(buttons[i]);
            assertEquals(v[i / 3], sheet.getSelectionVerticalAlignment());
            assertEquals(h[i % 3], sheet.getSelectionHorizontalAlignment());
            for (int j = 0; j < 9; j++)
                assertEquals(i + " " + j, i == j, view(buttons[j]).isSelected());
        }
        // The selected button's word (its shape's letters show what is behind them) reads on its shape.
        assertTrue(contrast(view(buttons[8])) >= 4.5);
        click(R.id.cancelButton);
        assertFalse(shown(R.id.cellAlignmentFragmentContainer));
    }

    @Test
    public void rowHeightAndColumnWidthStepAndSelectedCellsMerge() throws Exception {
        open("a,b\n1,2");
        click(R.id.buttonToggleCellsRibbon);
        // Sizes show in centimetres.
        assertEquals("2.54", text(R.id.cellWidth));
        assertEquals("0.51", text(R.id.cellHeight));
        click(R.id.buttonIncreaseCellWidth);
        click(R.id.buttonIncreaseCellHeight);
        assertEquals("3.81", text(R.id.cellWidth));
        assertEquals("1.78", text(R.id.cellHeight));
        click(R.id.buttonDecreaseCellWidth);
        click(R.id.buttonDecreaseCellHeight);
        assertEquals(1f, doc.getSelectedColumnWidth(), 1e-6);
        assertEquals("0.51", text(R.id.cellHeight));

        // One cell can't merge; two selected on the sheet can, and then unmerge.
        assertFalse(view(R.id.mergeCellsContainer).isEnabled());
        selectCells("a,b", 0, "a,b", 2);
        click(R.id.mergeCellsContainer);
        assertTrue(doc.getTableCellsMerged());
        assertEquals(a.getString(R.string.phoenix_ui_unmerge_cells), text(R.id.labelMergeCells));
        click(R.id.mergeCellsContainer);
        assertFalse(doc.getTableCellsMerged());
        assertEquals(a.getString(R.string.phoenix_ui_merge_cells), text(R.id.labelMergeCells));
    }

    @Test
    public void numberFormatsArePickedWithTheWheelsAndShownAgainOnReopening() throws Exception {
        open("a,b\n1,2");
        click(R.id.buttonToggleCellsRibbon);
        click(R.id.buttonNumberFormat);
        click(R.id.generalButton);
        assertEquals("General", doc.getSelectedCellFormat());
        assertFalse(shown(R.id.cellNumberFormatFragmentContainer));

        // Number: decimal places, then the separator, scientific and a negative style.
        click(R.id.buttonNumberFormat);
        click(R.id.numberButton);
        spin(R.id.number_right_wheel, 3);
        assertEquals("0.00", doc.getSelectedCellFormat());
        click(R.id.number_thousands_sep);
        click(R.id.number_scientific);
        spin(R.id.number_left_wheel, 4);
        assertEquals("#,##0.00E+00_);(#,##0.00E+00)", doc.getSelectedCellFormat());
        click(R.id.cancelButton);
        click(R.id.buttonNumberFormat);
        click(R.id.numberButton);
        assertEquals(4, ((WheelView) view(R.id.number_left_wheel)).getCurrentItem());
        assertEquals(3, ((WheelView) view(R.id.number_right_wheel)).getCurrentItem());
        click(R.id.cancelButton);

        // Currency, accounting, percentage and fraction, each picked on its wheel, from General
        // (a format with "#,##0.00" would tick the currency's decimals at once).
        click(R.id.buttonNumberFormat);
        click(R.id.generalButton);
        click(R.id.buttonNumberFormat);
        click(R.id.currencyButton);
        spin(R.id.currency_wheel, 2);
        click(R.id.currency_decimal_places);
        spin(R.id.currency_format_wheel, 3);
        assertEquals("[$£-809]#,##0.00;[Red]\\-[$£-809]#,##0.00", doc.getSelectedCellFormat());
        click(R.id.cancelButton);
        Object[][] wheels = {{R.id.accountingButton, R.id.accounting_currencies_wheel, 1, "[$$-409]#,##0.00"},
                {R.id.percentageButton, R.id.percentage_wheel, 3, "0.00%"},
                {R.id.fractionButton, R.id.fraction_cell_wheel, 4, "#\\ ?/2"}};
        for (Object[] w : wheels) {
            click(R.id.buttonNumberFormat);
            click((Integer) w[0]);
            spin((Integer) w[1], (Integer) w[2]);
            assertEquals(w[3], doc.getSelectedCellFormat());
            click(R.id.cancelButton);
        }

        // Date and time: the countries by their names, then a country's formats.
        click(R.id.buttonNumberFormat);
        click(R.id.dateTimeButton);
        WheelView countries = view(R.id.country_cell_wheel);
        assertEquals("United States", countries.getViewAdapter().getItemText(13));
        spin(R.id.country_cell_wheel, 13);
        assertEquals("m/d/yyyy", doc.getSelectedCellFormat());
        click(R.id.cancelButton);
        click(R.id.buttonNumberFormat);
        click(R.id.dateTimeButton);
        assertEquals(13, countries.getCurrentItem());
        spin(R.id.date_format_cell_wheel, 1);
        assertEquals("mmmm d, yyyy", doc.getSelectedCellFormat());
        click(R.id.cancelButton);

        // Custom: a new format typed in, then edited.
        click(R.id.buttonNumberFormat);
        click(R.id.customButton);
        click(R.id.custom_create_checkbox);
        assertTrue(shown(R.id.customEditView));
        type(R.id.custom_edit_text_view, "0.000 \"kg\"");
        assertEquals("0.000 \"kg\"", doc.getSelectedCellFormat());
        assertTrue(shown(R.id.customView));
        click(R.id.custom_edit_checkbox);
        type(R.id.custom_edit_text_view, "0.0 \"g\"");
        assertEquals("0.0 \"g\"", doc.getSelectedCellFormat());
        WheelView custom = view(R.id.custom_wheel);
        assertEquals("0.0 \"g\"", custom.getViewAdapter().getItemText(custom.getCurrentItem()).toString());
    }

    @Test
    public void formulasRibbonInsertsAutoSumAndAFormulaOfACategory() throws Exception {
        open("1,2\n3,4");
        click(R.id.buttonToggleFormulasRibbon);
        click(R.id.buttonAutoSum);
        assertEquals("=SUM(", text(R.id.fxFormula));
        assertEquals("=SUM(", doc.getSelectedCellValue());
        // A formula of a category goes into the cell selected next.
        selectCells("=SUM(,2", 6, "=SUM(,2", 6);
        click(R.id.buttonFormulaMaths);
        assertTrue(shown(R.id.formulasFragmentContainer));
        assertEquals(a.getString(R.string.phoenix_ui_formula_category_maths), text(R.id.category));
        ListView list = view(R.id.formulas);
        assertEquals("ROUND(number,digits)", list.getAdapter().getItem(1));
        list.performItemClick(list.getChildAt(1), 1, 1);
        idle();
        assertFalse(shown(R.id.formulasFragmentContainer));
        assertEquals("=ROUND(number,digits)", text(R.id.fxFormula));
        assertEquals("=SUM(,\"=ROUND(number,digits)\"\n3,4", doc.getPages()[0]);
    }

    @Test
    public void fxBarShowsTheSelectedCellsFormulaAndTheSheetItsValue() throws Exception {
        open("a,b\n1,2");
        assertEquals("a", text(R.id.fxFormula));
        type(R.id.fxFormula, "=SUM(A2:B2)");
        // The edit is kept, and the selection moves down to the next cell.
        assertEquals("=SUM(A2:B2),b\n1,2", doc.getPages()[0]);
        assertEquals("1", text(R.id.fxFormula));
        selectCells("3,b", 0, "3,b", 0);
        assertEquals("=SUM(A2:B2)", text(R.id.fxFormula));
    }

    @Test
    public void aNumberTypedKeyByKeyShowsInTheCellAndGoesInAsOneEdit() throws Exception {
        open("a,b\n1,2");
        EditText fx = view(R.id.fxFormula);
        for (int key : new int[]{KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_ENTER}) {
            if (key == KeyEvent.KEYCODE_ENTER) {
                assertTrue(DefaultOfficeUIActivityTest.texts(a).contains("42,b"));
                assertEquals(0, doc.getCurrentEdit());
            }
            fx.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            fx.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
            idle();
        }
        assertEquals("42,b\n1,2", doc.getPages()[0]);
        assertEquals(1, doc.getCurrentEdit());
    }

    @Test
    public void cutEmptiesTheSelectedCellsAndTheBlockCopiedPastesWhole() throws Exception {
        open("a,b\n1,2");
        assertTrue(marked("a,b", 0));
        assertFalse(marked("a,b", 2));
        selectCells("a,b", 0, "1,2", 2);
        assertTrue(marked("a,b", 2) && marked("1,2", 0) && marked("1,2", 2));
        click(R.id.buttonToggleEditRibbon);
        click(R.id.buttonCut);
        assertEquals(",\n,", doc.getPages()[0]);
        click(R.id.buttonPaste);
        assertEquals("a,b\n1,2", doc.getPages()[0]);
        click(R.id.buttonCopy);
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("a\tb\n1\t2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        selectCells("1,2", 2, "1,2", 2);
        click(R.id.buttonPaste);
        assertEquals("a,b\n1,a,b\n,1,2", doc.getPages()[0]);
    }

    @Test
    public void aNumberFormatAndMergedCellsSavedAreShownWhenTheSheetOpensAgain() throws Exception {
        open("a,b\n1,2");
        click(R.id.buttonToggleCellsRibbon);
        selectCells("1,2", 2, "1,2", 2);
        click(R.id.buttonNumberFormat);
        click(R.id.percentageButton);
        spin(R.id.percentage_wheel, 3);
        click(R.id.cancelButton);
        selectCells("a,b", 0, "a,b", 2);
        click(R.id.mergeCellsContainer);
        // Back asks, and Save saves the sheet as the file chosen, which opens with them.
        a.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        File saved = new File(tmp.getRoot(), "saved.xlsx");
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(saved)));
        idle();
        open("again.xlsx", Files.readAllBytes(saved.toPath()));
        click(R.id.buttonToggleCellsRibbon);
        selectCells("a,b", 0, "a,b", 2);
        assertEquals(a.getString(R.string.phoenix_ui_unmerge_cells), text(R.id.labelMergeCells));
        selectCells("1,2", 2, "1,2", 2);
        click(R.id.buttonNumberFormat);
        click(R.id.percentageButton);
        assertEquals(3, ((WheelView) view(R.id.percentage_wheel)).getCurrentItem());
    }
}
