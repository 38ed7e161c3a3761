/*
 * Pairs a group key with its task list through plain get/set fields; setData keeps the caller's
 * list object rather than a copy.
 */
package com.mitaza.runpay.ui.runplay.data;

import java.util.List;

/**
 * 任务中心的一组任务：number 为分组（"1".."6"，决定头图与背景），data 为该组的任务
 */
public class TaskCenterData {
    private String number;
    private List<TaskCenterItemData> data;

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }

    public void setData(List<TaskCenterItemData> data) {
        this.data = data;
    }

    public List<TaskCenterItemData> getData() {
        return data;
    }
}
