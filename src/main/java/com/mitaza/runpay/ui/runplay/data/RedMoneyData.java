/*
 * Holds a task name and its bonus as plain get/set strings; the bonus stays text, so any
 * arithmetic on it needs parsing by the caller.
 */
package com.mitaza.runpay.ui.runplay.data;

/**
 * 提交运动记录后返回的任务红包：任务名称与解封金额
 */
public class RedMoneyData {
    private String taskName;
    private String taskBonus;

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskBonus(String taskBonus) {
        this.taskBonus = taskBonus;
    }

    public String getTaskBonus() {
        return taskBonus;
    }
}
