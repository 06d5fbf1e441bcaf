/*
 * Declares an empty abstract class with no members.
 */
package com.dalrinex.m.wrapsody;

public abstract class a_2 {
}
