/*
 * Entry point of the ad aggregation SDK. init checks the config, stores the Application and config
 * in static fields, resets the ad cursors and then requests the media configuration for the appId.
 * When that request succeeds, the media data is saved and each platform initializer runs. Each
 * initializer reads its credentials back through getMediaWebVO, so the data must be stored before
 * initSDK. The static getters return null until init has stored them, and getMediaWebVO stays null
 * until a load succeeds.
 */
package com.ralbevel.ad.sdk.application;

import android.app.Application;
import android.content.Context;

import com.ralbevel.ad.sdk.AppBuildInfo;
import com.ralbevel.ad.sdk.R;
import com.ralbevel.ad.sdk.cache.AdCursorStore;
import com.ralbevel.ad.sdk.config.CsjSdkInitializer;
import com.ralbevel.ad.sdk.config.GdtSdkInitializer;
import com.ralbevel.ad.sdk.config.KsSdkInitializer;
import com.ralbevel.ad.sdk.config.MintegralSdkInitializer;
import com.ralbevel.ad.sdk.config.SigmobSdkInitializer;
import com.ralbevel.ad.sdk.constant.SdkConfig2;
import com.ralbevel.ad.sdk.enums.AdEventSign;
import com.ralbevel.ad.sdk.enums.AdPlatformEnum;
import com.ralbevel.ad.sdk.enums.ErrorEnum;
import com.ralbevel.ad.sdk.interfaces.InitCallback;
import com.ralbevel.ad.sdk.method.AppMethod;
import com.ralbevel.ad.sdk.model.event.EventBuilder;
import com.ralbevel.ad.sdk.model.response.MediaWebVO;
import com.ralbevel.ad.sdk.network.ApiResponse;
import com.ralbevel.ad.sdk.network.api.AdRepository;
import com.ralbevel.ad.sdk.net.netdector.NetworkUtils;
import com.ralbevel.ad.sdk.rx.observer.ResponseObserver;
import com.ralbevel.ad.sdk.util.GsonUtils;
import com.ralbevel.ad.sdk.util.Log;

/**
 * 广告SDK应用
 */
public class AdMergeSDK {

    private static Application app;
    private static AdMergeSDKConfig config;
    private static MediaWebVO mediaWebVO;

    /**
     * SDK初始化
     */
    public static void init(Application app, AdMergeSDKConfig sdkConfig, InitCallback callback) {
        // Fails fast: a null config, or one still flagged as test, is rejected before any state
        // changes; since the Builder defaults to test, callers must call setTest(false).
        if (null == sdkConfig) {
            throw new IllegalArgumentException("参数不能为null");
        } else if (sdkConfig.isTest()) {
            throw new IllegalArgumentException("测试环境已不对外开放，请使用正式环境");
        }
        // Stored before the network call, so getApp and getConfig work while the load is pending
        // and stay set even if it fails.
        AdMergeSDK.app = app;
        AdMergeSDK.config = sdkConfig;
        // 重置游标
        AdCursorStore.getInstance().resetAllCursors();

        initSDK_Stetho();

        String deviceId = AppMethod.getDeviceId();
        Log.dp(String.format("设备唯一标识：%s", deviceId));

        // The result is delivered to onNext or onError of this observer, and platform
        // initialization happens only in onNext.
        AdRepository.loadMedia(sdkConfig.getAppId(), new ResponseObserver<ApiResponse<MediaWebVO>>() {

            @Override
            public void onNext(ApiResponse<MediaWebVO> rsp) {
                // 保存媒体配置
                AdMergeSDK.mediaWebVO = rsp.getData();

                // 初始化各广告平台SDK
                initSDK(callback);

                // 初始化成功的回调
                if (null != callback) {
                    // success is reported as soon as initSDK returns, so a platform that has
                    // already called fail on the same callback (for example one with an empty
                    // appId) still leaves the caller receiving success as well.
                    callback.success();
                }
                // 追踪APP打开
                AdRepository.trackBehaviorOnce(EventBuilder.build(AdEventSign.APP_OPEN));
            }

            @Override
            public void onError(ApiResponse rsp) {
                // On failure no platform SDK is initialized, and mediaWebVO keeps its previous
                // value, which is null on a first run.
                Log.ep(String.format("获取配置信息失败：%s", GsonUtils.gsonString(rsp)));

                if (null != callback) {
                    // While the device is online, a generic init error is reported; while it is
                    // offline, the server response code and message are passed through instead.
                    if (NetworkUtils.isConnected(app)) {
                        callback.fail(AdPlatformEnum.PLATFORM_DY, ErrorEnum.ERR_INIT_DY_SDK.getId(), ErrorEnum.ERR_INIT_DY_SDK.getName());
                    } else {
                        callback.fail(AdPlatformEnum.PLATFORM_DY, rsp.getCode(), rsp.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 获取应用Application对象
     *
     * @return Application应用对象
     */
    public static Application getApp() {
        return app;
    }

    /**
     * 初始化各广告平台SDK
     */
    private static void initSDK(InitCallback callback) {
        // 初始化穿山甲
        CsjSdkInitializer.init(app, callback);

        // 初始化广点通
        GdtSdkInitializer.init(app, callback);

        // 初始化快手
        KsSdkInitializer.init(app, callback);

        // 初始化Sigmob
        SigmobSdkInitializer.init(app, callback);

        // 初始化Mintegral
        MintegralSdkInitializer.init(app, callback);
    }

    /**
     * 读取Stetho开关，当前不做初始化
     */
    private static void initSDK_Stetho() {
        boolean stethoEnabled = AppBuildInfo.stethoEnabled;
    }

    /**************************** Get方法 ****************************/
    public static AdMergeSDKConfig getConfig() {
        return config;
    }

    public static MediaWebVO getMediaWebVO() {
        return mediaWebVO;
    }

    /**************************** 常量数据 ****************************/
    /**
     * 获取SDK名称
     */
    public static String getSDKName(Context context) {
        return context.getString(R.string.ad_merge_sdk_name);
    }

    /**
     * 获取版本名称
     */
    public static String getVersionName() {
        return SdkConfig2.SDK_VERSION_NAME;
    }

    /**
     * 获取版本号
     */
    public static int getVersionCode() {
        return SdkConfig2.SDK_VERSION_CODE;
    }
}
