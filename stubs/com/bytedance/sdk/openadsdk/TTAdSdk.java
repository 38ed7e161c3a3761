/* Stand-in for the CSJ (Pangle, com.bytedance.sdk.openadsdk) ad SDK, an ad service not served here: only
   the members the ad SDK calls. Ads load after init, show a plain placeholder and call back on the main looper. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import ads.AdPlaceholder;

public final class TTAdSdk {
    private static boolean initSuccess;
    private static final TTAdManager MANAGER = new TTAdManager();

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        AdPlaceholder.post(() -> {
            if (TextUtils.isEmpty(config.getAppId())) {
                callback.fail(4000, "appId is empty");
            } else {
                initSuccess = true;
                callback.success();
            }
        });
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
