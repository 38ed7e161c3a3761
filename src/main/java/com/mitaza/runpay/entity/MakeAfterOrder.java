/*
 * Holds one after-sale order entry as a mutable bean, with each accessor reading or writing one
 * private field without checks. The status fields and goodsAmount are boxed Integers that stay
 * null until set, while payPrice is a primitive double that starts at 0.0. properties keeps the
 * list reference exactly as passed in, so a change made through the caller's list or the list
 * returned by getProperties() shows in both.
 */
package com.mitaza.runpay.entity;

import com.google.gson.JsonObject;

import java.util.List;

public class MakeAfterOrder
{
    private Integer goodsAmount, afterSaleStatus, refundStatus, onlyRefund;
    /**
     * All ids, including orderId and skuId, are Strings that no setter checks for null or empty
     * text.
     */
    private String ossAddress, goodsName, createTime, afterSaleId, skuId,refundRecordsId,orderId;
    /**
     * As a double, a price such as 19.99 is held as the nearest binary value, and this class does
     * no rounding or formatting.
     */
    private double payPrice;
    /**
     * Each element is a Gson JsonObject, so this class does not fix the keys or value types of a
     * sku property.
     */
    private List<JsonObject> properties;//商品sku属性

    public void setProperties(List<JsonObject> properties)
    {
        this.properties = properties;
    }

    public List<JsonObject> getProperties()
    {
        return properties;
    }

    public String getRefundRecordsId()
    {
        return refundRecordsId;
    }

    public void setRefundRecordsId(String refundRecordsId)
    {
        this.refundRecordsId = refundRecordsId;
    }

    public Integer getAfterSaleStatus()
    {
        return afterSaleStatus;
    }

    public Integer getRefundStatus()
    {
        return refundStatus;
    }

    public void setAfterSaleStatus(Integer afterSaleStatus)
    {
        this.afterSaleStatus = afterSaleStatus;
    }

    public void setRefundStatus(Integer refundStatus)
    {
        this.refundStatus = refundStatus;
    }

    public String getAfterSaleId()
    {
        return afterSaleId;
    }

    public void setAfterSaleId(String afterSaleId)
    {
        this.afterSaleId = afterSaleId;
    }

    public String getCreateTime()
    {
        return createTime;
    }

    public void setCreateTime(String createTime)
    {
        this.createTime = createTime;
    }

    public void setGoodsName(String goodsName)
    {
        this.goodsName = goodsName;
    }

    public String getGoodsName()
    {
        return goodsName;
    }

    public String getOssAddress()
    {
        return ossAddress;
    }

    public void setOssAddress(String ossAddress)
    {
        this.ossAddress = ossAddress;
    }

    public void setPayPrice(double payPrice)
    {
        this.payPrice = payPrice;
    }

    public void setOrderId(String orderId)
    {
        this.orderId = orderId;
    }

    public Integer getGoodsAmount()
    {
        return goodsAmount;
    }

    public double getPayPrice()
    {
        return payPrice;
    }

    public String getSkuId()
    {
        return skuId;
    }

    public void setSkuId(String skuId)
    {
        this.skuId = skuId;
    }

    public void setGoodsAmount(Integer goodsAmount)
    {
        this.goodsAmount = goodsAmount;
    }

    //1仅退款 2退款退货
    public Integer getOnlyRefund()
    {
        return onlyRefund;
    }

    public String getOrderId()
    {
        return orderId;
    }

    /**
     * Comparing an unset onlyRefund with an int literal, as in getOnlyRefund() == 1, unboxes null
     * and throws NullPointerException.
     */
    public void setOnlyRefund(Integer onlyRefund)
    {
        this.onlyRefund = onlyRefund;
    }
}
