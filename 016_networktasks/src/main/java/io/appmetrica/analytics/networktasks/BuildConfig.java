package io.appmetrica.analytics.networktasks;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String BUILD_NUMBER = "50135769";
  public static final String LIBRARY_PACKAGE_NAME = "io.appmetrica.analytics.networktasks";
  public static final String VERSION_NAME = "7.10.0";
}
