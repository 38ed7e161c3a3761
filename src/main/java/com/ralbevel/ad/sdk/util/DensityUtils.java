/*
 * Divides pixels by display density: 48 px at density 3 gives 16 dp.
 */
package com.ralbevel.ad.sdk.util;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DensityUtils {

    public static float px2dp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
