// Stand-in for the closed document SDK: the store of remembered file states (the viewer keeps none).
package com.artifex.sonui.editor;

public class SOFileDatabase {
}
