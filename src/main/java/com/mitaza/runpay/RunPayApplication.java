package com.mitaza.runpay;

import android.util.Log;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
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

    /**
     * 路由分组表 ARouter$$Group$$xxx（按类名加载，与 ARouter 扫描 dex 找表的方式相同）；"arouter" 是 ARouter 自带服务的表
     */
    private static final String[] ROUTE_GROUPS = {"arouter", "main", "load", "login", "home", "make", "shop", "location", "code",
            "common", "web", "runplay", "playvideo", "servercard", "device", "yuepao", "message", "my", "wallet"};

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        ToastUtils.init(this);
        ARouter.init(this);
        for (String group : ROUTE_GROUPS) {
            try {
                Class<?> table = Class.forName("com.alibaba.android.arouter.routes.ARouter$$Group$$" + group);
                ARouter.getInstance().addRouteGroup((IRouteGroup) table.newInstance());
            } catch (Exception e) {
                Log.e("RunPayApplication", "route group " + group + ": " + e);
            }
        }
        //表载入后再取 ARouter 自带的拦截器服务（init 时表还没有）
        try {
            Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            afterInit.invoke(null);
        } catch (Exception e) {
            Log.e("RunPayApplication", "ARouter afterInit: " + e);
        }
        AdMergeSDK.init(this, new AdMergeSDKConfig.Builder().setAppId(NetworkConfig.JH_APP_ID).setTest(false).setDebug(false).build(), new InitCallback() {
            @Override
            public void success() {
            }

            @Override
            public void fail(AdPlatformEnum platform, int code, String msg) {
                Log.e("RunPayApplication", "ad init " + platform + ": " + code + " " + msg);
            }
        });
    }
}
