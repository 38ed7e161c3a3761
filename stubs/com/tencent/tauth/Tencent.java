/* Stand-in for the QQ open SDK (not served here): answers as on a phone without the QQ app. A
 * sign-in ends in onError, and no QQ result ever comes back to onActivityResult. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class Tencent {
    /** 未安装QQ */
    public static final int ERROR_QQ_NOT_INSTALLED = -6;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isQQInstalled(Context context) {
        return false;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ未安装", "appId " + appId)));
        return ERROR_QQ_NOT_INSTALLED;
    }

    /** Only the QQ app answers these requests, so there is never a result to hand on. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
