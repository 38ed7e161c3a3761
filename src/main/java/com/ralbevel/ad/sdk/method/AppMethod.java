/*
 * Gives a stable device identifier: a random UUID, generated once and kept in SPUtils storage.
 * Later calls read the stored value back.
 */
package com.ralbevel.ad.sdk.method;

import android.text.TextUtils;

import com.ralbevel.ad.sdk.application.AdMergeSDKApp;
import com.ralbevel.ad.sdk.util.SPUtils;

import java.util.UUID;

/**
 * 应用相关方法
 */
public class AppMethod {

    private static final String KEY_DEVICE_ID = "key_device_id";

    /**
     * 设备唯一标识：首次生成后保存在本地
     */
    public static String getDeviceId() {
        // Relies on AdMergeSDKApp having run onCreate, since it supplies the context.
        String deviceId = (String) SPUtils.get(AdMergeSDKApp.getInstance(), KEY_DEVICE_ID, "");
        if (TextUtils.isEmpty(deviceId)) {
            // Removing the dashes leaves 32 hexadecimal characters; storing the value makes every
            // later call return it.
            deviceId = UUID.randomUUID().toString().replace("-", "");
            SPUtils.put(AdMergeSDKApp.getInstance(), KEY_DEVICE_ID, deviceId);
        }
        return deviceId;
    }
}
