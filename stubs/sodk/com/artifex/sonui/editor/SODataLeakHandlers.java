// Stand-in for the closed document SDK: the app's handlers for what would let a document's content out.
package com.artifex.sonui.editor;

public interface SODataLeakHandlers {
}
