package com.ixsavan.yoyo;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.ixsavan.yoyo";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 34000;
  public static final String VERSION_NAME = "3.4.0";
}
