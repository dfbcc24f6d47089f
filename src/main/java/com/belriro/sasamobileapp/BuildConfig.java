package com.belriro.sasamobileapp;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.belriro.sasamobileapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 234;
  public static final String VERSION_NAME = "3.1.4";
}
