/*
 * Empty abstract class: declares no fields, methods or constructors of its own.
 */
package com.artifex.sonui.phoenix;

public abstract class y1_2 {
}
