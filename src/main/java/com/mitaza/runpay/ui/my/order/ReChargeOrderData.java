/*
 * Holds one recharge order as the adapter displays it, plus a tag that marks tip rows that have no
 * order. Every field has a plain getter and setter, with no checks or conversion.
 */
package com.mitaza.runpay.ui.my.order;

public class ReChargeOrderData {
    /**
     * Row kind for the adapter's getItemViewType. 0, the default, is an order row, and 1 is the
     * tip row added by showBottomEmpty.
     */
    private int tag = 0;
    private String id;
    private String productName;
    /**
     * The adapter formats this value for both the price label and the face-value detail line.
     */
    private double amount;
    private double purchasePrice;
    private String buyNum;
    /**
     * Boxed, so unlike tag it can be null. The adapter unboxes it to choose the row's icon and
     * labels, and handles the values 0, 1 and 2.
     */
    private Integer type;
    private String operator;
    private String chargeAccount;
    /**
     * The adapter compares this against success, processing, failed and untreated, and calls
     * equals on it, so order rows need it set.
     */
    private String orderState;
    /**
     * Kept as text and shown unchanged as the payment time.
     */
    private String createTime;
    private String updateTime;
    private String finishTime;

    /**
     * No range check: any value other than 1 binds as an order row.
     */
    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return this.tag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public void setChargeAccount(String chargeAccount) {
        this.chargeAccount = chargeAccount;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setPurchasePrice(double purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getProductName() {
        return this.productName;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public double getAmount() {
        return this.amount;
    }

    public double getPurchasePrice() {
        return this.purchasePrice;
    }

    public String getBuyNum() {
        return this.buyNum;
    }

    public Integer getType() {
        return this.type;
    }

    public String getChargeAccount() {
        return this.chargeAccount;
    }

    public String getOperator() {
        return this.operator;
    }

    public String getFinishTime() {
        return this.finishTime;
    }

    public String getOrderState() {
        return this.orderState;
    }
}
