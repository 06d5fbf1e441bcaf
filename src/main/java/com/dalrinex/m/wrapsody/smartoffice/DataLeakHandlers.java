package com.dalrinex.m.wrapsody.smartoffice;

import com.artifex.sonui.editor.SODataLeakHandlers;

/**
 * The document SDK's handlers for ways content could leave a document. The viewer's configs
 * turn every such way off, so none is handled here.
 */
public class DataLeakHandlers implements SODataLeakHandlers {
}
