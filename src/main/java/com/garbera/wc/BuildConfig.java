package com.garbera.wc;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.garbera.wc";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 30104;
  public static final String VERSION_NAME = "3.1.4";
  public static final String OAK = "YOUR_OAK_KEY";
  public static final String UTSVersion = "43413437304146";
}
