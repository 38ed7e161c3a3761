/*
 * Starts WeChat login and checks whether the WeChat app is installed, each through an IWXAPI built
 * with the app id; login stops with a toast when WeChat is missing.
 */
package com.mitaza.runpay.utils.login;

import android.app.Activity;
import android.content.Context;

import com.mitaza.runpay.utils.general.ToastTool;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录
 */
public class WeChatUtils {

    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * 拉起微信授权。授权码由微信回调页存到 SP LOGIN/LOGIN_WECHAT，登录页 onResume 时取用
     */
    public static void toLogin(Activity activity) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WX_APP_ID);
        // The app id is registered before the request is sent so that WeChat can route the auth
        // response back to this app.
        api.registerApp(WX_APP_ID);
        if (!api.isWXAppInstalled()) {
            ToastTool.showLongToast("您的设备未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state value is returned with the response, so the receiver can match it to this
        // request.
        req.state = "runpay_login";
        api.sendReq(req);
    }

    /**
     * 注意返回值：未安装微信时为 true
     */
    public static boolean isWeChatNotInstalled(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID);
        return !api.isWXAppInstalled();
    }
}
