// Stand-in for the SDK's ArDkDoc (not served): a document is the file's bytes, its text is theirs (a form feed starts
// a new page), and every edit is kept for undo and redo. A saved file keeps the document's edits after its text: a
// record separator (0x1e), then the edits as one JSON object, which the document reads back when it opens.
package com.artifex.solib;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;

public abstract class ArDkDoc
{
    protected final String mPath;
    protected final byte[] mBytes;
    protected String mText;
    /** Parts a saved file's text from its edits (JSON has no such byte of its own, and UTF-8 none inside a character). */
    private static final byte EDITS = 0x1e;
    /** The edits that the file held after its text; empty when it held none. */
    protected final JSONObject mSavedEdits;
    private boolean mModified;
    private final ArrayDeque<Runnable[]> mUndo = new ArrayDeque<>();
    private final ArrayDeque<Runnable[]> mRedo = new ArrayDeque<>();

    protected ArDkDoc(String path, byte[] bytes)
    {
        mPath = path;
        JSONObject edits = new JSONObject();
        int at = bytes.length - 1;
        while (at >= 0 && bytes[at] != EDITS)
            at--;
        try
        {
            if (at >= 0)
            {
                JSONTokener after = new JSONTokener(new String(bytes, at + 1, bytes.length - at - 1, StandardCharsets.UTF_8));
                Object value = after.nextValue();
                // edits are one JSON object that runs to the end of the file
                if (value instanceof JSONObject && !after.more())
                {
                    edits = (JSONObject) value;
                    bytes = Arrays.copyOf(bytes, at);
                }
            }
        }
        catch (JSONException e)
        {
            // no edits after it: the byte is the file's own
        }
        mSavedEdits = edits;
        mBytes = bytes;
        mText = new String(bytes, StandardCharsets.UTF_8);
    }

    /** The edits to keep after the text of a saved file; none are written when it is empty. */
    protected JSONObject getEdits() throws JSONException
    {
        return new JSONObject();
    }

    public synchronized String[] getPages()
    {
        return mText.split("\f");
    }

    public int getNumPages()
    {
        return getPages().length;
    }

    public List<String> pageLines(int page)
    {
        return Arrays.asList(getPages()[page].split("\r?\n"));
    }

    public void setModified(boolean modified)
    {
        mModified = modified;
    }

    public boolean getHasBeenModified()
    {
        return mModified;
    }

    public abstract void createInkAnnotation(int page, SOPoint[] points, float width, int color, int opacity);

    /** Keeps an edit that has just been made, with the steps that take it back and make it again. */
    protected synchronized void edit(Runnable undo, Runnable redo)
    {
        mUndo.push(new Runnable[]{undo, redo});
        mRedo.clear();
        mModified = true;
    }

    public synchronized boolean canUndo()
    {
        return !mUndo.isEmpty();
    }

    public synchronized boolean canRedo()
    {
        return !mRedo.isEmpty();
    }

    public synchronized void undo()
    {
        if (mUndo.isEmpty())
            return;
        Runnable[] e = mUndo.pop();
        e[0].run();
        mRedo.push(e);
        mModified = true;
    }

    public synchronized void redo()
    {
        if (mRedo.isEmpty())
            return;
        Runnable[] e = mRedo.pop();
        e[1].run();
        mUndo.push(e);
        mModified = true;
    }

    /** The number of edits now in force, counted from the opening of the document. */
    public synchronized int getCurrentEdit()
    {
        return mUndo.size();
    }

    /** Writes the document to the path (a secure one through the secure file system): the file's own bytes while
     * its text is as it was opened, else its text now, and then its edits; the document is then no longer modified. */
    public synchronized void saveTo(String path) throws IOException
    {
        boolean same = mText.equals(new String(mBytes, StandardCharsets.UTF_8));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(same ? mBytes : mText.getBytes(StandardCharsets.UTF_8));
        try
        {
            JSONObject edits = getEdits();
            if (edits.length() > 0)
            {
                out.write(EDITS);
                out.write(edits.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        catch (JSONException e)
        {
            throw new IOException(e);
        }
        FileUtils.writeFile(path, out.toByteArray());
        mModified = false;
    }
}
