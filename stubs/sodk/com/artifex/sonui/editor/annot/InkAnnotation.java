// Stand-in for the SDK's InkAnnotation (not served): a freehand stroke through the points added to it.
package com.artifex.sonui.editor.annot;

import com.artifex.sonui.editor.DocPageView;

public class InkAnnotation extends PolyLineAnnotation
{
    public InkAnnotation(DocPageView page, int color, int opacity, float thickness)
    {
        super(page, color, opacity, thickness);
    }
}
