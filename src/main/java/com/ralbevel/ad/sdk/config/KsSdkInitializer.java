/*
 * Sets up KsAdSDK behind a static initialized flag, using the same checks as the other
 * initializers. An appId of "-1" skips setup silently, an empty one reports ERR_INIT_INVALID_ARG,
 * and anything else calls KsAdSDK.init. The flag is written in two places, by the return value of
 * KsAdSDK.init and by the success callback in the config, and setInitialized can override either
 * one.
 */
package com.ralbevel.ad.sdk.config;

import android.content.Context;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.SdkConfig;
import com.ralbevel.ad.sdk.application.AdMergeSDK;
import com.ralbevel.ad.sdk.application.AdMergeSDKApp;
import com.ralbevel.ad.sdk.enums.AdPlatformEnum;
import com.ralbevel.ad.sdk.enums.ErrorEnum;
import com.ralbevel.ad.sdk.interfaces.InitCallback;
import com.ralbevel.ad.sdk.util.GsonUtils;
import com.ralbevel.ad.sdk.util.Log;

public class KsSdkInitializer {

    /**
     * SDK是否初始化完成
     */
    private static boolean initialized;

    /**
     * 获取快手SDK管理对象
     */
    public static KsLoadManager getLoadManager() {
        return KsAdSDK.getLoadManager();
    }

    /**
     * 初始化快手SDK
     */
    public static void init(Context context, InitCallback callback) {
        KsSdkInitializer.initSdk(context, callback);
    }

    /**
     * 显式初始化
     */
    private static void initSdk(Context context, InitCallback callback) {
        // 快手
        final AdPlatformEnum adPlatform = AdPlatformEnum.PLATFORM_KS;

        // Once the flag is true, further calls do nothing.
        if (!initialized) {
            try {
                // 视频聚合平台快手的APPID
                String appId = AdMergeSDK.getMediaWebVO().getAppId(adPlatform);

                // 广告平台没有配置相关账号到聚合平台
                if ("-1".equals(appId)) {
                    // Returns without notifying the callback, so the caller sees no error for an
                    // unconfigured platform.
                    Log.d(String.format("未配置%s账号到聚合平台", adPlatform.getId()));
                    return;
                }

                // 判断参数合法性
                if (TextUtils.isEmpty(appId)) {
                    Log.d(String.format("%s初始化失败：%s", adPlatform.getId(), GsonUtils.gsonString(ErrorEnum.ERR_INIT_INVALID_ARG.rsp(adPlatform, null))));
                    if (null != callback) {
                        callback.fail(adPlatform, ErrorEnum.ERR_INIT_INVALID_ARG.getId(), ErrorEnum.ERR_INIT_INVALID_ARG.getName());
                    }
                    return;
                }

                // The return value is assigned after init returns, so it overwrites whatever the
                // success callback set if that callback ran during the call; the recommendation
                // switches below are applied whatever init returned.
                initialized = KsAdSDK.init(context, buildConfig(adPlatform, callback));

                // 开启个性化推荐
                KsAdSDK.setPersonalRecommend(true);

                // 开启程序化推荐
                KsAdSDK.setProgrammaticRecommend(true);
            } catch (Exception e) {
                e.printStackTrace();
                // A null media config or any SDK exception ends up here and is reported as
                // ERR_INIT_THIRD_SDK with the exception message.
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
    private static SdkConfig buildConfig(AdPlatformEnum adPlatform, InitCallback callback) {
        // 视频聚合平台快手的APPID
        String appId = AdMergeSDK.getMediaWebVO().getAppId(adPlatform);

        // The callback is captured in the config, so onFail can report through the same
        // InitCallback that was given to init.
        return new SdkConfig.Builder()
                .appId(appId)                       //快手联盟平台的appid
                .nightThemeStyleAssetsFileName("ks_adsdk_night_styles.xml")      //assets目录下的夜间主题样式文件名
                .showNotification(true)              //下载安装包时是否在通知栏显示下载通知
                .debug(AdMergeSDKApp.isDebug()) // 是否打印SDK日志
                .setInitCallback(new KsInitCallback() {
                    @Override
                    public void onSuccess() {
                        // 这里单纯修改一个全局开关
                        initialized = true;
                        Log.d(String.format("%sSDK初始化完成：%s", adPlatform.getId(), initialized ? "成功" : "失败"));
                    }

                    @Override
                    public void onFail(int code, String s) {
                        // Failure leaves the flag untouched and forwards the SDK's own code and
                        // message to the caller.
                        Log.d(String.format("%sSDK初始化完成：%s：%s：%s", adPlatform.getId(), initialized ? "成功" : "失败", code, s));
                        if (null != callback) {
                            callback.fail(adPlatform, code, s);
                        }
                    }
                })
                .build();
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
        // Writing true blocks future init calls; writing false allows init to run again.
        KsSdkInitializer.initialized = initialized;
    }
}
