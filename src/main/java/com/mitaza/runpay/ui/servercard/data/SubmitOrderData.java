/*
 * Data holder for an order about to be submitted, with total, discount, combo and freight prices,
 * combo type, gift, a limit number and the list of SubmitOrderItemData rows. It has getters and
 * setters only: no total is computed from the item list, so the caller must keep totalPrice,
 * discountPrice, freight and the items in agreement itself.
 */
package com.mitaza.runpay.ui.servercard.data;

import java.util.List;

public class SubmitOrderData {
    /**
     * The price fields are primitive doubles defaulting to 0.0, whereas comboTypeId and
     * limitNumber are boxed and read null until set.
     */
    private double totalPrice;
    private double discountPrice;
    private double comboPrice;
    private Integer comboTypeId;
    private String giftId;
    private String giftName;
    /**
     * Stored and returned by reference, so callers share the same list object with this holder.
     */
    private List<SubmitOrderItemData> itermList;
    private double freight;
    private Integer limitNumber;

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

    public void setComboPrice(double comboPrice) {
        this.comboPrice = comboPrice;
    }

    public double getComboPrice() {
        return comboPrice;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setComboTypeId(Integer comboTypeId) {
        this.comboTypeId = comboTypeId;
    }

    public Integer getComboTypeId() {
        return comboTypeId;
    }

    public void setItermList(List<SubmitOrderItemData> itermList) {
        this.itermList = itermList;
    }

    public List<SubmitOrderItemData> getItermList() {
        return itermList;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public double getFreight() {
        return freight;
    }

    public void setLimitNumber(Integer limitNumber) {
        this.limitNumber = limitNumber;
    }

    public Integer getLimitNumber() {
        return limitNumber;
    }
}
