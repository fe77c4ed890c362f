package com.alleria.wild;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.alleria.wild";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "113";
  public static final int VERSION_CODE = 113;
}
