/*
 * Shows msg in a toast with the short display duration through the given context.
 */
package com.ralbevel.ad.sdk.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具
 */
public class ToastUtils {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
