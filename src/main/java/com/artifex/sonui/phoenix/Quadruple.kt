/*
 * Holds four values immutably and serializably, and prints them as (first, second, third, fourth).
 */
package com.artifex.sonui.phoenix

import java.io.Serializable

data class Quadruple<out A, out B, out C, out D>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D
): Serializable {
    override fun toString(): String = "($first, $second, $third, $fourth)"
}
