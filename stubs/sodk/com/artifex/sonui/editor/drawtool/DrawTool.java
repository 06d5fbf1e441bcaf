// Stand-in for the SDK's DrawTool (not served): a tool that draws annotations onto pages.
package com.artifex.sonui.editor.drawtool;

public interface DrawTool
{
    /** True when one press-to-release gesture may add to the same annotation more than once. */
    boolean canDrawContinuously();
}
