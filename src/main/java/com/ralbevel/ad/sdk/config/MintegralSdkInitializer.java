/*
 * Sets up MBridgeSDK behind a static initialized flag and needs both an appId and an appKey from
 * AdMergeSDK's media config. A "-1" in either value skips setup silently, and an empty value in
 * either reports ERR_INIT_INVALID_ARG. Otherwise the SDK is started with a configuration map built
 * from the same pair. The flag turns true only in the success listener, and setInitialized can set
 * it directly.
 */
package com.ralbevel.ad.sdk.config;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.SDKInitStatusListener;
import com.ralbevel.ad.sdk.application.AdMergeSDK;
import com.ralbevel.ad.sdk.enums.AdPlatformEnum;
import com.ralbevel.ad.sdk.enums.ErrorEnum;
import com.ralbevel.ad.sdk.interfaces.InitCallback;
import com.ralbevel.ad.sdk.util.GsonUtils;
import com.ralbevel.ad.sdk.util.Log;

import java.util.Map;

public class MintegralSdkInitializer {

    /**
     * SDK是否初始化完成
     */
    private static boolean initialized;

    /**
     * 初始化Mintegral SDK
     */
    public static void init(Context context, InitCallback callback) {
        MintegralSdkInitializer.initSdk(context, callback);
    }

    /**
     * 显式初始化
     */
    private static void initSdk(Context context, InitCallback callback) {
        // Mintegral
        final AdPlatformEnum adPlatform = AdPlatformEnum.PLATFORM_MINTEGRAL;

        // Skips all work once the flag is true.
        if (!initialized) {
            try {
                // 视频聚合平台Mintegral的APPID
                String appId = AdMergeSDK.getMediaWebVO().getAppId(adPlatform);
                // Fetched together with appId because both checks below need the pair;
                // buildConfigMap fetches them again.
                String appKey = AdMergeSDK.getMediaWebVO().getAppKey(adPlatform);

                // 广告平台没有配置相关账号到聚合平台
                if ("-1".equals(appId) || "-1".equals(appKey)) {
                    // For example, appId "123" with appKey "-1" still ends up here and returns
                    // with no callback.
                    Log.d(String.format("未配置%s账号到聚合平台", adPlatform.getId()));
                    return;
                }

                // 判断参数合法性
                if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
                    // Reached when either value is null or empty, after the "-1" check has passed.
                    Log.d(String.format("%s初始化失败：%s", adPlatform.getId(), GsonUtils.gsonString(ErrorEnum.ERR_INIT_INVALID_ARG.rsp(adPlatform, null))));
                    if (null != callback) {
                        callback.fail(adPlatform, ErrorEnum.ERR_INIT_INVALID_ARG.getId(), ErrorEnum.ERR_INIT_INVALID_ARG.getName());
                    }
                    return;
                }

                MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
                // initSdk returns once sdk.init returns; the flag changes only when one of the
                // listener methods runs.
                sdk.init(buildConfigMap(sdk, adPlatform), context, new SDKInitStatusListener() {
                    @Override
                    public void onInitSuccess() {
                        // 这里单纯修改一个全局开关
                        initialized = true;
                        Log.d(String.format("%sSDK初始化完成：%s", adPlatform.getId(), initialized ? "成功" : "失败"));
                    }

                    @Override
                    public void onInitFail(String s) {
                        // The listener supplies only a message, so the id of ERR_INIT_THIRD_SDK
                        // serves as the error code for both the log and the caller.
                        Log.d(String.format("%sSDK初始化完成：%s：%s：%s", adPlatform.getId(), initialized ? "成功" : "失败", ErrorEnum.ERR_INIT_THIRD_SDK.getId(), s));
                        if (null != callback) {
                            callback.fail(adPlatform, ErrorEnum.ERR_INIT_THIRD_SDK.getId(), s);
                        }
                    }
                });

            } catch (Exception e) {
                // Catches exceptions from the lookups or from sdk.init, including a
                // NullPointerException when the media config is null.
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
    private static Map<String, String> buildConfigMap(MBridgeSDK sdk, AdPlatformEnum adPlatform) {
        // 视频聚合平台Mintegral的APPID
        String appId = AdMergeSDK.getMediaWebVO().getAppId(adPlatform);
        String appKey = AdMergeSDK.getMediaWebVO().getAppKey(adPlatform);

        // Leaves the format of the map entirely to MBridgeSDK.getMBConfigurationMap.
        return sdk.getMBConfigurationMap(appId, appKey);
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
        MintegralSdkInitializer.initialized = initialized;
    }
}
