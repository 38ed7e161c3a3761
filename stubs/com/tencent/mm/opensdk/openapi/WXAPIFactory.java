/* Stand-in for the WeChat open SDK (not served here): answers as on a phone without the WeChat
 * app: it is not installed, and no request (sign-in, payment) can be handed to it. */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                Log.w("WXAPI", "WeChat is not installed, request not sent: " + req.getClass().getSimpleName());
                return false;
            }
        };
    }
}
