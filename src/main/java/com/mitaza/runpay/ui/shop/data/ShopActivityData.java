/*
 * Holds one discounted goods entry of a business as plain String fields, with a setter and a
 * getter for each field and no checks or logic.
 */
package com.mitaza.runpay.ui.shop.data;

public class ShopActivityData {
    private String businessId;
    private String goodsIcon; //商品图片
    /**
     * Both prices are kept as String, so any arithmetic needs parsing by the caller. Nothing here
     * links goodsPrice, discount and activityPrice to each other.
     */
    private String goodsPrice; //原价
    private String goodsName; //商品名称
    private String discount;
    private String activityPrice; //折扣价格


    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setGoodsIcon(String goodsIcon) {
        this.goodsIcon = goodsIcon;
    }

    public String getGoodsIcon() {
        return goodsIcon;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDiscount() {
        return discount;
    }



    public void setActivityPrice(String activityPrice) {
        this.activityPrice = activityPrice;
    }

    public String getActivityPrice() {
        return activityPrice;
    }
}
