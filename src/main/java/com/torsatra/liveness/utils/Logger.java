/*
 * Logs through android.util.Log under a fixed tag while the public isDebug flag, on by default,
 * stays true.
 */
package com.torsatra.liveness.utils;

import android.util.Log;

/**
 * 活体检测日志
 */
public class Logger {
    private static final String TAG = "LiveNess";
    public static boolean isDebug = true;

    public static void debug(String msg) {
        if (isDebug) {
            Log.d(TAG, msg);
        }
    }
}
