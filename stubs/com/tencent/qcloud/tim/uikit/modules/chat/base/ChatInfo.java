/* Stand-in for TUIKit (Tencent IM UI kit, not served here): whom a ChatLayout talks to. */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

public class ChatInfo {
    private String chatName;
    private String id;
    private int type;
    private boolean topChat;

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public String getChatName() {
        return chatName;
    }

    /** The peer's user id. */
    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTopChat(boolean topChat) {
        this.topChat = topChat;
    }
}
