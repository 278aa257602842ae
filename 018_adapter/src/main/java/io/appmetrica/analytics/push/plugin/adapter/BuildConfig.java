package io.appmetrica.analytics.push.plugin.adapter;

public final class BuildConfig {
  // Whether this build is a debug build
  public static final boolean DEBUG = false;
  
  // Library package name
  public static final String LIBRARY_PACKAGE_NAME = "io.appmetrica.analytics.push.plugin.adapter";
  
  // Build Type
  public static final String BUILD_TYPE = "release";
}
