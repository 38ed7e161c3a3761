/* Stand-in for the Tencent IM SDK v2 (not served here): log in and out of the in-memory ImStore.
 * A login needs a user id and a non-empty user sig; callbacks come on the main thread. */
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import com.tencent.imsdk.ImStore;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final V2TIMManager instance = new V2TIMManager();
    private static V2TIMMessageManager messageManager;
    private boolean logining;

    public static V2TIMManager getInstance() {
        return instance;
    }

    public static synchronized V2TIMMessageManager getMessageManager() {
        if (messageManager == null) {
            messageManager = new V2TIMMessageManager();
        }
        return messageManager;
    }

    public synchronized int getLoginStatus() {
        if (logining) {
            return V2TIM_STATUS_LOGINING;
        }
        return ImStore.loginUser() != null ? V2TIM_STATUS_LOGINED : V2TIM_STATUS_LOGOUT;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
            ImStore.post(() -> callback.onError(ImStore.ERR_INVALID_PARAMETERS, "invalid userID or userSig"));
            return;
        }
        synchronized (this) {
            logining = true;
        }
        ImStore.post(() -> {
            synchronized (this) {
                ImStore.login(userID);
                logining = false;
            }
            callback.onSuccess();
        });
    }

    public void logout(V2TIMCallback callback) {
        if (ImStore.loginUser() == null) {
            ImStore.post(() -> callback.onError(ImStore.ERR_NOT_LOGIN, "not login"));
            return;
        }
        ImStore.logout();
        ImStore.post(callback::onSuccess);
    }
}
