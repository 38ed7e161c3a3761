/*
 * Wraps TTAdSdk setup behind a static initialized flag. init reads this platform's appId from
 * AdMergeSDK's media config. It skips silently when the appId is "-1", reports
 * ERR_INIT_INVALID_ARG when it is empty, and otherwise starts TTAdSdk.init with a config built
 * from the same appId. The flag is set only in TTAdSdk's success callback, so init can be called
 * again until success or until setInitialized(true).
 */
package com.ralbevel.ad.sdk.config;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ralbevel.ad.sdk.application.AdMergeSDK;
import com.ralbevel.ad.sdk.application.AdMergeSDKApp;
import com.ralbevel.ad.sdk.enums.AdPlatformEnum;
import com.ralbevel.ad.sdk.enums.ErrorEnum;
import com.ralbevel.ad.sdk.interfaces.InitCallback;
import com.ralbevel.ad.sdk.util.GsonUtils;
import com.ralbevel.ad.sdk.util.Log;

public class CsjSdkInitializer {

    /**
     * SDK是否初始化完成
     */
    private static boolean initialized;

    /**
     * 获取穿山甲SDK管理对象
     */
    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    /**
     * 创建穿山甲的广告请求对象
     */
    public static TTAdNative createAdNative(Context context) {
        return getAdManager().createAdNative(context);
    }

    /**
     * 初始化穿山甲SDK
     */
    public static void init(Context context, InitCallback callback) {
        CsjSdkInitializer.initSdk(context, callback);
    }

    /**
     * 显式初始化
     */
    private static void initSdk(Context context, InitCallback callback) {
        // 穿山甲
        final AdPlatformEnum adPlatform = AdPlatformEnum.PLATFORM_CSJ;

        // This guard turns repeated calls into no-ops once initialized is true, whether it was set
        // by success or by setInitialized.
        if (!initialized) {
            try {
                // 视频聚合平台穿山甲的APPID
                String appId = AdMergeSDK.getMediaWebVO().getAppId(adPlatform);
                // 广告平台没有配置相关账号到聚合平台
                if ("-1".equals(appId)) {
                    // For an unconfigured platform, init returns without calling the callback and
                    // leaves initialized false.
                    Log.d(String.format("未配置%s账号到聚合平台", adPlatform.getId()));
                    return;
                }

                // 判断参数合法性
                if (TextUtils.isEmpty(appId)) {
                    // TextUtils.isEmpty is true for both null and an empty string, so a missing
                    // appId ends up here.
                    Log.d(String.format("%s初始化失败：%s", adPlatform.getId(), GsonUtils.gsonString(ErrorEnum.ERR_INIT_INVALID_ARG.rsp(adPlatform, null))));
                    if (null != callback) {
                        callback.fail(adPlatform, ErrorEnum.ERR_INIT_INVALID_ARG.getId(), ErrorEnum.ERR_INIT_INVALID_ARG.getName());
                    }
                    return;
                }

                TTAdSdk.init(context,
                        buildConfig(adPlatform),
                        new TTAdSdk.InitCallback() {
                            @Override
                            public void success() {
                                // Takes the flag from TTAdSdk.isInitSuccess instead of assuming
                                // success, so the flag can still end up false.
                                initialized = TTAdSdk.isInitSuccess();
                                Log.d(String.format("%sSDK初始化完成：%s", adPlatform.getId(), initialized ? "成功" : "失败"));
                            }

                            @Override
                            public void fail(int i, String s) {
                                // The logged status reads the flag, which is false here unless it
                                // was set earlier; the SDK's own code and message go to the caller
                                // unchanged.
                                Log.d(String.format("%sSDK初始化完成：%s：%s：%s", adPlatform.getId(), initialized ? "成功" : "失败", i, s));
                                if (null != callback) {
                                    callback.fail(adPlatform, i, s);
                                }
                            }
                        });
            } catch (Exception e) {
                // Catches anything thrown above, including a NullPointerException when
                // getMediaWebVO is still null, and reports it as ERR_INIT_THIRD_SDK with the
                // exception message.
                e.printStackTrace();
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
    private static TTAdConfig buildConfig(AdPlatformEnum adPlatform) {
        // 视频聚合平台穿山甲的APPID
        String appId = AdMergeSDK.getMediaWebVO().getAppId(adPlatform);
        // Reads the appId a second time from the media config instead of taking it as a parameter;
        // debug logging follows AdMergeSDKApp.isDebug.
        return new TTAdConfig.Builder()
                .appId(appId)//appid在穿山甲平台中唯一(必填)
                .useTextureView(true) //使用TextureView控件播放视频
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .debug(AdMergeSDKApp.isDebug()) //是否打开调试日志
                .directDownloadNetworkType(4, 3) //允许直接下载的网络模式
                .supportMultiProcess(false)  //是否支持多进程
                .needClearTaskReset()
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
        CsjSdkInitializer.initialized = initialized;
    }
}
