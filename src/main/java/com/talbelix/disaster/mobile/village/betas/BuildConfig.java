package com.talbelix.disaster.mobile.village.betas;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.talbelix.disaster.mobile.village";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "stable";
  public static final int VERSION_CODE = 25;
  public static final String VERSION_NAME = "7.0.5";
}
