package com.telrilin.bikes.android;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.telrilin.dragracingbe";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "hd";
    public static final int VERSION_CODE = 2000001;
    public static final String VERSION_NAME = "2.0.1";
}
