/*
 * Holds the avtorIcon and nickName strings for one entry of TaskCenterItemData's invitedUserList;
 * it has the same shape as InvitedBusinessListData but does not share a type with it.
 */
package com.mitaza.runpay.ui.runplay.data;

public class InvitedUserListData {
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
