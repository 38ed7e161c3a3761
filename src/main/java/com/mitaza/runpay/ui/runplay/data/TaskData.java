/*
 * Holds the task fields on their own: the same 18 names and types as the task part of
 * TaskCenterItemData, each with one getter and one setter, but without goods, people or invitation
 * data. No code here converts between the two classes, and each value is stored as given.
 */
package com.mitaza.runpay.ui.runplay.data;

public class TaskData {
    /**
     * No field has a default, so each getter returns null until its setter runs.
     */
    private Integer refundStatus;
    /**
     * Quantities, bonus and descriptions are strings kept as set, with no parsing.
     */
    private String doneQuantity;
    private String bonusDescription;
    private String taskIcon;
    /**
     * taskCount and doneCount are independent; nothing keeps doneCount at or below taskCount.
     */
    private Integer taskCount;
    private Integer doneCount;
    private String taskDescription;
    private Integer sportType;
    private String taskQuantity;
    private Integer rate;
    private String taskId;
    private String taskName;
    private String taskBonus;
    /**
     * This is a boxed Integer, unlike RunData's int taskTypeId; a null here cannot be passed to
     * RunData.setTaskTypeId without a NullPointerException.
     */
    private Integer taskTypeId;
    private String taskDetailId;
    private String taskDetailIcon;
    private String taskRecordId;
    /**
     * Any Integer is accepted, including null; no set of status values is enforced.
     */
    private Integer taskProgressStatus;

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

    public void setTaskProgressStatus(Integer taskProgressStatus) {
        this.taskProgressStatus = taskProgressStatus;
    }

    /**
     * taskRecordId and taskId are separate fields; setting one leaves the other alone.
     */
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
