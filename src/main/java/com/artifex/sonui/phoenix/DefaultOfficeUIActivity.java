/*
 * Chooses the fragment for a file that is not opened through MuPDF. The type detected from the
 * file's contents is tried first: spreadsheet, word-processing, presentation and image types each
 * map to a fragment. Only when detection matches none of them does the file name decide, and
 * OtherDocumentFragment is the last resort.
 */
package com.artifex.sonui.phoenix;

import com.artifex.solib.FileUtils;
import com.artifex.solib.SmartOfficeDocType;
import com.artifex.sonui.editor.DocumentViewOffice;

public class DefaultOfficeUIActivity extends DefaultUIActivity {

    @Override
    protected DocumentFragment getNonMupdfDocFragment() {
        int docType = DocumentViewOffice.getDocTypeFromFileContents(this,filepath);
        DocumentFragment docFrag = null;
        if ((docType == SmartOfficeDocType.SmartOfficeDocType_XLS.ordinal()) ||
                (docType == SmartOfficeDocType.SmartOfficeDocType_XLSX.ordinal()))
            docFrag = new ExcelDocumentFragment();
        else if ((docType == SmartOfficeDocType.SmartOfficeDocType_DOC.ordinal()) ||
                (docType == SmartOfficeDocType.SmartOfficeDocType_DOCX.ordinal()) ||
                (docType == SmartOfficeDocType.SmartOfficeDocType_ODT.ordinal()))
            docFrag = new WordDocumentFragment();
        else if ((docType == SmartOfficeDocType.SmartOfficeDocType_PPT.ordinal()) ||
                (docType == SmartOfficeDocType.SmartOfficeDocType_PPTX.ordinal()))
            docFrag = new PowerPointDocumentFragment();
        else if (docType == SmartOfficeDocType.SmartOfficeDocType_IMG.ordinal())
            docFrag = new OtherDocumentFragment();

        // Name-based checks run in the order Excel, PowerPoint, Word, and a name matching none
        // gets OtherDocumentFragment, so this method never returns null.
        if (docFrag != null)
            return docFrag;
        else
            return (FileUtils.isDocTypeExcel(filename)?new ExcelDocumentFragment():
                ((FileUtils.isDocTypePowerPoint(filename)?new PowerPointDocumentFragment():((FileUtils.isDocTypeDoc(filename)?new WordDocumentFragment():new OtherDocumentFragment())))));
    }
}
