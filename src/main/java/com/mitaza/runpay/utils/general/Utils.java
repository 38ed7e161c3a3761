/*
 * Keeps an app-wide Context and Activity in static fields. init must run before getContext, which
 * throws NullPointerException otherwise.
 */
package com.mitaza.runpay.utils.general;

import android.app.Activity;
import android.content.Context;

/**
 * Utils工具类，必须先调用 Utils.init(context) 进行初始化操作
 */

public class Utils {

    /**
     * Throwing here stops an instance from being created even through reflection.
     */
    private Utils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    private static Context context;
    private static Activity activity;
    public static boolean isShow = true;

    public static void initActivity(Activity _activity) {
        activity = _activity;
    }

    public static Activity getActivity() {
        return activity;
    }

    public static void init(Context context) {
        // Only the application context is stored, so this static field does not hold on to an
        // Activity.
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        if (context != null) {
            return context;
        }
        throw new NullPointerException("u should init first");
    }

}
