/*
 * Holds amount strings, a countDown Integer, a tips string and one embedded TaskCenterItemData;
 * each field is null until set and stored as given.
 */
package com.mitaza.runpay.ui.runplay.data;

public class TaskTeamMoneyData {

    /**
     * type and taskType are separate fields; neither is derived from the other.
     */
    private String type;
    /**
     * Amounts stay strings, so no arithmetic between amount and lossAmount happens in this class.
     */
    private String amount;
    private String friendsNum; /*好友人数*/
    private String lossAmount;
    private String taskType;

    private Integer countDown; /*倒计时*/

    /**
     * Holds a single TaskCenterItemData, not a list, and keeps the reference passed to its setter.
     */
    private TaskCenterItemData taskRecordListVo;

    private String tips;

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getTips() {
        return tips;
    }

    public void setTaskRecordListVo(TaskCenterItemData taskRecordListVo) {
        this.taskRecordListVo = taskRecordListVo;
    }

    public TaskCenterItemData getTaskRecordListVo() {
        return taskRecordListVo;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public void setFriendsNum(String friendsNum) {
        this.friendsNum = friendsNum;
    }

    public String getFriendsNum() {
        return friendsNum;
    }

    public void setLossAmount(String lossAmount) {
        this.lossAmount = lossAmount;
    }

    public String getLossAmount() {
        return lossAmount;
    }

    /**
     * Accepts null; unboxing a null countDown into an int throws NullPointerException.
     */
    public void setCountDown(Integer countDown) {
        this.countDown = countDown;
    }

    public Integer getCountDown() {
        return countDown;
    }
}
