package com.artifex.sonui.phoenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.artifex.solib.SODoc;
import com.artifex.sonui.editor.DocumentViewOffice;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** The Word and PowerPoint ribbons: each button through its fragment, read back from the document. */
@RunWith(RobolectricTestRunner.class)
public class WordPowerPointRibbonsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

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

    /** Clicks the view of the id inside the view of the id in, and lets what it posted run. */
    private View click(int in, int id) {
        View v = activity.findViewById(in).findViewById(id);
        assertTrue(v.performClick());
        idle();
        return v;
    }

    private boolean selected(int in, int id) {
        return activity.findViewById(in).findViewById(id).isSelected();
    }

    @Test
    public void editRibbonSetsTheSelectionsStyleAndShowsEachSelectionsOwn() throws Exception {
        DocumentViewOffice doc = open("deck.pptx", "Slide one\fSlide two");
        doc.searchForward("one");
        idle();
        int ribbon = R.id.editRibbon;
        click(R.id.header, R.id.buttonToggleEditRibbon);
        for (int id : new int[]{R.id.buttonBold, R.id.buttonItalic, R.id.buttonUnderline, R.id.buttonStrikethrough,
                R.id.buttonAlignCenter, R.id.buttonIncreaseFontSize, R.id.buttonIncreaseFontSize, R.id.buttonDecreaseFontSize})
            click(ribbon, id);
        // A font from the chooser, a size from the slider, and the colours from the style formatter's picker.
        click(ribbon, R.id.fontName);
        ViewGroup fonts = activity.findViewById(R.id.font_list);
        fonts.getChildAt(1).findViewById(R.id.name).performClick();
        click(ribbon, R.id.fontSize);
        activity.findViewById(R.id.seekBar).onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(0, 0));
        for (int[] pick : new int[][]{{R.id.buttonFontForegroundColor, R.id.buttonPaletteColor0_2},
                {R.id.buttonFontBackgroundColor, R.id.buttonPaletteColor1_3}}) {
            click(ribbon, pick[0]);
            click(R.id.colorChooserFragment, pick[1]);
            click(R.id.colorChooserFragment, R.id.buttonOkay);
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

        // Another selection shows its own style, and the first one its again.
        doc.searchForward("two");
        idle();
        assertFalse(selected(ribbon, R.id.buttonBold));
        assertTrue(selected(ribbon, R.id.buttonAlignLeft));
        assertEquals("12pt", ((TextView) activity.findViewById(R.id.fontSize)).getText().toString());
        doc.searchForward("one");
        idle();
        assertTrue(selected(ribbon, R.id.buttonBold));
        assertTrue(selected(ribbon, R.id.buttonAlignCenter));
    }
}
