package com.pridedex.ifasting;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.pridedex.ifasting";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "free";
  public static final int VERSION_CODE = 276;
  public static final String VERSION_NAME = "2.27.3";
  public static final boolean SHOW_ADS = true;
  public static final String DB_NAME = "intermittent_fasting.realm";
}
