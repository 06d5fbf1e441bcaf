package com.dalrinex.m.mdrmlibrary_for_flutter;

/**
 * R.java file is created during compilation.
 * This file is automatically created, so don't edit it.
 */
public final class R {
  private R() {}
}
