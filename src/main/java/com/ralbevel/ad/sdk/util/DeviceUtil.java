/*
 * Reads the current display width in pixels from the context's display metrics.
 */
package com.ralbevel.ad.sdk.util;

import android.content.Context;

/**
 * 设备信息
 */
public class DeviceUtil {

    /** 屏幕宽度（px） */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
