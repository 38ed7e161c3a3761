/* Stand-in for TUIKit (Tencent IM UI kit, not served here): one row of the conversation list, a
 * single chat with a peer. Its ids are the peer's user id. */
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

public class ConversationInfo {
    private final String id;
    private final String title;
    private final int unRead;
    private final String lastMessage;
    private final long lastMessageTime;

    public ConversationInfo(String id, String title, int unRead, String lastMessage, long lastMessageTime) {
        this.id = id;
        this.title = title;
        this.unRead = unRead;
        this.lastMessage = lastMessage;
        this.lastMessageTime = lastMessageTime;
    }

    /** The peer's user id. */
    public String getId() {
        return id;
    }

    public String getConversationId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getUnRead() {
        return unRead;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    /** Milliseconds. */
    public long getLastMessageTime() {
        return lastMessageTime;
    }
}
