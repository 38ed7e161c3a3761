/* Stand-in for MobPush (not served here): a notification the app shows itself. */
package com.mob.pushsdk;

public class MobPushLocalNotification {
    private String content;
    private int notificationId;

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public int getNotificationId() {
        return notificationId;
    }
}
