/*
 * Holds one task entry with its goods, pricing, people and invitation data, each field with one
 * getter and one setter. Its task fields, refundStatus through taskProgressStatus, match
 * TaskData's by name and type. TaskRecordData lists these items and TaskTeamMoneyData embeds one.
 * Nothing here converts or validates values.
 */
package com.mitaza.runpay.ui.runplay.data;

import java.util.List;

public class TaskCenterItemData {
    /**
     * Prices, like the quantities and bonus below, are kept as text exactly as set; nothing here
     * parses them.
     */
    private String sportPrice;
    /**
     * This is the only field with a default, so the URL is "" until set, while every other field
     * starts null.
     */
    private String goodsPictureUrl = "";
    /**
     * Boxed Integer fields may be null, and unboxing a null one into an int throws
     * NullPointerException, so callers check before using them as numbers.
     */
    private Integer refundStatus;
    private String doneQuantity;
    private String bonusDescription;
    private String taskIcon;
    private Integer taskCount;
    private Integer doneCount;
    private String taskDescription;
    private Integer sportType;
    private String taskQuantity;
    private Integer rate;
    private String taskId;
    private String taskName;
    private String taskBonus;
    private Integer taskTypeId;
    private String taskDetailId;
    private String taskDetailIcon;
    private String taskRecordId;
    private Integer taskProgressStatus;
    /**
     * avtor/nick and avtorIcon/nickName are two independent pairs; setting one pair leaves the
     * other unchanged.
     */
    private String avtor;
    private String nick;
    private String marketPrice;//市场价

    private String avtorIcon;
    private String nickName;
    /**
     * Unlike taskId, which is a String, this is a boxed Integer and may be null.
     */
    private Integer parentTaskId;

    /**
     * Both lists start null, not empty, so callers must null-check them before iterating.
     */
    private List<InvitedUserListData> invitedUserList;
    //参与商家
    private List<InvitedBusinessListData> invitedBusinessList;

    /**
     * Stores the caller's list itself, so later changes to that list show through
     * getInvitedUserList.
     */
    public void setInvitedUserList(List<InvitedUserListData> invitedUserList) {
        this.invitedUserList = invitedUserList;
    }

    public List<InvitedUserListData> getInvitedUserList() {
        return invitedUserList;
    }

    public List<InvitedBusinessListData> getInvitedBusinessList() {
        return invitedBusinessList;
    }

    /**
     * Keeps the given reference, as setInvitedUserList does.
     */
    public void setInvitedBusinessList(List<InvitedBusinessListData> invitedBusinessList) {
        this.invitedBusinessList = invitedBusinessList;
    }

    public String getAvtorIcon() {
        return avtorIcon;
    }

    public void setAvtorIcon(String avtorIcon) {
        this.avtorIcon = avtorIcon;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setParentTaskId(Integer parentTaskId) {
        this.parentTaskId = parentTaskId;
    }

    public Integer getParentTaskId() {
        return parentTaskId;
    }

    public void setAvtor(String avtor) {
        this.avtor = avtor;
    }

    public String getAvtor() {
        return avtor;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setSportPrice(String sportPrice) {
        this.sportPrice = sportPrice;
    }

    public String getSportPrice() {
        return sportPrice;
    }

    /**
     * Setting null here replaces the "" default.
     */
    public void setGoodsPictureUrl(String goodsPictureUrl) {
        this.goodsPictureUrl = goodsPictureUrl;
    }

    public String getGoodsPictureUrl() {
        return goodsPictureUrl;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getNick() {
        return nick;
    }

    public void setRefundStatus(Integer refundStatus) {
        this.refundStatus = refundStatus;
    }

    public Integer getRefundStatus() {
        return refundStatus;
    }

    public void setTaskCount(Integer taskCount) {
        this.taskCount = taskCount;
    }

    public void setDoneCount(Integer doneCount) {
        this.doneCount = doneCount;
    }

    public Integer getTaskCount() {
        return taskCount;
    }

    public Integer getDoneCount() {
        return doneCount;
    }

    public String getTaskDetailIcon() {
        return taskDetailIcon;
    }

    public String getTaskDetailId() {
        return taskDetailId;
    }

    public void setTaskDetailIcon(String taskDetailIcon) {
        this.taskDetailIcon = taskDetailIcon;
    }

    public void setTaskDetailId(String taskDetailId) {
        this.taskDetailId = taskDetailId;
    }

    public Integer getTaskProgressStatus() {
        return taskProgressStatus;
    }

    /**
     * Any Integer is accepted, including null; no set of status values is checked here.
     */
    public void setTaskProgressStatus(Integer taskProgressStatus) {
        this.taskProgressStatus = taskProgressStatus;
    }

    public void setTaskRecordId(String taskRecordId) {
        this.taskRecordId = taskRecordId;
    }

    public String getTaskRecordId() {
        return taskRecordId;
    }

    public String getTaskBonus() {
        return taskBonus;
    }

    public Integer getTaskTypeId() {
        return taskTypeId;
    }

    public void setTaskBonus(String taskBonus) {
        this.taskBonus = taskBonus;
    }

    /**
     * Passing a null value from here to RunData.setTaskTypeId, which takes an int, would throw
     * NullPointerException.
     */
    public void setTaskTypeId(Integer taskTypeId) {
        this.taskTypeId = taskTypeId;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getDoneQuantity() {
        return doneQuantity;
    }

    public Integer getRate() {
        return rate;
    }

    public Integer getSportType() {
        return sportType;
    }

    public String getTaskQuantity() {
        return taskQuantity;
    }

    public String getBonusDescription() {
        return bonusDescription;
    }

    public String getTaskDescription() {
        return taskDescription;
    }

    public String getTaskIcon() {
        return taskIcon;
    }

    public void setBonusDescription(String bonusDescription) {
        this.bonusDescription = bonusDescription;
    }

    public void setDoneQuantity(String doneQuantity) {
        this.doneQuantity = doneQuantity;
    }

    public void setSportType(Integer sportType) {
        this.sportType = sportType;
    }

    public void setTaskDescription(String taskDescription) {
        this.taskDescription = taskDescription;
    }

    public void setTaskIcon(String taskIcon) {
        this.taskIcon = taskIcon;
    }

    /**
     * Quantities are strings, so doneQuantity and taskQuantity are never compared or summed in
     * this class.
     */
    public void setTaskQuantity(String taskQuantity) {
        this.taskQuantity = taskQuantity;
    }

    /**
     * rate is stored unchecked; negative values and null pass through.
     */
    public void setRate(Integer rate) {
        this.rate = rate;
    }
}
