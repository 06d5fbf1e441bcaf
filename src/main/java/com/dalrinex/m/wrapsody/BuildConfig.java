package com.dalrinex.m.wrapsody;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.dalrinex.m.wrapsody";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "original";
  public static final int VERSION_CODE = 50097;
  public static final String VERSION_NAME = "5.9.8";
  public static final String APP_MODE = "original";
}
