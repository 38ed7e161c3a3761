/*
 * Holds compile-time build constants; stethoEnabled is parsed from a literal string, so it is
 * always true.
 */
package com.ralbevel.ad.sdk;

/**
 * APP打包参数
 */
public final class AppBuildInfo {
    public static final String packageName = "com.ralbevel.ad.sdk";
    public static final String buildType = "release";

    public static final boolean stethoEnabled = Boolean.parseBoolean("true");
}
