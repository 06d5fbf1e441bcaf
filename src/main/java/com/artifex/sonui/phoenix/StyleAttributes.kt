/*
 * Holds stroke, fill, opacity, line end and line type style values; any field may be null.
 */
package com.artifex.sonui.phoenix

data class StyleAttributes(
    val strokeColor: Int?,
    val fillColor: Int?,
    val strokeThickness: Float?,
    val opacity: Int?,
    val startStyle: String?,
    val endStyle: String?,
    val lineType: Int?
)
