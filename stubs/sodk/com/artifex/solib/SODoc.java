// Stand-in for the SDK's SODoc (not served): an Office document whose text is the file's lines (its kind told by its
// contents, else by its file name); the selection (a text range, a sheet cell or a shape) keeps the style that calls
// set on it, and edits go into the history; a listener hears of each edit and each change of the selection. A saved
// file keeps what it holds of the edits (styles and formats, fonts, shapes and their pictures, tracked changes, ink),
// which it opens with again.
package com.artifex.solib;

import android.util.Log;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.formula.FormulaParseException;
import org.apache.poi.ss.formula.eval.NotImplementedException;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class SODoc extends ArDkDoc
{
    public enum HorizontalAlignment
    {
        HORIZONTAL_ALIGN_INVALID(-1), HORIZONTAL_ALIGN_LEFT(0), HORIZONTAL_ALIGN_CENTER(1), HORIZONTAL_ALIGN_RIGHT(2),
        HORIZONTAL_ALIGN_JUSTIFY(3);

        private final int mValue;

        HorizontalAlignment(int value)
        {
            mValue = value;
        }

        public int getAlignment()
        {
            return mValue;
        }

        public static HorizontalAlignment findByValue(int value)
        {
            for (HorizontalAlignment a : values())
                if (a.mValue == value)
                    return a;
            return HORIZONTAL_ALIGN_INVALID;
        }
    }

    public enum VerticalAlignment
    {
        VERTICAL_ALIGN_INVALID(-1), VERTICAL_ALIGN_TOP(0), VERTICAL_ALIGN_CENTER(1), VERTICAL_ALIGN_BOTTOM(2);

        private final int mValue;

        VerticalAlignment(int value)
        {
            mValue = value;
        }

        public int getAlignment()
        {
            return mValue;
        }

        public static VerticalAlignment findByValue(int value)
        {
            for (VerticalAlignment a : values())
                if (a.mValue == value)
                    return a;
            return VERTICAL_ALIGN_INVALID;
        }
    }

    /** Word highlight colours, the backgrounds a text run can have. */
    private static final String[] BG_COLORS = {"#ffff00", "#00ff00", "#00ffff", "#ff00ff", "#0000ff", "#ff0000",
            "#000080", "#008080", "#008000", "#800080", "#800000", "#808000", "#808080", "#c0c0c0", "#000000"};
    private static final int MAX_INDENT = 8;
    /** The document clipboard: copied text (a block of cells as rows of tab-parted cells), or the kind of a copied
     * shape with its values (line, fill, ...) and its picture. */
    private static String sClip, sClipShape;
    private static Map<String, Object> sClipShapeValues;
    private static byte[] sClipPicture;

    private final SmartOfficeDocType mType;
    private final Map<String, Object> mValues = new HashMap<>();
    private static final List<String> FONTS = Arrays.asList("sans-serif", "serif", "monospace");
    private final LinkedHashSet<String> mFonts = new LinkedHashSet<>(FONTS);
    /** The text selection as offsets into the text; -1 when there is none. */
    private int mSelStart = -1, mSelEnd = -1;
    /** The selected cell of a sheet, and the far corner of the selected block (the same cell when one is). */
    private int mRow, mCol;
    private int mRowEnd, mColEnd;
    /** Hears when the selection moves or its format changes. */
    private Runnable mSelectionListener;
    /** Shapes from back to front, and the selected one or -1; each is named by its kind and a number of its own. */
    private final List<String> mShapes = new ArrayList<>();
    private int mShape = -1, mShapesMade;
    /** The page that each shape is on. */
    private final Map<String, Integer> mShapePages = new HashMap<>();
    /** The pictures of image shapes ("image PATH"), as their files' bytes once they are in the document. */
    private final Map<String, byte[]> mPictures = new HashMap<>();
    /** Tracked changes as {offset, removed text, inserted text}; the selected one or -1. */
    private final List<Object[]> mChanges = new ArrayList<>();
    private int mChange = -1;
    private boolean mTracking, mShowingChanges = true;
    private int mCaretColor;
    /** Ink drawn on the pages, as {page, points, width, colour, opacity}. */
    private final List<Object[]> mInk = new ArrayList<>();
    private Runnable mOnChange;

    public SODoc(String path, byte[] bytes)
    {
        super(path, bytes);
        int t = SOLib.docType(bytes);
        mType = t >= 0 ? SmartOfficeDocType.values()[t] : FileUtils.isDocTypeExcel(path)
                ? SmartOfficeDocType.SmartOfficeDocType_XLSX : FileUtils.isDocTypePowerPoint(path)
                ? SmartOfficeDocType.SmartOfficeDocType_PPTX : FileUtils.isDocTypeDoc(path)
                ? SmartOfficeDocType.SmartOfficeDocType_DOCX : null;
        try
        {
            readEdits(mSavedEdits);
        }
        catch (JSONException e)
        {
            Log.e("SODoc", "the saved edits of " + path + " can't be read", e);
        }
    }

    /** What the document holds of its edits, each part only when it holds any. */
    @Override
    protected synchronized JSONObject getEdits() throws JSONException
    {
        JSONObject values = new JSONObject(), pictures = new JSONObject();
        for (Map.Entry<String, Object> v : mValues.entrySet())
            values.putOpt(v.getKey(), v.getValue());
        JSONArray shapes = new JSONArray(), changes = new JSONArray(), ink = new JSONArray();
        for (String shape : mShapes)
            shapes.put(new JSONArray().put(shape).put(mShapePages.get(shape)));
        for (Map.Entry<String, byte[]> p : mPictures.entrySet())
            pictures.put(p.getKey(), Base64.getEncoder().encodeToString(p.getValue()));
        for (Object[] c : mChanges)
            changes.put(new JSONArray(c));
        for (Object[] i : mInk)
        {
            JSONArray points = new JSONArray();
            for (SOPoint p : (SOPoint[]) i[1])
                points.put(new JSONArray().put((Object) p.x).put((Object) p.y).put(p.type));
            ink.put(new JSONArray().put(i[0]).put(points).put(i[2]).put(i[3]).put(i[4]));
        }
        JSONObject edits = new JSONObject();
        if (values.length() > 0)
            edits.put("values", values);
        if (mFonts.size() > FONTS.size())
            edits.put("fonts", new JSONArray(mFonts));
        if (shapes.length() > 0)
            edits.put("shapes", shapes).put("shapesMade", mShapesMade).put("pictures", pictures);
        if (changes.length() > 0)
            edits.put("changes", changes);
        if (ink.length() > 0)
            edits.put("ink", ink);
        return mTracking ? edits.put("tracking", true) : edits;
    }

    private void readEdits(JSONObject edits) throws JSONException
    {
        JSONObject values = edits.has("values") ? edits.getJSONObject("values") : new JSONObject();
        JSONObject pictures = edits.has("pictures") ? edits.getJSONObject("pictures") : new JSONObject();
        for (Iterator<String> k = values.keys(); k.hasNext(); )
        {
            String key = k.next();
            mValues.put(key, values.get(key));
        }
        JSONArray fonts = edits.optJSONArray("fonts"), shapes = edits.optJSONArray("shapes");
        for (int i = 0; fonts != null && i < fonts.length(); i++)
            mFonts.add(fonts.getString(i));
        for (int i = 0; shapes != null && i < shapes.length(); i++)
        {
            mShapes.add(shapes.getJSONArray(i).getString(0));
            mShapePages.put(shapes.getJSONArray(i).getString(0), shapes.getJSONArray(i).getInt(1));
        }
        mShapesMade = edits.optInt("shapesMade");
        for (Iterator<String> k = pictures.keys(); k.hasNext(); )
        {
            String kind = k.next();
            mPictures.put(kind, Base64.getDecoder().decode(pictures.getString(kind)));
        }
        JSONArray changes = edits.optJSONArray("changes"), ink = edits.optJSONArray("ink");
        for (int i = 0; changes != null && i < changes.length(); i++)
        {
            JSONArray c = changes.getJSONArray(i);
            mChanges.add(new Object[]{c.getInt(0), c.getString(1), c.getString(2)});
        }
        for (int i = 0; ink != null && i < ink.length(); i++)
        {
            JSONArray stroke = ink.getJSONArray(i), points = stroke.getJSONArray(1);
            SOPoint[] pts = new SOPoint[points.length()];
            for (int j = 0; j < pts.length; j++)
                pts[j] = new SOPoint((float) points.getJSONArray(j).getDouble(0), (float) points.getJSONArray(j).getDouble(1),
                        points.getJSONArray(j).getInt(2));
            mInk.add(new Object[]{stroke.getInt(0), pts, (float) stroke.getDouble(2), stroke.getInt(3), stroke.getInt(4)});
        }
        mTracking = edits.optBoolean("tracking");
    }

    /** Heard after each change of the document or of its selection, as the SDK tells its views. */
    public void setChangeListener(Runnable listener)
    {
        mOnChange = listener;
    }

    private void changed()
    {
        if (mOnChange != null)
            mOnChange.run();
    }

    @Override
    protected synchronized void edit(Runnable undo, Runnable redo)
    {
        super.edit(undo, redo);
        changed();
    }

    @Override
    public void undo()
    {
        super.undo();
        changed();
    }

    @Override
    public void redo()
    {
        super.redo();
        changed();
    }

    private boolean isSheet()
    {
        return mType == SmartOfficeDocType.SmartOfficeDocType_XLS || mType == SmartOfficeDocType.SmartOfficeDocType_XLSX;
    }

    private boolean isText()
    {
        return mType == SmartOfficeDocType.SmartOfficeDocType_DOC || mType == SmartOfficeDocType.SmartOfficeDocType_DOCX
                || mType == SmartOfficeDocType.SmartOfficeDocType_ODT;
    }

    // --- values of the selection, kept per selection and in the history ---

    private String where()
    {
        if (mShape >= 0)
            return "shape " + mShapes.get(mShape);
        return isSheet() ? "cell " + mRow + "," + mCol : "text " + mSelStart + "-" + mSelEnd;
    }

    private synchronized Object get(String key, Object dflt)
    {
        Object v = mValues.get(where() + " " + key);
        return v == null ? dflt : v;
    }

    private synchronized void set(String key, Object value)
    {
        String k = where() + " " + key;
        Object old = mValues.get(k);
        mValues.put(k, value);
        edit(() -> mValues.put(k, old), () -> mValues.put(k, value));
        selectionChanged();
    }

    public void setSelectionListener(Runnable listener) { mSelectionListener = listener; }

    private void selectionChanged()
    {
        if (mSelectionListener != null)
            mSelectionListener.run();
    }

    public String getSelectionFontName() { return (String) get("font", "sans-serif"); }

    public void setSelectionFontName(String name)
    {
        mFonts.add(name);
        set("font", name);
    }

    /** The fonts the document can use, comma-separated. */
    public String getFontList() { return String.join(",", mFonts); }

    /** Sizes are any numbers (as read back from a saved file). */
    public double getSelectionFontSize() { return ((Number) get("size", 12.0)).doubleValue(); }

    public void setSelectionFontSize(double size) { set("size", size); }

    public String getSelectionFontColor() { return (String) get("color", "#000000"); }

    public void setSelectionFontColor(String color) { set("color", color); }

    public String getSelectionBackgroundColor() { return (String) get("background", "transparent"); }

    public void setSelectionBackgroundColor(String color) { set("background", color); }

    public void setSelectionBackgroundTransparent() { set("background", "transparent"); }

    public void setSelectionComment(String text) { set("comment", text); }

    public String getSelectionComment() { return (String) get("comment", null); }

    /** Takes the highlight and the comment off the selection. */
    public void deleteHighlightAnnotation()
    {
        set("background", "transparent");
        if (getSelectionComment() != null)
            set("comment", null);
    }

    public String[] getBgColorList() { return BG_COLORS.clone(); }

    public String getSelectionFillColor() { return (String) get("fill", "transparent"); }

    public void setSelectionFillColor(String color) { set("fill", color); }

    public String getSelectionLineColor() { return (String) get("line", "#000000"); }

    public void setSelectionLineColor(String color) { set("line", color); }

    public int getSelectionLineType() { return (Integer) get("lineType", 0); }

    public void setSelectionLineType(int type) { set("lineType", type); }

    public float getSelectionLineWidth() { return ((Number) get("lineWidth", 1f)).floatValue(); }

    public void setSelectionLineWidth(float width) { set("lineWidth", width); }

    public int getSelectionAlignment() { return (Integer) get("align", 0); }

    public void setSelectionAlignment(int align) { set("align", align); }

    public int getSelectionAlignmentV() { return (Integer) get("alignV", 0); }

    public void setSelectionAlignmentV(int align) { set("alignV", align); }

    public boolean getSelectionIsBold() { return (Boolean) get("bold", false); }

    public void setSelectionIsBold(boolean on) { set("bold", on); }

    public boolean getSelectionIsItalic() { return (Boolean) get("italic", false); }

    public void setSelectionIsItalic(boolean on) { set("italic", on); }

    public boolean getSelectionIsLinethrough() { return (Boolean) get("linethrough", false); }

    public void setSelectionIsLinethrough(boolean on) { set("linethrough", on); }

    public boolean getSelectionIsUnderlined() { return (Boolean) get("underline", false); }

    public void setSelectionIsUnderlined(boolean on) { set("underline", on); }

    public boolean getSelectionListStyleIsNone() { return get("list", "none").equals("none"); }

    public boolean getSelectionListStyleIsDisc() { return get("list", "none").equals("disc"); }

    public boolean getSelectionListStyleIsDecimal() { return get("list", "none").equals("decimal"); }

    public void setSelectionListStyleNone() { set("list", "none"); }

    public void setSelectionListStyleDisc() { set("list", "disc"); }

    public void setSelectionListStyleDecimal() { set("list", "decimal"); }

    /** The level now and the deepest level. */
    public int[] getIndentationLevel() { return new int[]{(Integer) get("indent", 0), MAX_INDENT}; }

    public void setIndentationLevel(int level) { set("indent", Math.max(0, Math.min(level, MAX_INDENT))); }

    public void setInsertionCaretColor(int color) { mCaretColor = color; }

    // --- sheets ---

    public String getSelectedCellFormat() { return (String) get("format", "General"); }

    public void setSelectedCellFormat(String format) { set("format", format); }

    public void setSelectedRowHeight(float height) { set("row " + mRow, height); }

    public void setSelectedColumnWidth(float width) { set("column " + mCol, width); }

    public void setTableCellsMerged(boolean merged) { set("merged", merged); }

    /** In inches. */
    public float getSelectedRowHeight() { return ((Number) get("row " + mRow, 0.2f)).floatValue(); }

    public float getSelectedColumnWidth() { return ((Number) get("column " + mCol, 1f)).floatValue(); }

    public boolean getTableCellsMerged() { return (Boolean) get("merged", false); }

    public synchronized int[] getSelectedCell() { return isSheet() ? new int[]{mRow, mCol} : null; }

    /** The selected block of cells as {first row, first column, last row, last column}. */
    public synchronized int[] getSelectedCells()
    {
        return new int[]{Math.min(mRow, mRowEnd), Math.min(mCol, mColEnd), Math.max(mRow, mRowEnd), Math.max(mCol, mColEnd)};
    }

    /** The first page as a grid: lines are rows, commas part the cells (a cell that holds a comma or a double quote
     * is written in double quotes, its own ones doubled). */
    private List<List<String>> grid()
    {
        List<List<String>> rows = new ArrayList<>();
        for (String line : pageLines(0))
        {
            List<String> row = new ArrayList<>();
            StringBuilder cell = new StringBuilder();
            boolean quoted = false;
            for (int i = 0; i < line.length(); i++)
            {
                char c = line.charAt(i);
                if (c == '"' && quoted && i + 1 < line.length() && line.charAt(i + 1) == '"')
                    cell.append(line.charAt(i++));
                else if (c == '"')
                    quoted = !quoted;
                else if (c == ',' && !quoted)
                {
                    row.add(cell.toString());
                    cell.setLength(0);
                }
                else
                    cell.append(c);
            }
            row.add(cell.toString());
            rows.add(row);
        }
        return rows;
    }

    private static String lines(List<List<String>> rows)
    {
        List<String> lines = new ArrayList<>();
        for (List<String> row : rows)
        {
            List<String> cells = new ArrayList<>();
            for (String cell : row)
                cells.add(cell.contains(",") || cell.contains("\"") ? "\"" + cell.replace("\"", "\"\"") + "\"" : cell);
            lines.add(String.join(",", cells));
        }
        return String.join("\n", lines);
    }

    private void setGrid(List<List<String>> rows)
    {
        String[] pages = getPages();
        pages[0] = lines(rows);
        setText(String.join("\f", pages));
    }

    /** The first page as the sheet shows it: a formula cell (one that Apache POI's parser takes) as its value, which
     * POI's formula evaluator computes over the sheet's cells; the selected cell as the text being typed into it, if
     * any. */
    public synchronized String getShownSheet(String typing)
    {
        List<List<String>> g = grid();
        HSSFWorkbook book = new HSSFWorkbook();
        Sheet sheet = book.createSheet();
        for (int r = 0; r < g.size(); r++)
        {
            Row row = sheet.createRow(r);
            for (int c = 0; c < g.get(r).size(); c++)
            {
                String v = g.get(r).get(c);
                Cell cell = row.createCell(c);
                if (v.matches("-?[0-9]+(\\.[0-9]+)?"))
                    cell.setCellValue(Double.parseDouble(v));
                else
                    cell.setCellValue(v);
                if (v.startsWith("="))
                    try
                    {
                        cell.setCellFormula(v.substring(1));
                    }
                    catch (FormulaParseException e)
                    {
                        // not a formula: kept as the text typed
                    }
            }
        }
        FormulaEvaluator evaluator = book.getCreationHelper().createFormulaEvaluator();
        DataFormatter format = new DataFormatter();
        for (Row row : sheet)
            for (Cell cell : row)
                if (cell.getCellType() == CellType.FORMULA)
                    try
                    {
                        g.get(row.getRowNum()).set(cell.getColumnIndex(), format.formatCellValue(cell, evaluator));
                    }
                    catch (NotImplementedException e)
                    {
                        // a function POI can't compute: the formula shows as typed
                    }
        if (typing != null && mRow < g.size() && mCol < g.get(mRow).size())
            g.get(mRow).set(mCol, typing);
        return lines(g);
    }

    /** Inserts an empty row at the index, or (for rows false) an empty column. */
    public synchronized void insertCells(boolean rows, int at)
    {
        List<List<String>> g = grid();
        if (rows)
            g.add(Math.min(at, g.size()), new ArrayList<>(Arrays.asList("")));
        else
            for (List<String> row : g)
                row.add(Math.min(at, row.size()), "");
        setGrid(g);
    }

    /** Deletes the selected row, or (for rows false) the selected column. */
    public synchronized void deleteCells(boolean rows)
    {
        List<List<String>> g = grid();
        if (rows && mRow < g.size())
            g.remove(mRow);
        else if (!rows)
            for (List<String> row : g)
                if (mCol < row.size())
                    row.remove(mCol);
        setGrid(g);
    }

    public synchronized void setSelectedCellValue(String value)
    {
        if (value.equals(getSelectedCellValue()))
            return;
        List<List<String>> g = grid();
        while (g.size() <= mRow)
            g.add(new ArrayList<>(Arrays.asList("")));
        while (g.get(mRow).size() <= mCol)
            g.get(mRow).add("");
        g.get(mRow).set(mCol, value);
        setGrid(g);
    }

    public synchronized String getSelectedCellValue()
    {
        List<List<String>> g = grid();
        return mRow < g.size() && mCol < g.get(mRow).size() ? g.get(mRow).get(mCol) : "";
    }

    public synchronized SOSelectionTableRange selectionTableRange()
    {
        return isSheet() ? new SOSelectionTableRange(Math.abs(mColEnd - mCol) + 1, Math.abs(mRowEnd - mRow) + 1) : null;
    }

    /** Selects the block of cells from one corner to the other. */
    public synchronized void selectCells(int row, int col, int rowEnd, int colEnd)
    {
        mRow = row;
        mCol = col;
        mRowEnd = rowEnd;
        mColEnd = colEnd;
        selectionChanged();
    }

    public void moveTableSelectionUp() { selectCells(Math.max(0, mRow - 1), mCol, Math.max(0, mRow - 1), mCol); }

    public void moveTableSelectionDown() { selectCells(mRow + 1, mCol, mRow + 1, mCol); }

    public void moveTableSelectionLeft() { selectCells(mRow, Math.max(0, mCol - 1), mRow, Math.max(0, mCol - 1)); }

    public void moveTableSelectionRight() { selectCells(mRow, mCol + 1, mRow, mCol + 1); }

    public boolean getSelectionCanHaveTextAltered() { return isSheet(); }

    // --- presentations: shapes from back to front ---

    /** Adds a shape or an image in front of the others, on the page of the text selection, and selects it. */
    public synchronized void addShape(String what)
    {
        String shape = what + " " + mShapesMade++;
        if (what.startsWith("image ") && !mPictures.containsKey(what))
            try
            {
                mPictures.put(what, FileUtils.readFile(what.substring(6)));
            }
            catch (IOException e)
            {
                // shown as no picture
            }
        mShapePages.put(shape, mSelStart < 0 ? 0 : mText.substring(0, mSelStart).split("\f", -1).length - 1);
        Runnable add = () -> {
            mShapes.add(shape);
            mShape = mShapes.size() - 1;
        };
        add.run();
        edit(() -> removeShape(shape), add);
    }

    private void removeShape(String shape)
    {
        mShapes.remove(shape);
        mShape = -1;
    }

    /** Removes the selected shape; taking that back puts it in its place again, selected. */
    private synchronized void deleteShape()
    {
        String shape = mShapes.get(mShape);
        int at = mShape;
        removeShape(shape);
        edit(() -> {
            mShapes.add(at, shape);
            mShape = at;
        }, () -> removeShape(shape));
    }

    public synchronized String getSelectedShape()
    {
        return mShape < 0 ? null : mShapes.get(mShape);
    }

    /** The picture of an image shape, or null. */
    public synchronized byte[] getPicture(String shape)
    {
        return mPictures.get(shape.substring(0, shape.lastIndexOf(' ')));
    }

    /** The line and fill colours of a shape. */
    public synchronized String[] getShapeColors(String shape)
    {
        Object line = mValues.get("shape " + shape + " line"), fill = mValues.get("shape " + shape + " fill");
        return new String[]{line == null ? "#000000" : (String) line, fill == null ? "transparent" : (String) fill};
    }

    /** The shapes on the page, from back to front. */
    public synchronized List<String> getShapes(int page)
    {
        List<String> on = new ArrayList<>();
        for (String shape : mShapes)
            if (mShapePages.get(shape) == page)
                on.add(shape);
        return on;
    }

    private synchronized void arrange(int to)
    {
        if (mShape < 0 || to < 0)
            return;
        to = Math.max(0, Math.min(to, mShapes.size() - 1));
        String shape = mShapes.remove(mShape);
        mShapes.add(to, shape);
        mShape = to;
        setModified(true);
        changed();
    }

    public void setSelectionArrangeBack() { arrange(0); }

    public void setSelectionArrangeBackwards() { arrange(neighbour(-1)); }

    public void setSelectionArrangeForwards() { arrange(neighbour(1)); }

    /** The index of the next shape behind (-1) or in front (1) of the selected one on its page, or -1. */
    private synchronized int neighbour(int way)
    {
        Integer page = mShape < 0 ? null : mShapePages.get(mShapes.get(mShape));
        for (int i = mShape + way; i >= 0 && i < mShapes.size(); i += way)
            if (mShapePages.get(mShapes.get(i)).equals(page))
                return i;
        return -1;
    }

    public void setSelectionArrangeFront() { arrange(mShapes.size() - 1); }

    public boolean selectionIsAutoshapeOrImage() { return mShape >= 0; }

    public boolean docSupportsDrawing() { return !isSheet(); }

    public synchronized void createInkAnnotation(int page, SOPoint[] points, float width, int color, int opacity)
    {
        Object[] ink = {page, points, width, color, opacity};
        mInk.add(ink);
        edit(() -> mInk.remove(ink), () -> mInk.add(ink));
    }

    /** The ink on the page, each as {page, points, width, colour, opacity}. */
    public synchronized List<Object[]> getInk(int page)
    {
        List<Object[]> on = new ArrayList<>();
        for (Object[] ink : mInk)
            if ((Integer) ink[0] == page)
                on.add(ink);
        return on;
    }

    // --- text, its selection and the clipboard ---

    /** Selects text from start to end (offsets into the text; equal ones make a caret). */
    public synchronized void select(int start, int end)
    {
        int n = mText.length();
        mSelStart = Math.max(0, Math.min(start, n));
        mSelEnd = Math.max(mSelStart, Math.min(end, n));
        mShape = -1;
        mChange = -1;
        changed();
    }

    /** The offset into the text of a page's line. */
    private int lineOffset(int page, int line)
    {
        int at = 0;
        String[] pages = getPages();
        for (int i = 0; i < page; i++)
            at += pages[i].length() + 1;
        List<String> lines = pageLines(page);
        for (int i = 0; i < line; i++)
            at += lines.get(i).length() + 1;
        return at;
    }

    /** Selects a page's text from line first to line last. */
    public synchronized void selectLines(int page, int first, int last)
    {
        select(lineOffset(page, first), lineOffset(page, last) + pageLines(page).get(last).length());
    }

    /** Puts the caret at a character of a page's line, or (for word true) selects the word there. */
    public synchronized void selectAt(int page, int line, int column, boolean word)
    {
        int start = lineOffset(page, line) + column, end = start;
        while (word && start > 0 && Character.isLetterOrDigit(mText.charAt(start - 1)))
            start--;
        while (word && end < mText.length() && Character.isLetterOrDigit(mText.charAt(end)))
            end++;
        select(start, end);
    }

    /** Where the text selection is on the page, as {line, column, line, column} of its ends (one that is on
     * another page at the page's own end), or null when none of it is on the page. */
    public synchronized int[] getSelectionOnPage(int page)
    {
        if (mSelStart < 0 || mShape >= 0)
            return null;
        List<String> lines = pageLines(page);
        int first = lineOffset(page, 0), last = lines.size() - 1, end = lineOffset(page, last) + lines.get(last).length();
        if (mSelEnd < first || mSelStart > end)
            return null;
        int[] at = new int[4];
        for (int i = 0; i < 2; i++)
        {
            int offset = Math.max(first, Math.min(i == 0 ? mSelStart : mSelEnd, end)), line = 0;
            while (line < last && lineOffset(page, line + 1) <= offset)
                line++;
            at[2 * i] = line;
            at[2 * i + 1] = offset - lineOffset(page, line);
        }
        return at;
    }

    public synchronized String getSelectedText()
    {
        return mSelStart < 0 ? null : mText.substring(mSelStart, mSelEnd);
    }

    public synchronized ArDkSelectionLimits getSelectionLimits()
    {
        boolean active = isSheet() || mShape >= 0 || mSelStart >= 0;
        return new ArDkSelectionLimits(active, mShape < 0 && !isSheet() && mSelStart >= 0 && mSelStart == mSelEnd);
    }

    /** Sets the whole text, keeping the change in the history. */
    private synchronized void setText(String text)
    {
        setText(text, new ArrayList<>(mChanges));
    }

    /** Sets the whole text and the tracked changes, keeping the selection inside the text, as select() does. */
    private synchronized void setText(String text, List<Object[]> changes)
    {
        int end = Math.min(mSelEnd, text.length());
        setText(text, changes, Math.min(mSelStart, end), end);
    }

    /** Sets the whole text, the tracked changes and the selection that the edit leaves, keeping them in the history
     * (taking the edit back puts back the selection from before it; neither way leaves a tracked change selected). */
    private synchronized void setText(String text, List<Object[]> changes, int start, int end)
    {
        String before = mText;
        List<Object[]> changesBefore = new ArrayList<>(mChanges);
        int startBefore = mSelStart, endBefore = mSelEnd;
        Runnable redo = () -> {
            mText = text;
            mChanges.clear();
            mChanges.addAll(changes);
            mChange = -1;
            mSelStart = start;
            mSelEnd = end;
        };
        redo.run();
        edit(() -> {
            mText = before;
            mChanges.clear();
            mChanges.addAll(changesBefore);
            mChange = -1;
            mSelStart = startBefore;
            mSelEnd = endBefore;
        }, redo);
    }

    /** Replaces the selected text, tracking the change when tracking is on, and leaves a caret after it. */
    private synchronized void replaceSelection(String with)
    {
        replaceSelection(with, null, mSelStart);
    }

    /** Replaces the text from `from` to the selection's end as above, or in settling a tracked change (one rejected)
     * takes that change out in the same edit and tracks nothing. */
    private synchronized void replaceSelection(String with, Object[] settled, int from)
    {
        if (from < 0)
            return;
        String removed = mText.substring(from, mSelEnd);
        // Tracked changes after the replaced text move with the text.
        List<Object[]> changes = new ArrayList<>();
        for (Object[] c : mChanges)
            if (c != settled)
                changes.add((Integer) c[0] >= mSelEnd ? new Object[]{(Integer) c[0] + with.length() - removed.length(), c[1], c[2]} : c);
        if (mTracking && settled == null)
            changes.add(new Object[]{from, removed, with});
        setText(mText.substring(0, from) + with + mText.substring(mSelEnd), changes, from + with.length(), from + with.length());
    }

    /** Types the text over the selection, or at the caret. */
    public void setSelectionText(String text)
    {
        replaceSelection(text);
    }

    /** Deletes the selected text, or at a caret the character before it; at the start there is nothing to delete and
     * no edit. */
    public synchronized void selectionDeleteBack()
    {
        int from = mSelStart > 0 && mSelStart == mSelEnd ? mSelStart - 1 : mSelStart;
        if (from < mSelEnd)
            replaceSelection("", null, from);
    }

    /** Deletes, moves or copies a page (a form feed separates pages). */
    public synchronized void deletePage(int page)
    {
        List<String> pages = new ArrayList<>(Arrays.asList(getPages()));
        if (pages.size() > 1 && page >= 0 && page < pages.size())
        {
            pages.remove(page);
            setText(String.join("\f", pages));
        }
    }

    public synchronized void movePage(int from, int to)
    {
        List<String> pages = new ArrayList<>(Arrays.asList(getPages()));
        pages.add(Math.max(0, Math.min(to, pages.size() - 1)), pages.remove(from));
        setText(String.join("\f", pages));
    }

    public synchronized void duplicatePage(int page)
    {
        List<String> pages = new ArrayList<>(Arrays.asList(getPages()));
        pages.add(page + 1, pages.get(page));
        setText(String.join("\f", pages));
    }

    public boolean getSelectionCanBeCopied() { return isSheet() || mShape >= 0 || (mSelStart >= 0 && mSelEnd > mSelStart); }

    public boolean getSelectionIsAlterableTextSelection() { return mShape < 0 && mSelStart >= 0 && mSelEnd > mSelStart; }

    public boolean getSelectionPermitsInlineTextEntry() { return isSheet() || mSelStart >= 0; }

    public boolean getSelectionCanHavePictureInserted() { return !isSheet() && mShape < 0 && mSelStart >= 0; }

    /** Removes the selected shape, else empties the selected cells, else deletes the selected text. */
    public synchronized void androidSelectionDelete()
    {
        if (mShape >= 0)
            deleteShape();
        else if (isSheet())
        {
            List<List<String>> g = grid();
            for (int r = Math.min(mRow, mRowEnd); r <= Math.max(mRow, mRowEnd) && r < g.size(); r++)
                for (int c = Math.min(mCol, mColEnd); c <= Math.max(mCol, mColEnd) && c < g.get(r).size(); c++)
                    g.get(r).set(c, "");
            setGrid(g);
        }
        else
            replaceSelection("");
    }

    /** The system's clipboard, when the call may use it and the app has given one. */
    private static SOClipboardHandler external(boolean external)
    {
        return external ? ArDkLib.getClipboardHandler() : null;
    }

    /** The selected block of cells, rows parted by newlines and cells by tabs. */
    private synchronized String getSelectedCellsText()
    {
        List<List<String>> g = grid();
        List<String> rows = new ArrayList<>();
        int[] block = getSelectedCells();
        for (int r = block[0]; r <= block[2]; r++)
        {
            List<String> cells = new ArrayList<>();
            for (int c = block[1]; c <= block[3]; c++)
                cells.add(r < g.size() && c < g.get(r).size() ? g.get(r).get(c) : "");
            rows.add(String.join("\t", cells));
        }
        return String.join("\n", rows);
    }

    /** Puts text's rows (parted by newlines) and their cells (parted by tabs) into the cells from the selected
     * block's first one. */
    private synchronized void pasteCells(String text)
    {
        List<List<String>> g = grid();
        String[] rows = text.split("\r?\n");
        int[] block = getSelectedCells();
        for (int i = 0; i < rows.length; i++)
        {
            String[] cells = rows[i].split("\t", -1);
            int r = block[0] + i;
            while (g.size() <= r)
                g.add(new ArrayList<>(Arrays.asList("")));
            for (int j = 0; j < cells.length; j++)
            {
                int c = block[1] + j;
                while (g.get(r).size() <= c)
                    g.get(r).add("");
                g.get(r).set(c, cells[j]);
            }
        }
        setGrid(g);
    }

    /** A shape is copied to the document clipboard only. */
    public void androidSelectionCopyToClip(boolean external)
    {
        String shape = getSelectedShape();
        String s = shape != null ? null : isSheet() ? getSelectedCellsText() : getSelectedText();
        sClipShape = shape != null ? shape.substring(0, shape.lastIndexOf(' ')) : null;
        if (shape != null)
        {
            sClipShapeValues = new HashMap<>();
            synchronized (this)
            {
                String prefix = where() + " ";
                for (Map.Entry<String, Object> v : mValues.entrySet())
                    if (v.getKey().startsWith(prefix))
                        sClipShapeValues.put(v.getKey().substring(prefix.length()), v.getValue());
            }
            sClipPicture = getPicture(shape);
        }
        if (s == null)
            return;
        sClip = s;
        if (external(external) != null)
            external(external).putPlainTextToClipboard(s);
    }

    public void androidSelectionCutToClip(boolean external)
    {
        androidSelectionCopyToClip(external);
        androidSelectionDelete();
    }

    public boolean androidClipboardHasData(boolean external)
    {
        return sClip != null || sClipShape != null
                || (external(external) != null && external(external).clipboardHasPlaintext());
    }

    /** Pastes a shape copied last, else what the system's clipboard has, when it may be used and has text, else the
     * document clipboard's text. */
    public void androidSelectionPaste(int page, boolean external)
    {
        if (sClipShape != null && !isSheet())
        {
            synchronized (this)
            {
                if (sClipPicture != null)
                    mPictures.putIfAbsent(sClipShape, sClipPicture);
                addShape(sClipShape);
                for (Map.Entry<String, Object> v : sClipShapeValues.entrySet())
                    mValues.put(where() + " " + v.getKey(), v.getValue());
            }
            return;
        }
        SOClipboardHandler system = external(external);
        String text = system != null && system.clipboardHasPlaintext() ? system.getPlainTextFromClipoard() : sClip;
        if (text == null)
            return;
        if (isSheet())
            pasteCells(text);
        else
            replaceSelection(text);
    }

    // --- review ---

    public boolean docSupportsReview() { return isText(); }

    public boolean getTrackingChanges() { return mTracking; }

    public void setTrackingChanges(boolean on) { mTracking = on; }

    public boolean getShowingTrackedChanges() { return mShowingChanges; }

    public void setShowingTrackedChanges(boolean on) { mShowingChanges = on; }

    /** Selects the next (or previous) tracked change; false when there is none that way. */
    public synchronized boolean selectTrackedChange(boolean next)
    {
        int i = mChange + (next ? 1 : -1);
        if (i < 0 || i >= mChanges.size())
            return false;
        int at = (Integer) mChanges.get(i)[0];
        select(at, at + ((String) mChanges.get(i)[2]).length());
        mChange = i;
        return true;
    }

    public boolean selectionIsReviewable() { return mChange >= 0; }

    /** Keeps the text as it is and drops the change, as an edit that undo takes back. */
    public synchronized void acceptTrackedChange()
    {
        if (mChange < 0)
            return;
        List<Object[]> changes = new ArrayList<>(mChanges);
        changes.remove(mChange);
        setText(mText, changes);
    }

    /** Puts the removed text back in place of the inserted one and drops the change, in one edit. */
    public synchronized void rejectTrackedChange()
    {
        if (mChange < 0)
            return;
        Object[] c = mChanges.get(mChange);
        select((Integer) c[0], (Integer) c[0] + ((String) c[2]).length());
        replaceSelection((String) c[1], c, mSelStart);
    }
}
