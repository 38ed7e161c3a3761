/*
 * Plain data holder for one service-card order summary, keeping combo identifiers, order status,
 * prices, quantity, service type and a card URL behind getter and setter pairs with no other
 * logic.
 */
package com.mitaza.runpay.ui.servercard.data;

public class ServerCardOrderData {
    /**
     * Starts at 0 rather than null, so getComboTypeId returns 0 until a setter runs, unless
     * setComboTypeId(null) is called.
     */
    private Integer comboTypeId = 0;
    private String comboId;
    private String orderId;
    private Integer orderStatus;
    /**
     * Both prices are primitive doubles, so they read 0.0 when never set, while the Integer and
     * String fields read null.
     */
    private double comboPrice;
    private double payPrice;
    private Integer serviceTypeId;
    private Integer comboAmount;
    private String serviceTypeName;
    private String serviceCardUrl;

    public void setComboTypeId(Integer comboTypeId) {
        this.comboTypeId = comboTypeId;
    }

    public Integer getComboTypeId() {
        return comboTypeId;
    }

    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    public String getComboId() {
        return comboId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public void setComboPrice(double comboPrice) {
        this.comboPrice = comboPrice;
    }

    public double getComboPrice() {
        return comboPrice;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public void setServiceTypeId(Integer serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }

    public Integer getServiceTypeId() {
        return serviceTypeId;
    }

    public void setComboAmount(Integer comboAmount) {
        this.comboAmount = comboAmount;
    }

    /**
     * Returns a primitive int from an Integer field, so it throws NullPointerException on unboxing
     * if comboAmount was never set or was set to null.
     */
    public int getComboAmount() {
        return comboAmount;
    }

    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public void setServiceCardUrl(String serviceCardUrl) {
        this.serviceCardUrl = serviceCardUrl;
    }

    public String getServiceCardUrl() {
        return serviceCardUrl;
    }
}
