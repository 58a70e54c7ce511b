package com.belravel.nba.mobileapp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.afl.afl_geel.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "afl_geel";
  public static final int VERSION_CODE = 1612632;
  public static final String VERSION_NAME = "6.3.2";
  // Fields from build type: release
  public static final String BRIGHTCOVE_VERSION = "7.1.4";
  public static final boolean ENABLE_CRASHLYTICS = Boolean.parseBoolean("false");
  public static final boolean ENABLE_TEST_ENVIRONMENT = Boolean.parseBoolean("false");
  public static final boolean ENABLE_TEST_NOTIFICATION = Boolean.parseBoolean("false");
}
