/*
 * Data holder for one item row of an order being submitted, with id, name, type, price, quantity
 * and image URL behind plain getters and setters.
 */
package com.mitaza.runpay.ui.servercard.data;

public class SubmitOrderItemData {
    private String itermId;
    private String itermName;
    private String itermType;
    /**
     * Kept as a double here, whereas ServerCardOrderItemData keeps its price as a String, so
     * moving values between the two needs a conversion.
     */
    private double itermPrice;
    /**
     * Boxed Integer, so an unset amount reads as null, not 0.
     */
    private Integer itermAmount;
    private String itermImageUrl;

    public void setItermId(String itermId) {
        this.itermId = itermId;
    }

    public String getItermId() {
        return itermId;
    }

    public void setItermName(String itermName) {
        this.itermName = itermName;
    }

    public String getItermName() {
        return itermName;
    }

    public void setItermType(String itermType) {
        this.itermType = itermType;
    }

    public String getItermType() {
        return itermType;
    }

    public void setItermPrice(double itermPrice) {
        this.itermPrice = itermPrice;
    }

    public double getItermPrice() {
        return itermPrice;
    }

    public void setItermAmount(Integer itermAmount) {
        this.itermAmount = itermAmount;
    }

    public Integer getItermAmount() {
        return itermAmount;
    }

    public void setItermImageUrl(String itermImageUrl) {
        this.itermImageUrl = itermImageUrl;
    }

    public String getItermImageUrl() {
        return itermImageUrl;
    }
}
