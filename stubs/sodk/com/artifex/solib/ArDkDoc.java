// Stand-in for the SDK's ArDkDoc (not served): a document is the file's bytes, its text is theirs (a form feed starts
// a new page), and every edit is kept for undo and redo.
package com.artifex.solib;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;

public abstract class ArDkDoc
{
    protected final String mPath;
    protected final byte[] mBytes;
    protected String mText;
    private boolean mModified;
    private final ArrayDeque<Runnable[]> mUndo = new ArrayDeque<>();
    private final ArrayDeque<Runnable[]> mRedo = new ArrayDeque<>();

    protected ArDkDoc(String path, byte[] bytes)
    {
        mPath = path;
        mBytes = bytes;
        mText = new String(bytes, StandardCharsets.UTF_8);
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
}
