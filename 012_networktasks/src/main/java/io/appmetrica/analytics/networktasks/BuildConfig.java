package io.appmetrica.analytics.networktasks;

final public class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "io.appmetrica.analytics.networktasks";
  public static final String BUILD_TYPE = "release";
  public static final String BUILD_NUMBER = "50165452";
  public static final String VERSION_NAME = "8.3.1";
}
