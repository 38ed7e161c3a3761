/* Stand-in for the Tencent IM SDK (not served here): the v1 conversation list of the logged-in
 * user, from the in-memory ImStore. */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMManager {
    private static final TIMManager instance = new TIMManager();

    public static TIMManager getInstance() {
        return instance;
    }

    public List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>();
        String user = ImStore.loginUser();
        if (user != null) {
            for (String peer : ImStore.conversations(user)) {
                list.add(new TIMConversation(TIMConversationType.C2C, peer));
            }
        }
        return list;
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }
}
