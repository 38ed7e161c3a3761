/*
 * One message-center category as delivered by the server, exposed only through getters.
 */
package com.mitaza.runpay.entity;

/**
 * 消息中心的一个分类：未读数、分类名、图标、最新一条的摘要，messageTypeNum 为分类编号（1-4）。
 */
public class MessageData {
    /**
     * These are ints, so a value absent from the response leaves a count of 0 and a type number of
     * 0, which is outside 1-4.
     */
    private int messageCount;
    private String messageType;
    private String imgUrl;
    private String messageDesc;
    private int messageTypeNum;

    public int getMessageCount() {
        return messageCount;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMessageDesc() {
        return messageDesc;
    }

    public int getMessageTypeNum() {
        return messageTypeNum;
    }
}
