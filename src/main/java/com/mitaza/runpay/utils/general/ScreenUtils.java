/*
 * Returns the screen width or height in pixels, read from the application context's display
 * metrics.
 */
package com.mitaza.runpay.utils.general;

/**
 * 屏幕尺寸工具类（像素），需要先 Utils.init
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        return Utils.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Utils.getContext().getResources().getDisplayMetrics().heightPixels;
    }
}
