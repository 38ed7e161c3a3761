/* Stand-in for TUIKit (Tencent IM UI kit, not served here): one text message as a chat shows it. */
package com.tencent.qcloud.tim.uikit.modules.message;

public class MessageInfo {
    private final long id;
    private final String fromUser;
    private final String text;
    private final long msgTime;
    private final boolean self;

    public MessageInfo(long id, String fromUser, String text, long msgTime, boolean self) {
        this.id = id;
        this.fromUser = fromUser;
        this.text = text;
        this.msgTime = msgTime;
        this.self = self;
    }

    public long getId() {
        return id;
    }

    public String getFromUser() {
        return fromUser;
    }

    /** The message text. */
    public Object getExtra() {
        return text;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public boolean isSelf() {
        return self;
    }
}
