/*
 * Data holder for the full details of one service-card order: price breakdown, status, gift,
 * consignee contact and address, a list of ordered items, and four time stamps. It pairs each
 * field with a getter and setter and does no validation or calculation, so the price fields stay
 * independent values. For example, payPrice is not derived from totalPrice minus discountPrice
 * plus freight here; whatever was stored is returned.
 */
package com.mitaza.runpay.ui.servercard.data;

import java.util.List;

public class ServerCardOrderDetailsData {
    private String orderId;
    /**
     * Boxed, unlike the double price fields, so it can be null; getTotalAmount passes that null
     * through rather than unboxing it.
     */
    private Integer totalAmount;
    /**
     * The four money fields are primitive doubles and read 0.0 when absent, so a zero here cannot
     * be told apart from a value that was never set.
     */
    private double payPrice;
    private double totalPrice;
    private double discountPrice;
    private double freight;
    private Integer orderStatus;
    private Integer comboTypeId;
    /**
     * The three gift fields are set separately; nothing keeps giftId, giftName and giftAmount
     * consistent with one another.
     */
    private String giftName;
    private String giftId;
    private Integer giftAmount;
    private String consigneeName;
    private String consigneePhone;
    private String consigneeFullAddress;
    /**
     * Holds the item rows for this order; the setter stores the given list reference and the
     * getter returns that same reference, so changes made through either side are seen by both.
     */
    private List<ServerCardOrderItemData> itermList;
    /**
     * All four time stamps are kept as raw strings; no parsing or format check happens in this
     * class, so callers needing dates must parse them.
     */
    private String createTime;
    private String payTime;
    private String shipTime;
    private String receiveTime;

    public void setTotalAmount(Integer totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Integer getTotalAmount() {
        return totalAmount;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public double getFreight() {
        return freight;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public void setComboTypeId(Integer comboTypeId) {
        this.comboTypeId = comboTypeId;
    }

    public Integer getComboTypeId() {
        return comboTypeId;
    }

    public void setItermList(List<ServerCardOrderItemData> itermList) {
        this.itermList = itermList;
    }

    public List<ServerCardOrderItemData> getItermList() {
        return itermList;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public void setConsigneePhone(String consigneePhone) {
        this.consigneePhone = consigneePhone;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public void setConsigneeFullAddress(String consigneeFullAddress) {
        this.consigneeFullAddress = consigneeFullAddress;
    }

    public String getConsigneeFullAddress() {
        return consigneeFullAddress;
    }

    public void setGiftAmount(Integer giftAmount) {
        this.giftAmount = giftAmount;
    }

    public Integer getGiftAmount() {
        return giftAmount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setShipTime(String shipTime) {
        this.shipTime = shipTime;
    }

    public String getShipTime() {
        return shipTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

}
