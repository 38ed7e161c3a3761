/* Stand-in for MobPush (not served here): a notification message and its extras. */
package com.mob.pushsdk;

import java.util.HashMap;

public class MobPushNotifyMessage {
    private final String content;
    private final HashMap<String, String> extrasMap;

    public MobPushNotifyMessage(String content, HashMap<String, String> extrasMap) {
        this.content = content;
        this.extrasMap = extrasMap;
    }

    public String getContent() {
        return content;
    }

    public HashMap<String, String> getExtrasMap() {
        return extrasMap;
    }

    @Override
    public String toString() {
        return "MobPushNotifyMessage{content='" + content + "', extras=" + extrasMap + "}";
    }
}
