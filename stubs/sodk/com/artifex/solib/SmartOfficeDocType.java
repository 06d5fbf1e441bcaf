// Stand-in for the SDK's SmartOfficeDocType (not served): the document kinds that the file contents can tell.
package com.artifex.solib;

public enum SmartOfficeDocType
{
    SmartOfficeDocType_XLS,
    SmartOfficeDocType_XLSX,
    SmartOfficeDocType_DOC,
    SmartOfficeDocType_DOCX,
    SmartOfficeDocType_ODT,
    SmartOfficeDocType_PPT,
    SmartOfficeDocType_PPTX,
    SmartOfficeDocType_IMG
}
