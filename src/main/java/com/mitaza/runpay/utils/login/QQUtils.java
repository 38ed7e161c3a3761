/*
 * Starts QQ authorization through the Tencent SDK with scope "all"; the result reaches the caller
 * later through the listener.
 */
package com.mitaza.runpay.utils.login;

import android.app.Activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * QQ 登录
 */
public class QQUtils {

    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    /**
     * 拉起 QQ 授权，结果经 Activity.onActivityResult 交给 Tencent.onActivityResultData 再回到 listener
     */
    public static void login(Activity activity, IUiListener listener) {
        // The application context is used so the SDK instance does not hold the activity.
        Tencent tencent = Tencent.createInstance(QQ_APP_ID, activity.getApplicationContext());
        tencent.login(activity, "all", listener);
    }
}
