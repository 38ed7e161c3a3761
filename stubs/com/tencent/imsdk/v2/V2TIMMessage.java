/* Stand-in for the Tencent IM SDK v2 (not served here): a received single-chat text message. */
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    private final String userID;
    private final String nickName;

    V2TIMMessage(String userID, String nickName) {
        this.userID = userID;
        this.nickName = nickName;
    }

    /** The sender. */
    public String getUserID() {
        return userID;
    }

    /** The sender's nick, null when it set none. */
    public String getNickName() {
        return nickName;
    }
}
