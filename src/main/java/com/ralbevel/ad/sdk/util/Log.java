/*
 * Wraps Android logging under one fixed tag; d and e check AdMergeSDKApp.isDebug() on each call,
 * so the debug state is not cached here.
 */
package com.ralbevel.ad.sdk.util;

import com.ralbevel.ad.sdk.application.AdMergeSDKApp;

/**
 * SDK日志：d/e只在调试模式输出，dp/ep总是输出
 */
public class Log {
    private static final String TAG = "AdMergeSDK";

    public static void d(String msg) {
        if (AdMergeSDKApp.isDebug()) android.util.Log.d(TAG, msg);
    }

    public static void e(String msg) {
        if (AdMergeSDKApp.isDebug()) android.util.Log.e(TAG, msg);
    }

    public static void dp(String msg) {
        android.util.Log.d(TAG, msg);
    }

    public static void ep(String msg) {
        android.util.Log.e(TAG, msg);
    }
}
