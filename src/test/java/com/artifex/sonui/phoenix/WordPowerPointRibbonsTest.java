package com.artifex.sonui.phoenix;

import static com.artifex.sonui.phoenix.ExcelRibbonsTest.drawn;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.artifex.solib.SODoc;
import com.artifex.sonui.editor.DocView;
import com.artifex.sonui.editor.DocumentViewDoc;
import com.artifex.sonui.editor.DocumentViewOffice;
import com.artifex.sonui.editor.NUIDocView;
import com.artifex.sonui.editor.SlideShowConductorView;
import com.artifex.sonui.editor.Utilities;
import com.dalrinex.m.wrapsody.smartoffice.DataLeakHandlers;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The Word and PowerPoint ribbons: each button through its fragment, read back from the document. */
@RunWith(RobolectricTestRunner.class)
public class WordPowerPointRibbonsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static final int PALETTE_0_4 = com.artifex.sonui.editor.resources.R.color.sodk_editor_mui_picker_palette_color_0_4;
    private static final byte[] GIF = "GIF89a\1\0\1\0\200\0\0\377\377\377\0\0\0,\0\0\0\0\1\0\1\0\0\2\2D\1\0;"
            .getBytes(StandardCharsets.ISO_8859_1);
    private DefaultOfficeUIActivity activity;

    private DocumentViewOffice open(String name, String text) throws Exception {
        File file = tmp.newFile(name);
        Files.write(file.toPath(), text.getBytes());
        activity = Robolectric.buildActivity(DefaultOfficeUIActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.fromFile(file)).setClass(RuntimeEnvironment.getApplication(), DefaultOfficeUIActivity.class)).setup().get();
        idle();
        return activity.findViewById(R.id.doc_view);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view of the id inside the view of the id in (a view shown and enabled), and lets what it posted run. */
    private void click(int in, int id) {
        View v = activity.findViewById(in).findViewById(id);
        assertTrue(v.isShown() && v.isEnabled());
        assertTrue(v.performClick());
        idle();
    }

    /** Selects the text where it is found next. */
    private static void select(DocumentViewOffice doc, String text) {
        doc.searchForward(text);
        idle();
    }

    private boolean selected(int in, int id) {
        return activity.findViewById(in).findViewById(id).isSelected();
    }

    /** The shapes and pictures on the page of the open document, from back to front. */
    private static List<String> shapes(int page) {
        return ((SODoc) NUIDocView.currentNUIDocView().getDoc()).getShapes(page);
    }

    /** Inserts a picture with the button: the user picks a file, or the camera takes a photo. */
    private void insertPicture(int ribbon, int button) throws Exception {
        click(ribbon, button);
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction())) {
            Uri photo = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try (OutputStream out = activity.getContentResolver().openOutputStream(photo)) {
                out.write(GIF);
            }
            shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, null);
        } else {
            assertEquals("image/*", asked.getType());
            File picked = tmp.newFile();
            Files.write(picked.toPath(), GIF);
            shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        }
        idle();
    }

    /** Picks the palette colour in the colour chooser of the style formatter and closes the chooser. */
    private void pickColor(int palette) {
        click(R.id.colorChooserFragment, palette);
        click(R.id.colorChooserFragment, R.id.buttonOkay);
    }

    private static int drawable(View icon) {
        return shadowOf(((ImageView) icon).getDrawable()).getCreatedFromResId();
    }

    private static void frames(int ms) {
        for (int t = 0; t < ms; t += 16)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    /** The colours at the middle and near the left edge of the slide shown, a little below its top. */
    private static int[] middleAndSide(View slide) {
        Bitmap shown = drawn(slide);
        return new int[]{shown.getPixel(slide.getWidth() / 2, 10), shown.getPixel(5, 10)};
    }

    private static <T extends View> T find(View v, Class<T> type) {
        return find(v, type, null);
    }

    /** The first view of the type (showing the text, when one is given). */
    private static <T extends View> T find(View v, Class<T> type, String text) {
        if (type.isInstance(v) && (text == null || ((TextView) v).getText().toString().equals(text)))
            return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type, text);
            if (found != null)
                return found;
        }
        return null;
    }

    /** A finger put down on the character of the page's line (held there for a long press) and lifted. */
    private void touch(String line, int character, boolean hold) {
        TextView shown = find(activity.findViewById(R.id.doc_view), TextView.class, line);
        int[] at = new int[2];
        shown.getLocationOnScreen(at);
        float x = at[0] + shown.getTotalPaddingLeft() + shown.getLayout().getPrimaryHorizontal(character) + 2,
                y = at[1] + shown.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(hold ? 1000 : 50));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 1, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLongPressSelectsTheWordThereForTheRibbonAndATapPutsTheCaret() throws Exception {
        DocumentViewOffice doc = open("letter.docx", "Dear reader,\nthe text.");
        touch("Dear reader,", 7, true);
        assertEquals("reader", doc.getSelectedText());
        click(R.id.header, R.id.buttonToggleEditRibbon);
        click(R.id.editRibbon, R.id.buttonBold);
        assertTrue(doc.getSelectionIsBold() && selected(R.id.editRibbon, R.id.buttonBold));
        touch("the text.", 4, false);
        assertTrue(doc.isSelectionCaret());
        assertFalse(selected(R.id.editRibbon, R.id.buttonBold));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void keysTypedAfterATapGoInAtTheCaretAndUndoTakesEachBack() throws Exception {
        DocumentViewOffice doc = open("letter.docx", "Dear reader,\nthe text.");
        // DEL at the start has nothing to delete, and makes no edit; a key typed next goes in there.
        touch("Dear reader,", 0, false);
        assertTrue(key(KeyEvent.KEYCODE_DEL));
        assertFalse(doc.isDocumentModified());
        assertTrue(key(KeyEvent.KEYCODE_K));
        touch("the text.", 4, false);
        for (int key : new int[]{KeyEvent.KEYCODE_N, KeyEvent.KEYCODE_O, KeyEvent.KEYCODE_X, KeyEvent.KEYCODE_DEL,
                KeyEvent.KEYCODE_W, KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_ENTER})
            assertTrue(key(key));
        idle();
        assertEquals("kDear reader,\nthe now \ntext.", NUIDocView.currentNUIDocView().getDoc().getPages()[0]);
        click(R.id.header, R.id.buttonToggleEditRibbon);
        click(R.id.editRibbon, R.id.buttonUndo);
        assertEquals("kDear reader,\nthe now text.", NUIDocView.currentNUIDocView().getDoc().getPages()[0]);
        // Keys typed at the end and undone leave the caret at the end of the shorter text.
        touch("the now text.", 13, false);
        key(KeyEvent.KEYCODE_O);
        key(KeyEvent.KEYCODE_K);
        click(R.id.editRibbon, R.id.buttonUndo);
        click(R.id.editRibbon, R.id.buttonUndo);
        key(KeyEvent.KEYCODE_Z);
        assertEquals("kDear reader,\nthe now text.z", NUIDocView.currentNUIDocView().getDoc().getPages()[0]);
        // An undo puts the caret back where it stood before the edit, a redo where the edit left it.
        idle();
        touch("the now text.z", 5, false);
        key(KeyEvent.KEYCODE_O);
        key(KeyEvent.KEYCODE_K);
        click(R.id.editRibbon, R.id.buttonUndo);
        click(R.id.editRibbon, R.id.buttonUndo);
        click(R.id.editRibbon, R.id.buttonRedo);
        key(KeyEvent.KEYCODE_Z);
        key(KeyEvent.KEYCODE_DEL);
        click(R.id.editRibbon, R.id.buttonUndo);
        key(KeyEvent.KEYCODE_Z);
        assertEquals("kDear reader,\nthe nozzow text.z", NUIDocView.currentNUIDocView().getDoc().getPages()[0]);
    }

    /** A key pressed and let go on the view in focus; true when both were taken. */
    private boolean key(int code) {
        View decor = activity.getWindow().getDecorView();
        return decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code))
                & decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    @Test
    public void editRibbonSetsTheSelectionsStyleAndShowsEachSelectionsOwn() throws Exception {
        DocumentViewOffice doc = open("deck.pptx", "Slide one\fSlide two");
        select(doc, "one");
        int ribbon = R.id.editRibbon;
        click(R.id.header, R.id.buttonToggleEditRibbon);
        for (int id : new int[]{R.id.buttonBold, R.id.buttonItalic, R.id.buttonUnderline, R.id.buttonStrikethrough,
                R.id.buttonAlignCenter, R.id.buttonIncreaseFontSize, R.id.buttonIncreaseFontSize, R.id.buttonDecreaseFontSize})
            click(ribbon, id);
        // A font from the chooser, a size from the slider, and the colours from the style formatter's picker.
        click(ribbon, R.id.fontName);
        ViewGroup fonts = activity.findViewById(R.id.font_list);
        fonts.getChildAt(1).findViewById(R.id.name).performClick();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.chooseFontFragmentContainer).getVisibility());
        click(ribbon, R.id.fontSize);
        activity.findViewById(R.id.seekBar).onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(0, 0));
        for (int[] pick : new int[][]{{R.id.buttonFontForegroundColor, R.id.buttonPaletteColor0_2},
                {R.id.buttonFontBackgroundColor, R.id.buttonPaletteColor1_3}}) {
            click(ribbon, pick[0]);
            pickColor(pick[1]);
        }
        assertTrue(doc.getSelectionIsBold() && doc.getSelectionIsItalic() && doc.getSelectionIsUnderlined()
                && doc.getSelectionIsLinethrough());
        assertEquals(SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_CENTER, doc.getSelectionHorizontalAlignment());
        assertEquals(16.0, doc.getSelectionFontSize(), 0); // 13 and a key step of the slider (a twentieth of 6 to 72)
        assertEquals("serif", doc.getSelectionFontName());
        assertEquals(String.format("#%06x", activity.getColor(com.artifex.sonui.editor.resources.R.color.sodk_editor_mui_picker_palette_color_0_2) & 0xffffff), doc.getSelectionFontColor());
        assertEquals(doc.getBgColorList()[9], doc.getSelectionBackgroundColor()); // the background picker offers the document's
        for (int id : new int[]{R.id.buttonBold, R.id.buttonItalic, R.id.buttonUnderline, R.id.buttonStrikethrough,
                R.id.buttonAlignCenter})
            assertTrue(selected(ribbon, id));
        assertFalse(selected(ribbon, R.id.buttonAlignLeft));
        assertEquals("16pt", ((TextView) activity.findViewById(R.id.fontSize)).getText().toString());
        assertEquals("serif", ((TextView) activity.findViewById(R.id.fontName)).getText().toString());

        // Another selection shows its own style, and the first one its own again.
        select(doc, "two");
        assertFalse(selected(ribbon, R.id.buttonBold));
        assertTrue(selected(ribbon, R.id.buttonAlignLeft));
        assertEquals("12pt", ((TextView) activity.findViewById(R.id.fontSize)).getText().toString());
        select(doc, "one");
        assertTrue(selected(ribbon, R.id.buttonBold));
        assertTrue(selected(ribbon, R.id.buttonAlignCenter));
    }

    @Test
    public void wordEditRibbonSetsListsAndIndentsAndShowsThem() throws Exception {
        DocumentViewOffice doc = open("letter.docx", "Dear reader,\nthe text.");
        select(doc, "text");
        int ribbon = R.id.editRibbon;
        click(R.id.header, R.id.buttonToggleEditRibbon);
        click(ribbon, R.id.buttonBulletList);
        assertTrue(doc.getSelectionListStyleIsDisc());
        assertTrue(selected(ribbon, R.id.buttonBulletList));
        click(ribbon, R.id.buttonNumberedList);
        assertTrue(doc.getSelectionListStyleIsDecimal());
        assertTrue(selected(ribbon, R.id.buttonNumberedList));
        assertFalse(selected(ribbon, R.id.buttonBulletList));
        click(ribbon, R.id.buttonNumberedList);
        assertTrue(doc.getSelectionListStyleIsNone());
        assertFalse(selected(ribbon, R.id.buttonNumberedList));

        assertFalse(activity.findViewById(R.id.buttonIndentLeft).isEnabled());
        click(ribbon, R.id.buttonIndentRight);
        click(ribbon, R.id.buttonIndentRight);
        click(ribbon, R.id.buttonIndentLeft);
        assertEquals(1, doc.getIndentationLevel()[0]);
        assertTrue(activity.findViewById(R.id.buttonIndentLeft).isEnabled());
    }

    @Test
    public void wordDrawInsertRibbonDrawsInThePickedStyleAndInsertsPicturesAtTheCaret() throws Exception {
        Utilities.setDataLeakHandlers(new DataLeakHandlers());
        DocumentViewOffice doc = open("letter.docx", "Dear reader,\nthe text.");
        // The style formatter, once a text colour picker, is whole again for the draw tool.
        select(doc, "reader");
        click(R.id.header, R.id.buttonToggleEditRibbon);
        click(R.id.editRibbon, R.id.buttonFontForegroundColor);
        pickColor(R.id.buttonPaletteColor0_2);
        int ribbon = R.id.drawInsertRibbon;
        click(R.id.header, R.id.buttonToggleDrawInsertRibbon);
        click(ribbon, R.id.buttonDrawTool);
        assertEquals(DocView.AnnotMode.INK, doc.getDrawMode());
        click(ribbon, R.id.styleFormatter);
        click(R.id.styleFormatterFragmentContainer, R.id.buttonLineColor);
        pickColor(R.id.buttonPaletteColor0_4);
        click(R.id.styleFormatterFragmentContainer, R.id.buttonOkay);
        assertEquals(activity.getColor(PALETTE_0_4), doc.getLineColor());

        // A stroke on the page goes into the document when the tool is put down.
        DocView pages = (DocView) ((ViewGroup) ((ViewGroup) doc).getChildAt(0)).getChildAt(0);
        int[] at = new int[2];
        pages.getLocationOnScreen(at);
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 20}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_UP, 60}})
            pages.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], at[0] + e[1], at[1] + e[1], 0));
        int edits = NUIDocView.currentNUIDocView().getDoc().getCurrentEdit();
        click(ribbon, R.id.buttonDrawTool);
        assertEquals(DocView.AnnotMode.NONE, doc.getDrawMode());
        assertEquals(edits + 1, NUIDocView.currentNUIDocView().getDoc().getCurrentEdit());

        // A picture and a photo go where the caret is.
        select(doc, "reader");
        click(ribbon, R.id.buttonDelete);
        insertPicture(ribbon, R.id.buttonInsertImage);
        select(doc, "text");
        click(ribbon, R.id.buttonDelete);
        insertPicture(ribbon, R.id.buttonInsertPhoto);
        assertEquals(2, shapes(0).size());
        for (String shape : shapes(0))
            assertTrue(shape, shape.startsWith("image "));
    }

    @Test
    public void reviewRibbonTracksChangesToAcceptOrRejectTakesCommentsAndTheAuthor() throws Exception {
        DocumentViewDoc doc = (DocumentViewDoc) open("letter.docx", "Dear reader,\nthe text.");
        SODoc text = (SODoc) NUIDocView.currentNUIDocView().getDoc();
        int ribbon = R.id.reviewRibbon;
        click(R.id.header, R.id.buttonToggleReviewRibbon);
        click(ribbon, R.id.trackChangesContainer);
        assertTrue(doc.getTrackingChanges());
        assertEquals(R.drawable.sodk_editor_mui_icon_toggle_on, drawable(activity.findViewById(R.id.iconTrackChanges)));
        // Two tracked deletions: the first is rejected, the second accepted.
        for (String word : new String[]{"reader", "text"}) {
            select(doc, word);
            click(ribbon, R.id.buttonDelete);
        }
        assertFalse(activity.findViewById(R.id.acceptContainer).isEnabled());
        click(ribbon, R.id.nextContainer);
        click(ribbon, R.id.rejectContainer);
        assertEquals("Dear reader,\nthe .", text.getPages()[0]);
        click(ribbon, R.id.nextContainer);
        click(ribbon, R.id.acceptContainer);
        click(ribbon, R.id.previousContainer);
        assertFalse(doc.selectionIsReviewable());
        assertEquals("Dear reader,\nthe .", text.getPages()[0]);

        // A comment on the selected text; then the selection has it, so it takes no second one.
        select(doc, "Dear");
        click(ribbon, R.id.commentContainer);
        EditText comment = find(activity.findViewById(R.id.doc_view), EditText.class);
        comment.setText("Who?");
        click(ribbon, R.id.trackChangesContainer); // saves the comment, and tracking stops
        assertFalse(doc.getTrackingChanges());
        assertEquals("Who?", text.getSelectionComment());
        assertFalse(activity.findViewById(R.id.commentContainer).isEnabled());
        View callout = activity.findViewById(R.id.calloutWidget);
        assertEquals(View.VISIBLE, callout.getVisibility());
        assertTrue(callout.getTranslationX() > 20 * activity.getResources().getDisplayMetrics().density); // by the word
        // The callout's delete takes the comment off.
        click(R.id.calloutWidget, R.id.calloutWidgetButtonA);
        assertEquals(null, text.getSelectionComment());
        assertEquals(View.INVISIBLE, callout.getVisibility());

        click(ribbon, R.id.showChangesContainer);
        assertFalse(doc.getShowingTrackedChanges());
        assertEquals(R.drawable.sodk_editor_mui_icon_toggle_off, drawable(activity.findViewById(R.id.iconShowChanges)));
        assertFalse(activity.findViewById(R.id.nextContainer).isEnabled());

        // The author given in the menu is kept for the documents.
        click(R.id.header, R.id.buttonMore);
        EditText author = activity.findViewById(R.id.editAuthorName);
        author.requestFocus();
        author.setText("Ann Author");
        author.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Ann Author", doc.getAuthor());
    }

    @Test
    public void rejectingATrackedChangeAfterAnEarlierEditPutsItsTextBackInPlaceAndAcceptingIsShown() throws Exception {
        DocumentViewDoc doc = (DocumentViewDoc) open("letter.docx", "It has three lines.");
        int ribbon = R.id.reviewRibbon;
        click(R.id.header, R.id.buttonToggleReviewRibbon);
        click(ribbon, R.id.trackChangesContainer);
        select(doc, "three");
        click(ribbon, R.id.buttonDelete);
        // Undo takes the tracked change back with the text, and redo brings both back.
        click(ribbon, R.id.buttonUndo);
        click(ribbon, R.id.nextContainer);
        assertFalse(doc.selectionIsReviewable());
        click(ribbon, R.id.buttonRedo);
        select(doc, "has ");
        click(ribbon, R.id.buttonDelete);
        click(ribbon, R.id.nextContainer);
        click(ribbon, R.id.rejectContainer);
        assertEquals("It three lines.", NUIDocView.currentNUIDocView().getDoc().getPages()[0]);
        // Undo takes the reject back, text and change, so the change is there to reject again.
        click(ribbon, R.id.buttonUndo);
        assertEquals("It  lines.", NUIDocView.currentNUIDocView().getDoc().getPages()[0]);
        click(ribbon, R.id.nextContainer);
        click(ribbon, R.id.rejectContainer);
        assertEquals("It three lines.", NUIDocView.currentNUIDocView().getDoc().getPages()[0]);
        // Moving the selection away from a tracked change leaves none to accept.
        click(ribbon, R.id.nextContainer);
        select(doc, "lines");
        assertFalse(activity.findViewById(R.id.rejectContainer).isEnabled());
        click(ribbon, R.id.nextContainer);
        click(ribbon, R.id.acceptContainer);
        assertFalse(activity.findViewById(R.id.acceptContainer).isEnabled());
        // Undo brings the accepted change back, and redo accepts it again.
        click(ribbon, R.id.buttonUndo);
        click(ribbon, R.id.nextContainer);
        assertTrue(doc.selectionIsReviewable());
        click(ribbon, R.id.buttonRedo);
        click(ribbon, R.id.nextContainer);
        assertFalse(doc.selectionIsReviewable());
        assertEquals("It three lines.", NUIDocView.currentNUIDocView().getDoc().getPages()[0]);
    }

    @Test
    public void aDeletedShapeGoesAndUndoBringsItBackAndThenTakesItsInsertionBack() throws Exception {
        DocumentViewOffice doc = open("deck.pptx", "Slide one\fSlide two");
        select(doc, "two");
        int ribbon = R.id.drawInsertRibbon;
        click(R.id.header, R.id.buttonToggleDrawInsertRibbon);
        click(ribbon, R.id.buttonShapeTool);
        click(R.id.shapeToolsFragmentContainer, R.id.shapeToolC);
        // A key while the shape is selected types nothing (there is no caret or selected text to take it).
        find(activity.findViewById(R.id.doc_view), DocView.class).onKeyDown(KeyEvent.KEYCODE_X,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_X));
        click(ribbon, R.id.buttonDelete);
        assertEquals(Arrays.asList(), shapes(1));
        assertEquals("Slide one\fSlide two", String.join("\f", NUIDocView.currentNUIDocView().getDoc().getPages()));
        click(ribbon, R.id.buttonUndo);
        assertEquals(Arrays.asList("Rect  0"), shapes(1));
        assertTrue(doc.isSelectionAutoshapeOrImage());
        click(ribbon, R.id.buttonUndo);
        assertEquals(Arrays.asList(), shapes(1));
    }

    @Test
    public void powerPointDrawInsertRibbonPutsShapesAndPicturesOnTheSlideArrangesAndStylesThem() throws Exception {
        DocumentViewOffice doc = open("deck.pptx", "Slide one\fSlide two");
        select(doc, "two");
        int ribbon = R.id.drawInsertRibbon;
        click(R.id.header, R.id.buttonToggleDrawInsertRibbon);
        click(ribbon, R.id.buttonShapeTool);
        click(R.id.shapeToolsFragmentContainer, R.id.cancelButton);
        for (int tool : new int[]{R.id.shapeToolC, R.id.shapeToolE}) {
            click(ribbon, R.id.buttonShapeTool);
            click(R.id.shapeToolsFragmentContainer, tool);
        }
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.shapeToolsFragmentContainer).getVisibility());
        assertEquals(Arrays.asList("Rect  0", "Ellipse  1"), shapes(1));
        // The selected shape, the ellipse, goes back and forth.
        Object[][] arrange = {{R.id.buttonArrangeBackward, "Ellipse  1"}, {R.id.buttonArrangeForward, "Rect  0"},
                {R.id.buttonArrangeToBack, "Ellipse  1"}, {R.id.buttonArrangeToFront, "Rect  0"}};
        for (Object[] step : arrange) {
            click(ribbon, (Integer) step[0]);
            assertEquals(step[1], shapes(1).get(0));
        }
        click(ribbon, R.id.styleFormatter);
        click(R.id.styleFormatterFragmentContainer, R.id.buttonLineColor);
        pickColor(R.id.buttonPaletteColor0_4);
        click(R.id.styleFormatterFragmentContainer, R.id.buttonFillColor);
        pickColor(R.id.buttonPaletteColor0_2);
        click(R.id.styleFormatterFragmentContainer, R.id.buttonOkay);
        String line = String.format("#%06x", activity.getColor(PALETTE_0_4) & 0xffffff), fill = String.format("#%06x",
                activity.getColor(com.artifex.sonui.editor.resources.R.color.sodk_editor_mui_picker_palette_color_0_2) & 0xffffff);
        assertEquals(line, doc.getSelectionLineColor());
        // Cut, then pasted, the shape keeps its line and fill.
        click(ribbon, R.id.buttonCut);
        assertEquals(Arrays.asList("Rect  0"), shapes(1));
        click(ribbon, R.id.buttonPaste);
        SODoc office = (SODoc) NUIDocView.currentNUIDocView().getDoc();
        assertArrayEquals(new String[]{line, fill}, office.getShapeColors(shapes(1).get(1)));

        click(ribbon, R.id.buttonDrawTool);
        assertEquals(DocView.AnnotMode.INK, doc.getDrawMode());
        click(ribbon, R.id.buttonDrawTool);
        assertEquals(DocView.AnnotMode.NONE, doc.getDrawMode());
        select(doc, "two");
        insertPicture(ribbon, R.id.buttonInsertImage);
        assertEquals(3, shapes(1).size());
        assertTrue(shapes(1).get(2).startsWith("image "));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void slideShowBringsEachSlideInWithItsTransitionAndEndsAfterTheLast() throws Exception {
        open("deck.pptx", "Slide one\fSlide two");
        click(R.id.header, R.id.buttonPlaySlideShow);
        Dialog show = ShadowDialog.getLatestDialog();
        TextView slide = find(show.getWindow().getDecorView(), SlideShowConductorView.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Slide one", slide.getText().toString());
        assertArrayEquals(new int[]{Color.WHITE, Color.WHITE}, middleAndSide(slide));
        // The second slide opens from its sides to the middle.
        ShadowChoreographer.setPaused(true); // a frame each time the clock moves
        slide.performClick();
        frames(300);
        assertEquals("Slide two", slide.getText().toString());
        assertArrayEquals(new int[]{Color.TRANSPARENT, Color.WHITE}, middleAndSide(slide));
        frames(400);
        assertArrayEquals(new int[]{Color.WHITE, Color.WHITE}, middleAndSide(slide));
        slide.performClick();
        assertFalse(show.isShowing());
    }
}
