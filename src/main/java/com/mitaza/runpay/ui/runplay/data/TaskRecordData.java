/*
 * Groups TaskCenterItemData entries under one recordDate string together with an unBlockMoney
 * string; all three fields start null.
 */
package com.mitaza.runpay.ui.runplay.data;

import java.util.List;

public class TaskRecordData {

    private String recordDate;
    private String unBlockMoney;
    private List<TaskCenterItemData> taskRecordList;

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public void setUnBlockMoney(String unBlockMoney) {
        this.unBlockMoney = unBlockMoney;
    }

    public String getUnBlockMoney() {
        return unBlockMoney;
    }

    /**
     * Stores the given list reference, so later changes to that list show through
     * getTaskRecordList.
     */
    public void setTaskRecordList(List<TaskCenterItemData> taskRecordList) {
        this.taskRecordList = taskRecordList;
    }

    public List<TaskCenterItemData> getTaskRecordList() {
        return taskRecordList;
    }
}
