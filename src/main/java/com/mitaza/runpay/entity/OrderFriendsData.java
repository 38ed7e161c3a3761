/*
 * Plain holder for a task description plus the nickname and avatar string of the user attached to
 * it; each field is only stored and returned by its setter and getter, and stays null until set.
 */
package com.mitaza.runpay.entity;

public class OrderFriendsData {
    private String taskDescription;//任务描述
    private String clientIcon;//用户头像
    private String clientNick;//用户昵称

    public void setTaskDescription(String taskDescription) {
        this.taskDescription = taskDescription;
    }

    public String getTaskDescription() {
        return taskDescription;
    }

    public void setClientIcon(String clientIcon) {
        this.clientIcon = clientIcon;
    }

    public String getClientIcon() {
        return clientIcon;
    }

    public String getClientNick() {
        return clientNick;
    }

    public void setClientNick(String clientNick) {
        this.clientNick = clientNick;
    }
}
