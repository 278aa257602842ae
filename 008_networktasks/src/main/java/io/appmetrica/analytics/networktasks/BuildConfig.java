package io.appmetrica.analytics.networktasks;

public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "io.appmetrica.analytics.networktasks";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "7.4.0";
  public static final String BUILD_NUMBER = "50121270";
  public static final boolean DEBUG = false;
}
