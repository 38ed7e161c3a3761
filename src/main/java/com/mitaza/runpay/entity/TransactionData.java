/*
 * Holds the same message-style record as MessageListData, minus endTime and the extra goods, task,
 * nickname and loss fields: text, ids, image, money as a string, type codes and timestamps. It
 * does not implement Parcelable, and each accessor only stores or returns its field with no
 * checks.
 */
package com.mitaza.runpay.entity;

public class TransactionData {
    private String content;
    private String createUserId;
    private String detailId;
    private String id;
    private String img;
    /**
     * isRead, messageType, messageTypeBranch and moneyType are Integer objects that stay null
     * until set. Compare them with equals or after a null check, because == on Integer compares
     * references outside the small cached range, and unboxing a null throws NullPointerException.
     */
    private Integer isRead;
    private String messageName;
    private Integer messageType;
    private Integer messageTypeBranch;
    private String method;
    /**
     * money is text, so any arithmetic needs parsing first; no rounding or number format is
     * imposed here.
     */
    private String money;
    private Integer moneyType;
    private String receiveUserId;
    private String remarks;
    private String skipId;
    private String tips;
    private String title;
    /**
     * createTime and updateTime are stored as plain strings with no parsing or format check.
     */
    private String createTime;
    private String updateTime;

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessageType(Integer messageType) {
        this.messageType = messageType;
    }

    public String getMoney() {
        return money;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public String getDetailId() {
        return detailId;
    }

    public String getId() {
        return id;
    }

    public Integer getIsRead() {
        return isRead;
    }

    public Integer getMessageType() {
        return messageType;
    }

    public Integer getMessageTypeBranch() {
        return messageTypeBranch;
    }

    public Integer getMoneyType() {
        return moneyType;
    }

    public String getReceiveUserId() {
        return receiveUserId;
    }

    public String getSkipId() {
        return skipId;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getMessageName() {
        return messageName;
    }

    public String getMethod() {
        return method;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsRead(Integer isRead) {
        this.isRead = isRead;
    }

    public void setMessageName(String messageName) {
        this.messageName = messageName;
    }

    public void setMessageTypeBranch(Integer messageTypeBranch) {
        this.messageTypeBranch = messageTypeBranch;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setMoneyType(Integer moneyType) {
        this.moneyType = moneyType;
    }

    public void setReceiveUserId(String receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSkipId(String skipId) {
        this.skipId = skipId;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
