/* Stand-in for Mob SecVerify (carrier one-tap sign-in, not served here): answers as on a phone
 * where the carrier service can't be reached: verify() fails with a VerifyException. */
package com.mob.secverify;

import android.os.Handler;
import android.os.Looper;

import com.mob.secverify.common.exception.VerifyException;

public class SecVerify {
    /** 当前环境不支持一键登录 */
    public static final int CODE_UNSUPPORTED = 6119140;

    private SecVerify() {
    }

    public static void verify(VerifyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onFailure(new VerifyException(CODE_UNSUPPORTED, "当前环境不支持一键登录，请使用其他方式登录")));
    }
}
