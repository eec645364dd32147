package com.evvavo.sdk.android;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "lite";
    public static final int VERSION_CODE = 1612;
    public static final String VERSION_NAME = "";
    public static final String PACKAGE_NAME = "com.evvavo.sdk.android";
}
