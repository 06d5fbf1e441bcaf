/*
 * Holds only two private string constants, with no methods or state.
 */
package com.artifex.sonui.phoenix;

public final class FontSizeFragmentKt {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
}
