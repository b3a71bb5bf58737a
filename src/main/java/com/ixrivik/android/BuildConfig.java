package com.ixrivik.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ixrivik8.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ixrivik";
  public static final int VERSION_CODE = 80004;
  public static final String VERSION_NAME = "8.0.0";
}
