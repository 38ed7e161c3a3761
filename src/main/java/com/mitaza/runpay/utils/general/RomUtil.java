/*
 * Detects EMUI or MIUI by checking whether a vendor-specific system property is non-empty, reading
 * it through reflection on the hidden SystemProperties class.
 */
package com.mitaza.runpay.utils.general;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 手机系统（ROM）判断：读系统属性
 */
public class RomUtil {

    //华为 EMUI
    public static boolean isEmui() {
        return !TextUtils.isEmpty(getProp("ro.build.version.emui"));
    }

    //小米 MIUI
    public static boolean isMiui() {
        return !TextUtils.isEmpty(getProp("ro.miui.ui.version.name"));
    }

    /**
     * android.os.SystemProperties.get(name)，读不到时返回 ""
     */
    private static String getProp(String name) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            // get is static, so invoke takes null as its receiver; any reflection failure falls
            // back to "", which reads as neither ROM.
            return (String) get.invoke(null, name);
        } catch (Exception e) {
            return "";
        }
    }
}
