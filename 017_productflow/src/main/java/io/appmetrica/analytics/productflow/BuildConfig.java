package io.appmetrica.analytics.productflow;

/**
 * The BuildConfig for library productflow.
 */
@SuppressWarnings("all")
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "io.appmetrica.analytics.productflow";
    public static final String BUILD_TYPE = "release";
}
