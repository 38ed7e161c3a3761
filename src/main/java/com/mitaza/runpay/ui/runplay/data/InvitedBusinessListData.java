/*
 * Holds the avtorIcon and nickName strings for one entry of TaskCenterItemData's
 * invitedBusinessList; both are null until set and are stored as given.
 */
package com.mitaza.runpay.ui.runplay.data;

public class InvitedBusinessListData {
    private String avtorIcon;
    private String nickName;

    public void setAvtorIcon(String avtorIcon) {
        this.avtorIcon = avtorIcon;
    }

    public String getAvtorIcon() {
        return avtorIcon;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }
}
