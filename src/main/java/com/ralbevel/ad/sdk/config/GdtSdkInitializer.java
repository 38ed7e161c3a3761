/*
 * Initializes the GDT ad SDK for PLATFORM_YLH, using the app id that AdMergeSDK's media config
 * returns for that platform. init only forwards to doInit, which reads the id, stops on unusable
 * values, then calls GDTAdSdk.init and sets the static initialized flag. That flag is the only
 * state: it makes repeat calls do nothing, and setInitialized can reset it so init runs again.
 * Errors reach the caller only through InitCallback.fail, and only when a callback is passed.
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
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.IGDTAdManager;

public class GdtSdkInitializer {

    /**
     * Set only after GDTAdSdk.init returns without throwing; every early return leaves it false,
     * so a later init call tries again.
     */
    private static boolean initialized = false;

    public static IGDTAdManager getGdtAdManager(){
        return GDTAdSdk.getGDTAdManger();
    }

    public static void init(Context context, InitCallback callback){
        doInit(context, callback);
    }
    private static void doInit(Context context, InitCallback callback) {
        AdPlatformEnum adPlatform = AdPlatformEnum.PLATFORM_YLH;
        if(!initialized){
            try {
                String appId = AdMergeSDK.getMediaWebVO().getAppId(adPlatform);
                // 未配置该平台
                if("-1".equals(appId)){
                    Log.d(String.format("未配置%s账号到示例平台", adPlatform.getId()));
                    // No callback is invoked on this path, so the caller gets neither success nor
                    // failure for an unconfigured platform.
                    return;
                }
                // 参数不合法
                if(TextUtils.isEmpty(appId)){
                    ErrorEnum initInvalidArg = ErrorEnum.ERR_INIT_INVALID_ARG;
                    Log.d(String.format("%s初始化失败：" + GsonUtils.gsonString(initInvalidArg.rsp(adPlatform, null)), adPlatform.getId()));
                    if(callback !=null ) {
                        callback.fail(adPlatform, initInvalidArg.getId(), initInvalidArg.getName());
                    }
                    return;
                }
                GDTAdSdk.init(context, appId);
                initialized = true;
                Log.d(String.format("%sSDK初始化完成：" + (initialized ? "成功" : "失败"), adPlatform.getId()));
            }catch (Exception e){
                e.printStackTrace();
                Log.d(String.format("%sSDK初始化完成：" + (!initialized ? "失败" : "成功") + "：%s", adPlatform.getId(), e.getMessage()));
                if(callback != null) {
                    // Any exception from reading the config or from GDTAdSdk.init is reported as
                    // ERR_INIT_THIRD_SDK with the exception message.
                    callback.fail(adPlatform, ErrorEnum.ERR_INIT_THIRD_SDK.getId(), e.getMessage());
                }
            }
        }
    }
    public static boolean isInitialized() {
        return initialized;
    }

    public static void setInitialized(boolean initialized) {
        GdtSdkInitializer.initialized = initialized;
    }
}
