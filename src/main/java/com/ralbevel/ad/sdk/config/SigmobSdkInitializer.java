/*
 * Sets up the WindAds SDK behind a static initialized flag and needs both an appId and an appKey
 * from AdMergeSDK's media config. The "-1" and empty checks match the other initializers. Once
 * they pass, the adult and personalized-ad switches are set and startWithOptions is called. Unlike
 * the other initializers, this one waits for no init callback: the flag is set as soon as
 * startWithOptions returns.
 */
package com.ralbevel.ad.sdk.config;

import android.content.Context;
import android.text.TextUtils;

import com.ralbevel.ad.sdk.application.AdMergeSDK;
import com.ralbevel.ad.sdk.enums.AdPlatformEnum;
import com.ralbevel.ad.sdk.enums.ErrorEnum;
import com.ralbevel.ad.sdk.interfaces.InitCallback;
import com.ralbevel.ad.sdk.util.GsonUtils;
import com.ralbevel.ad.sdk.util.Log;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;

public class SigmobSdkInitializer {

    /**
     * SDK是否初始化完成
     */
    private static boolean initialized;

    /**
     * 初始化Sigmob SDK
     */
    public static void init(Context context, InitCallback callback) {
        SigmobSdkInitializer.initSdk(context, callback);
    }

    /**
     * 显式初始化
     */
    private static void initSdk(Context context, InitCallback callback) {
        // Sigmob
        final AdPlatformEnum adPlatform = AdPlatformEnum.PLATFORM_SIGMOB;

        // Repeated calls are no-ops once the flag is true.
        if (!initialized) {
            try {
                // 视频聚合平台Sigmob的APPID
                String appId = AdMergeSDK.getMediaWebVO().getAppId(adPlatform);
                String appKey = AdMergeSDK.getMediaWebVO().getAppKey(adPlatform);

                // 广告平台没有配置相关账号到聚合平台
                if ("-1".equals(appId) || "-1".equals(appKey)) {
                    // Returns before touching WindAds, and the caller is not notified.
                    Log.d(String.format("未配置%s账号到聚合平台", adPlatform.getId()));
                    return;
                }

                // 判断参数合法性
                if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
                    Log.d(String.format("%s初始化失败：%s", adPlatform.getId(), GsonUtils.gsonString(ErrorEnum.ERR_INIT_INVALID_ARG.rsp(adPlatform, null))));
                    if (null != callback) {
                        callback.fail(adPlatform, ErrorEnum.ERR_INIT_INVALID_ARG.getId(), ErrorEnum.ERR_INIT_INVALID_ARG.getName());
                    }
                    return;
                }

                // The switches are set on the shared WindAds instance before startWithOptions is
                // called.
                WindAds sdk = WindAds.sharedAds();

                //  是否成年人
                sdk.setAdult(true);

                //  开启个性化广告
                sdk.setPersonalizedAdvertisingOn(true);

                sdk.startWithOptions(context, buildOptions(adPlatform));

                // Set as soon as startWithOptions returns without an exception, so true here means
                // only that the start call did not throw.
                initialized = true;
                Log.d(String.format("%sSDK初始化完成：%s", adPlatform.getId(), initialized ? "成功" : "失败"));
            } catch (Exception e) {
                e.printStackTrace();
                // If startWithOptions or either lookup throws, the flag stays false and the
                // exception message goes to the caller as ERR_INIT_THIRD_SDK.
                Log.d(String.format("%sSDK初始化完成：%s：%s", adPlatform.getId(), initialized ? "成功" : "失败", e.getMessage()));
                if (null != callback) {
                    callback.fail(adPlatform, ErrorEnum.ERR_INIT_THIRD_SDK.getId(), e.getMessage());
                }
            }
        }
    }

    /**
     * 创建初始化配置
     */
    private static WindAdOptions buildOptions(AdPlatformEnum adPlatform) {
        // 视频聚合平台Sigmob的APPID
        String appId = AdMergeSDK.getMediaWebVO().getAppId(adPlatform);
        String appKey = AdMergeSDK.getMediaWebVO().getAppKey(adPlatform);
        // Reads appId and appKey again instead of reusing the values checked in initSdk.
        return new WindAdOptions(appId, appKey, false);
    }

    /**
     * 获取SDK初始化完成标志
     */
    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * 显式设置SDK初始化完成标志
     */
    public static void setInitialized(boolean initialized) {
        // true makes later init calls skip; false lets init start WindAds again.
        SigmobSdkInitializer.initialized = initialized;
    }
}
