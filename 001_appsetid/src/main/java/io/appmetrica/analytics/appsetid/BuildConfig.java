package io.appmetrica.analytics.appsetid;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final java.lang.String LIBRARY_PACKAGE_NAME = "io.appmetrica.analytics.appsetid";
  public static final java.lang.String BUILD_TYPE = "release";
}
