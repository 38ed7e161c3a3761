/*
 * Represents one selectable stock unit: its property list as Gson JsonObjects, an id, a picture,
 * an image address, two prices, a stock count and a boolean flag. Unlike the goods classes, this
 * class stores its prices as strings, so they need parsing before any arithmetic.
 */
package com.mitaza.runpay.ui.make.data;

import com.google.gson.JsonObject;

import java.util.List;

public class SkuData {
    private List<JsonObject> properties;
    private String skuId;
    private String skuPicture;
    private String ossAddress;
    private String sportPrice;
    private String marketPrice;
    /**
     * A boxed Integer, so an unknown stock stays null; comparing it with a number unboxes it and
     * throws NullPointerException when it is null.
     */
    private Integer stock;
    /**
     * Starts as false explicitly; its accessors are named setFlag and isFlag rather than after the
     * field name.
     */
    private boolean isFlag=false;

    public void setFlag(boolean flag) {
        isFlag = flag;
    }

    public boolean isFlag() {
        return isFlag;
    }

    public Integer getStock() {
        return stock;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
    }

    public String getOssAddress() {
        return ossAddress;
    }

    public void setOssAddress(String ossAddress) {
        this.ossAddress = ossAddress;
    }

    public String getSportPrice() {
        return sportPrice;
    }

    public void setSportPrice(String sportPrice) {
        this.sportPrice = sportPrice;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public List<JsonObject> getProperties() {
        return properties;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkuPicture() {
        return skuPicture;
    }

    public void setProperties(List<JsonObject> properties) {
        this.properties = properties;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSkuPicture(String skuPicture) {
        this.skuPicture = skuPicture;
    }
}
