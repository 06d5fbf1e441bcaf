// Stand-in for the SDK's SOLib (not served): tells a document's kind from its contents and lists spreadsheet
// formulae.
package com.artifex.solib;

import android.app.Activity;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class SOLib
{
    private static SOLib sLib;

    public static synchronized SOLib getLib(Activity activity)
    {
        if (sLib == null)
            sLib = new SOLib();
        return sLib;
    }

    private static boolean has(String text, String what)
    {
        return text.contains(what);
    }

    /** The SmartOfficeDocType ordinal of the bytes, or -1 when they are none of those kinds. */
    static int docType(byte[] b)
    {
        String latin = new String(b, StandardCharsets.ISO_8859_1);
        String utf16 = new String(b, StandardCharsets.UTF_16LE) + new String(b, 1, Math.max(0, b.length - 1), StandardCharsets.UTF_16LE);
        SmartOfficeDocType t = null;
        if (latin.startsWith("PK\u0003\u0004"))
        {
            if (has(latin, "application/vnd.oasis.opendocument.text"))
                t = SmartOfficeDocType.SmartOfficeDocType_ODT;
            else if (has(latin, "word/"))
                t = SmartOfficeDocType.SmartOfficeDocType_DOCX;
            else if (has(latin, "xl/"))
                t = SmartOfficeDocType.SmartOfficeDocType_XLSX;
            else if (has(latin, "ppt/"))
                t = SmartOfficeDocType.SmartOfficeDocType_PPTX;
        }
        else if (latin.startsWith("\u00d0\u00cf\u0011\u00e0\u00a1\u00b1\u001a\u00e1"))
        {
            if (has(utf16, "WordDocument"))
                t = SmartOfficeDocType.SmartOfficeDocType_DOC;
            else if (has(utf16, "Workbook") || has(utf16, "Book"))
                t = SmartOfficeDocType.SmartOfficeDocType_XLS;
            else if (has(utf16, "PowerPoint Document"))
                t = SmartOfficeDocType.SmartOfficeDocType_PPT;
        }
        else if (latin.startsWith("\u0089PNG") || latin.startsWith("\u00ff\u00d8\u00ff") || latin.startsWith("GIF8") || latin.startsWith("BM"))
            t = SmartOfficeDocType.SmartOfficeDocType_IMG;
        return t == null ? -1 : t.ordinal();
    }

    public int getDocTypeFromFileContents(String path)
    {
        try
        {
            return docType(Files.readAllBytes(Paths.get(path)));
        }
        catch (IOException | RuntimeException e)
        {
            return -1;
        }
    }

    private static final String[][] FORMULAE = {
            {"Logical", "AND(logical1,logical2,...)|True when every argument is true", "IF(test,then,else)|One value when the test is true, another when false", "NOT(logical)|The opposite truth value", "OR(logical1,logical2,...)|True when any argument is true"},
            {"Text", "CONCATENATE(text1,text2,...)|Joins texts into one", "LEFT(text,count)|The first characters of a text", "LEN(text)|The number of characters in a text", "UPPER(text)|A text in capitals"},
            {"Maths", "ABS(number)|The absolute value", "ROUND(number,digits)|A number rounded to the digits", "SQRT(number)|The square root", "SUM(number1,number2,...)|The sum of the arguments"},
            {"Lookup", "INDEX(range,row,column)|The value at a row and column of a range", "MATCH(value,range,type)|The position of a value in a range", "VLOOKUP(value,table,column,approximate)|Looks a value up in the first column of a table"},
            {"Information", "ISBLANK(value)|True when the value is empty", "ISNUMBER(value)|True when the value is a number", "ISTEXT(value)|True when the value is text"},
            {"Engineering", "BIN2DEC(number)|A binary number in decimal", "DEC2HEX(number,places)|A decimal number in hexadecimal", "DELTA(number1,number2)|1 when the numbers are equal, else 0"},
            {"Statistical", "AVERAGE(number1,number2,...)|The arithmetic mean", "COUNT(value1,value2,...)|How many arguments are numbers", "MAX(number1,number2,...)|The largest value", "MIN(number1,number2,...)|The smallest value"},
            {"Financial", "FV(rate,periods,payment,present,type)|The future value of an investment", "PMT(rate,periods,present,future,type)|The payment per period of a loan", "PV(rate,periods,payment,future,type)|The present value of an investment"},
            {"Date and Time", "DATE(year,month,day)|The serial number of a date", "NOW()|The current date and time", "TODAY()|The current date", "WEEKDAY(date,type)|The day of the week of a date"},
    };

    public String[] getFormulaeCategories()
    {
        String[] categories = new String[FORMULAE.length];
        for (int i = 0; i < FORMULAE.length; i++)
            categories[i] = FORMULAE[i][0];
        return categories;
    }

    /** Each formula as "NAME(arguments)|description"; null for an unknown category. */
    public String[] getFormulae(String category)
    {
        for (String[] c : FORMULAE)
            if (c[0].equals(category))
                return java.util.Arrays.copyOfRange(c, 1, c.length);
        return null;
    }
}
