/*
 * Holds one goods item of a shop with its name, picture, description, price and praise data,
 * exposed through getters and setters only.
 */
package com.mitaza.runpay.ui.shop.data;

public class ShopGoodsData {

   private String goodsId;
    private String goodsName;
    private String goodsPicture;
      private String goodsDescription;
        /**
         * A boxed Integer, so it can be null; assigning it to an int unboxes it and throws
         * NullPointerException when it is null.
         */
        private Integer goodsPraise;
     /**
      * Read through isPraiseStatus, the JavaBeans form for boolean getters.
      */
     private boolean praiseStatus;
       /**
        * Held as a double here, while ShopActivityData keeps its prices as String.
        */
       private double goodsPrice;

    public boolean isPraiseStatus() {
        return praiseStatus;
    }

    public Integer getGoodsPraise() {
        return goodsPraise;
    }

    public String getGoodsDescription() {
        return goodsDescription;
    }

    public void setGoodsDescription(String goodsDescription) {
        this.goodsDescription = goodsDescription;
    }

    public void setGoodsPraise(Integer goodsPraise) {
        this.goodsPraise = goodsPraise;
    }

    public void setPraiseStatus(boolean praiseStatus) {
        this.praiseStatus = praiseStatus;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsPicture() {
        return goodsPicture;
    }

    public void setGoodsPicture(String goodsPicture) {
        this.goodsPicture = goodsPicture;
    }
}
