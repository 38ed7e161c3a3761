/* Stand-in for the Tencent IM SDK (not served here): the logged-in user's single chat with one
 * peer, read from the in-memory ImStore. */
package com.tencent.imsdk;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public long getUnreadMessageNum() {
        String user = ImStore.loginUser();
        return user == null ? 0 : ImStore.unread(user, peer);
    }

    /** Marks every message of the conversation read; the message argument is not needed here. */
    public void setReadMessage(TIMMessage lastRead, TIMCallBack callBack) {
        String user = ImStore.loginUser();
        if (user == null) {
            ImStore.post(() -> callBack.onError(ImStore.ERR_NOT_LOGIN, "not login"));
            return;
        }
        ImStore.markRead(user, peer);
        ImStore.post(callBack::onSuccess);
    }
}
