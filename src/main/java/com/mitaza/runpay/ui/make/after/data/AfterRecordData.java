/*
 * Carries one after-sale record: identifiers, consignee contact and address, a reason, a refund
 * amount, timestamps and two numeric status codes, each read and written through its own accessor
 * pair. Times and the refund amount are kept as strings, so any ordering or arithmetic needs
 * parsing first, while the two statuses are boxed integers. No method checks the values or relates
 * them to one another.
 */
package com.mitaza.runpay.ui.make.after.data;

public class AfterRecordData {
    private String afterSaleCreateTime;
    private String afterSaleHandleTime;
    private String afterSaleOrderId;
    private String completeTime;
    private String consigneeName;
    private String consigneePhone;
    private String detailedAddress;
    private String postcode;
    private String reasonName;
    /**
     * Held as text rather than as a number, so a value such as "12.50" must be parsed before it
     * can be added to or compared with another amount.
     */
    private String refundAmount;
    private String refundCreateTime;
    private String refundHandleTime;
    /**
     * Boxed, so both statuses are null until set; unboxing a null status, for example in a switch
     * or in an == comparison with an int literal, throws NullPointerException.
     */
    private Integer refundStatus;
    private Integer afterSaleStatus;
    /**
     * Kept apart from afterSaleOrderId; nothing in this class links the two identifiers.
     */
    private String orderId;

    public void setRefundStatus(Integer refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setAfterSaleStatus(Integer afterSaleStatus) {
        this.afterSaleStatus = afterSaleStatus;
    }

    /**
     * Returns the stored reference as it is, which may be null, so callers should check it before
     * unboxing.
     */
    public Integer getRefundStatus() {
        return refundStatus;
    }

    public Integer getAfterSaleStatus() {
        return afterSaleStatus;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getAfterSaleCreateTime() {
        return afterSaleCreateTime;
    }

    public String getAfterSaleHandleTime() {
        return afterSaleHandleTime;
    }

    public String getAfterSaleOrderId() {
        return afterSaleOrderId;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public String getDetailedAddress() {
        return detailedAddress;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getReasonName() {
        return reasonName;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public String getRefundCreateTime() {
        return refundCreateTime;
    }

    public String getRefundHandleTime() {
        return refundHandleTime;
    }

    public void setAfterSaleCreateTime(String afterSaleCreateTime) {
        this.afterSaleCreateTime = afterSaleCreateTime;
    }

    public void setAfterSaleHandleTime(String afterSaleHandleTime) {
        this.afterSaleHandleTime = afterSaleHandleTime;
    }

    public void setAfterSaleOrderId(String afterSaleOrderId) {
        this.afterSaleOrderId = afterSaleOrderId;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public void setConsigneePhone(String consigneePhone) {
        this.consigneePhone = consigneePhone;
    }

    public void setDetailedAddress(String detailedAddress) {
        this.detailedAddress = detailedAddress;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setReasonName(String reasonName) {
        this.reasonName = reasonName;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setRefundCreateTime(String refundCreateTime) {
        this.refundCreateTime = refundCreateTime;
    }

    public void setRefundHandleTime(String refundHandleTime) {
        this.refundHandleTime = refundHandleTime;
    }
}
