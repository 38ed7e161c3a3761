/*
 * Initializes app-wide libraries when the process starts: the general utility class, toasts, the
 * ARouter router and the ad aggregation SDK. After ARouter.init, the route group tables are
 * registered one by one. The router's afterInit is then called by reflection, once the tables
 * exist. The ad SDK is initialized last with the configured app id, and its failures are only
 * logged.
 */
package com.mitaza.runpay;

import android.util.Log;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$code;
import com.alibaba.android.arouter.routes.ARouter$$Group$$common;
import com.alibaba.android.arouter.routes.ARouter$$Group$$device;
import com.alibaba.android.arouter.routes.ARouter$$Group$$home;
import com.alibaba.android.arouter.routes.ARouter$$Group$$load;
import com.alibaba.android.arouter.routes.ARouter$$Group$$location;
import com.alibaba.android.arouter.routes.ARouter$$Group$$login;
import com.alibaba.android.arouter.routes.ARouter$$Group$$main;
import com.alibaba.android.arouter.routes.ARouter$$Group$$make;
import com.alibaba.android.arouter.routes.ARouter$$Group$$message;
import com.alibaba.android.arouter.routes.ARouter$$Group$$my;
import com.alibaba.android.arouter.routes.ARouter$$Group$$playvideo;
import com.alibaba.android.arouter.routes.ARouter$$Group$$runplay;
import com.alibaba.android.arouter.routes.ARouter$$Group$$servercard;
import com.alibaba.android.arouter.routes.ARouter$$Group$$shop;
import com.alibaba.android.arouter.routes.ARouter$$Group$$wallet;
import com.alibaba.android.arouter.routes.ARouter$$Group$$web;
import com.alibaba.android.arouter.routes.ARouter$$Group$$yuepao;
import com.hjq.toast.ToastUtils;
import com.mitaza.runpay.model.NetworkConfig;
import com.mitaza.runpay.utils.general.Utils;
import com.ralbevel.ad.sdk.application.AdMergeSDK;
import com.ralbevel.ad.sdk.application.AdMergeSDKApp;
import com.ralbevel.ad.sdk.application.AdMergeSDKConfig;
import com.ralbevel.ad.sdk.enums.AdPlatformEnum;
import com.ralbevel.ad.sdk.interfaces.InitCallback;

import java.lang.reflect.Method;

/**
 * @Description 应用入口：工具类、路由、Toast 与聚合广告 SDK 的初始化
 */
public class RunPayApplication extends AdMergeSDKApp {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        ToastUtils.init(this);
        // ARouter.getInstance is used only after this call, so the group registration and
        // afterInit below depend on init running first.
        ARouter.init(this);
        //路由分组表（ARouter 在 dex 中扫描找到的表，这里直接登记）；"arouter" 是 ARouter 自带服务的表
        IRouteGroup[] routeGroups = {
                new ARouter$$Group$$arouter(), new ARouter$$Group$$main(), new ARouter$$Group$$load(), new ARouter$$Group$$login(),
                new ARouter$$Group$$home(), new ARouter$$Group$$make(), new ARouter$$Group$$shop(), new ARouter$$Group$$location(),
                new ARouter$$Group$$code(), new ARouter$$Group$$common(), new ARouter$$Group$$web(), new ARouter$$Group$$runplay(),
                new ARouter$$Group$$playvideo(), new ARouter$$Group$$servercard(), new ARouter$$Group$$device(), new ARouter$$Group$$yuepao(),
                new ARouter$$Group$$message(), new ARouter$$Group$$my(), new ARouter$$Group$$wallet()};
        // All nineteen tables in the array are registered before afterInit runs, so the built-in
        // "arouter" service table is already in place when afterInit needs it.
        for (IRouteGroup group : routeGroups) {
            ARouter.getInstance().addRouteGroup(group);
        }
        //表载入后再取 ARouter 自带的拦截器服务（init 时表还没有）
        try {
            // afterInit is looked up by name on the internal _ARouter class. getDeclaredMethod
            // finds a declared method whatever its access level.
            Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
            // setAccessible lifts the Java access check so that invoke can call the method even if
            // it is not public.
            afterInit.setAccessible(true);
            // Passing null as the receiver works only for a static method. For an instance method,
            // invoke would throw, and the catch below logs it.
            afterInit.invoke(null);
        } catch (Exception e) {
            // Any reflection failure, such as a missing class or method, is logged and startup
            // continues. The routes stay registered, but afterInit has not run.
            Log.e("RunPayApplication", "ARouter afterInit: " + e);
        }
        // setTest(false) and setDebug(false) turn off both test and debug modes. The success
        // callback is empty, so nothing here waits on ad initialization.
        AdMergeSDK.init(this, new AdMergeSDKConfig.Builder().setAppId(NetworkConfig.JH_APP_ID).setTest(false).setDebug(false).build(), new InitCallback() {
            @Override
            public void success() {
            }

            @Override
            public void fail(AdPlatformEnum platform, int code, String msg) {
                // A failure is reported per platform with its code and message. It is only logged
                // and does not stop the app from starting.
                Log.e("RunPayApplication", "ad init " + platform + ": " + code + " " + msg);
            }
        });
    }
}
