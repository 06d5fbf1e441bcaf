package com.artifex.sonui.phoenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** A VIEW of a document, routed by the manifest, opens it in DefaultOfficeUIActivity. */
@RunWith(RobolectricTestRunner.class)
public class DefaultOfficeUIActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static final String PROVIDER = "com.dalrinex.m.wrapsody.provider";
    private final Application app = RuntimeEnvironment.getApplication();

    /** Makes the file, checks that the manifest routes a VIEW of it here, and opens it: a text file as the app's
     * file provider gives it (a content URI), the others by their file URI. */
    DefaultOfficeUIActivity view(String name, String type, byte[] bytes) throws Exception {
        File file = name.endsWith(".txt") ? new File(app.getCacheDir(), "share/" + name) : tmp.newFile(name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
        Uri uri = name.endsWith(".txt") ? FileProvider.getUriForFile(app, PROVIDER, file) : Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type).setPackage(app.getPackageName());
        List<String> found = new ArrayList<>();
        for (ResolveInfo r : app.getPackageManager().queryIntentActivities(intent, 0))
            found.add(r.activityInfo.name);
        assertTrue(name + " " + found, found.contains(DefaultOfficeUIActivity.class.getName()));
        DefaultOfficeUIActivity activity = Robolectric.buildActivity(DefaultOfficeUIActivity.class,
                intent.setClass(app, DefaultOfficeUIActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE)
            return;
        if (v instanceof TextView)
            out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                texts(((ViewGroup) v).getChildAt(i), out);
    }

    static List<String> texts(DefaultOfficeUIActivity activity) {
        List<String> out = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), out);
        return out;
    }

    @Test
    public void eachTypeOpensInItsFragmentWithItsRibbonTabsAndTextAndBackClosesIt() throws Exception {
        String office = "application/vnd.openxmlformats-officedocument.";
        Object[][] cases = {
                {"letter.docx", office + "wordprocessingml.document", "Dear reader,\nthe text.", WordDocumentFragment.class,
                        new int[]{R.id.buttonToggleEditRibbon, R.id.buttonToggleDrawInsertRibbon, R.id.buttonToggleReviewRibbon}},
                {"sheet.xlsx", office + "spreadsheetml.sheet", "a,b,c\n1,2,3", ExcelDocumentFragment.class,
                        new int[]{R.id.buttonToggleEditRibbon, R.id.buttonToggleCellsRibbon, R.id.buttonToggleFormulasRibbon}},
                {"deck.pptx", office + "presentationml.presentation", "Slide one\fSlide two", PowerPointDocumentFragment.class,
                        new int[]{R.id.buttonToggleEditRibbon, R.id.buttonToggleDrawInsertRibbon}},
                {"paper.pdf", "application/pdf", "PDF line one\nPDF line two", PDFDocumentFragment.class,
                        new int[]{R.id.buttonToggleEditRibbon, R.id.buttonToggleRedactionsRibbon, R.id.buttonToggleSignatureRibbon}},
                {"photo.gif", "image/gif", "GIF89a\1\0\1\0\200\0\0\377\377\377\0\0\0,\0\0\0\0\1\0\1\0\0\2\2D\1\0;",
                        PDFOtherDocumentFragment.class, new int[0]},
                {"notes.txt", "text/plain", "plain text\nsee \u001e{} here", OtherDocumentFragment.class, new int[0]},
        };
        for (Object[] c : cases) {
            String name = (String) c[0], text = (String) c[2];
            DefaultOfficeUIActivity activity = view(name, (String) c[1], text.getBytes(StandardCharsets.ISO_8859_1));
            assertEquals(name, c[3], activity.getSupportFragmentManager().findFragmentById(R.id.modern_ui_container).getClass());
            // Each ribbon tab shows and opens its ribbon, which changes nothing in the document.
            for (int tab : (int[]) c[4]) {
                assertEquals(name, View.VISIBLE, activity.findViewById(tab).getVisibility());
                activity.findViewById(tab).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                assertTrue(name, activity.findViewById(tab).isSelected());
            }
            List<String> shown = texts(activity);
            assertTrue(name + " " + shown, shown.contains(name));
            if (!name.endsWith(".gif"))
                for (String line : text.split("[\n\f]"))
                    assertTrue(name + " " + shown, shown.contains(line));
            activity.onBackPressed();
            assertTrue(name, activity.isFinishing());
        }
    }

    @Test
    public void aSecondDocumentClosesTheOpenOneAndOpensInItsPlace() throws Exception {
        DefaultOfficeUIActivity first = view("letter.docx", "application/msword", "Dear reader,".getBytes());
        File working = new File(first.getCacheDir(), "sodk");
        assertEquals(1, working.list().length);
        File deck = tmp.newFile("deck.pptx");
        Files.write(deck.toPath(), "Slide one".getBytes());
        first.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.fromFile(deck)).setClass(app, DefaultOfficeUIActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.isFinishing());
        assertEquals(0, working.list().length);
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(Uri.fromFile(deck), next.getData());
        ActivityController<DefaultOfficeUIActivity> second = Robolectric.buildActivity(DefaultOfficeUIActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(second.get()).contains("Slide one"));
        // Made again, as when the screen turns, it still gives way to the next document.
        DefaultOfficeUIActivity turned = second.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        turned.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.fromFile(deck)).setClass(app, DefaultOfficeUIActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(turned.isFinishing());
    }

    @Test
    public void backAsksFirstWhenTheDocumentWasChangedAndSavesItAsTheFileChosenWithItsStyles() throws Exception {
        DefaultOfficeUIActivity activity = view("letter.docx", "application/msword", "Dear reader,\nthe text.".getBytes());
        // Find "reader" and delete it with the edit ribbon.
        find(activity, "reader");
        activity.findViewById(R.id.buttonToggleEditRibbon).performClick();
        activity.findViewById(R.id.editRibbon).findViewById(R.id.buttonDelete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(activity).contains("Dear ,"));
        // "text" in bold, in another font and size.
        find(activity, "text");
        View ribbon = activity.findViewById(R.id.editRibbon);
        ribbon.findViewById(R.id.buttonBold).performClick();
        ribbon.findViewById(R.id.fontName).performClick();
        ((ViewGroup) activity.findViewById(R.id.font_list)).getChildAt(1).findViewById(R.id.name).performClick();
        ribbon.findViewById(R.id.buttonIncreaseFontSize).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        activity.onBackPressed(); // closes the search panel
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        activity.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        assertFalse(activity.isFinishing());

        // A Word document is saved as a file the user chooses.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, chooser.getAction());
        File chosen = new File(tmp.getRoot(), "copy.docx");
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertTrue(new String(Files.readAllBytes(chosen.toPath())).startsWith("Dear ,\nthe text.\u001e"));
        assertEquals("Dear reader,\nthe text.", new String(Files.readAllBytes(new File(tmp.getRoot(), "letter.docx").toPath())));

        // Opened again, the ribbon shows the word's style.
        activity = view("again.docx", "application/msword", Files.readAllBytes(chosen.toPath()));
        find(activity, "text");
        activity.findViewById(R.id.buttonToggleEditRibbon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ribbon = activity.findViewById(R.id.editRibbon);
        assertTrue(ribbon.findViewById(R.id.buttonBold).isSelected());
        assertEquals("serif", ((TextView) ribbon.findViewById(R.id.fontName)).getText().toString());
        assertEquals("13pt", ((TextView) ribbon.findViewById(R.id.fontSize)).getText().toString());
    }

    /** Selects the text where the search finds it next. */
    static void find(Activity activity, String text) {
        activity.findViewById(R.id.buttonFind).performClick();
        ((EditText) activity.findViewById(R.id.searchInput)).setText(text);
        activity.findViewById(R.id.search_next_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
