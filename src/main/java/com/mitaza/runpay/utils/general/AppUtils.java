/*
 * Reads the app's own version name from the package manager, returning "" if the package lookup
 * fails.
 */
package com.mitaza.runpay.utils.general;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * App信息工具类
 */
public class AppUtils {

    /**
     * 获取当前版本名称，取不到时返回 ""
     */
    public static String getAppVersionName(Context context) {
        try {
            // Flags 0 ask for the basic package info only.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
