/* Stand-in for the Tencent IM SDK (not served here): result callback without a value. */
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
