/* Stand-in for the Tencent IM SDK v2 (not served here): tells the added listeners, on the main
 * thread, of each message that reaches the logged-in user through the in-memory ImStore. */
package com.tencent.imsdk.v2;

import com.tencent.imsdk.ImStore;

import java.util.ArrayList;
import java.util.List;

public class V2TIMMessageManager {
    private final List<V2TIMAdvancedMsgListener> listeners = new ArrayList<>();

    V2TIMMessageManager() {
        ImStore.addObserver(received -> {
            if (received == null || !received.to.equals(ImStore.loginUser())) {
                return;
            }
            String nick;
            synchronized (ImStore.class) {
                nick = ImStore.profile(received.from).nick;
            }
            V2TIMMessage msg = new V2TIMMessage(received.from, nick);
            List<V2TIMAdvancedMsgListener> copy;
            synchronized (listeners) {
                copy = new ArrayList<>(listeners);
            }
            for (V2TIMAdvancedMsgListener l : copy) {
                l.onRecvNewMessage(msg);
            }
        });
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }
}
