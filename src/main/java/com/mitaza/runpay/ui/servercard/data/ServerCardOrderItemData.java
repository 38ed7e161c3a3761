/*
 * Data holder for one item row inside an order's details, with id, name, type, price, quantity and
 * image URL behind plain getters and setters.
 */
package com.mitaza.runpay.ui.servercard.data;

public class ServerCardOrderItemData {
    private String itermId;
    private String itermName;
    private String itermType;
    /**
     * Price is kept as a String here, unlike the double in SubmitOrderItemData, so any arithmetic
     * on it needs parsing by the caller.
     */
    private String itermPrice;
    /**
     * Boxed Integer, so the getter returns null when no amount was set.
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

    public void setItermPrice(String itermPrice) {
        this.itermPrice = itermPrice;
    }

    public String getItermPrice() {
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
