/*
 * Holds one order entry, covering its task progress, goods, pricing and after-sale state, as a
 * mutable bean. Each accessor only reads or writes a single private field. No method checks a
 * value or keeps fields in step, for example doneCount against taskCount. Status and count fields
 * are boxed Integers that stay null until set, except purchaseGoodsNumber, which starts at 1.
 * Prices, freight and progress are primitive doubles that start at 0.0.
 */
package com.mitaza.runpay.entity;

import com.google.gson.JsonObject;

import java.util.List;

public class MakeOrder
{
    /**
     * purchaseGoodsNumber starts at 1, so an order built without setting it counts as one item,
     * but setPurchaseGoodsNumber(null) can still make it null.
     */
    private Integer orderStatus, taskCount, doneCount, payStatus, purchaseGoodsNumber = 1;
    private String goodsName, taskName, orderId,

            taskId, goodsId, skuId,

            taskSubheading, taskRecordId;

    /**
     * The setter stores the caller's list reference, so a change through either reference shows in
     * both.
     */
    private List<JsonObject> properties;//商品sku属性
    private String ossAddress;//图片链接
    /**
     * taskProgress has no enforced range, and freight is held apart from payPrice, with no method
     * adding the two.
     */
    private double marketPrice, payPrice, taskProgress,freight;

    /**
     * All six are boxed, so a test such as refundStatus != 0 unboxes the value and throws
     * NullPointerException when it was never set.
     */
    private Integer afterSalable, afterSale, refundStatus, closeAfterSale, afterSaleStatus, hasAppraise;//是否有评价 0-没有 1-有过评价
    //if	refundStatus != 0:申请过售后  展示申请售後金额
    //if	refundStatus = 0:没申请过售后 按以前的样式显示按钮
    private double sportPrice;//采购价

    public void setCloseAfterSale(Integer closeAfterSale)
    {
        this.closeAfterSale = closeAfterSale;
    }

    public Integer getCloseAfterSale()
    {
        return closeAfterSale;
    }

    //退款售后状态 0-无 1-有
    public Integer getAfterSale()
    {
        return afterSale;
    }

    public void setAfterSale(Integer afterSale)
    {
        this.afterSale = afterSale;
    }

    //1 - 提交申请, 2 - 客户填写物流信息 3 - 商家同意退货,4-商家不同意退货,可重新申请，5 - 商家同意仅退款,，6 - 商家不同意仅退款,可重新申请,7 - 客户撤销申请,8 - 商家收到 ',9 - 交易关闭,10-交易完结

    public Integer getAfterSaleStatus()
    {
        return afterSaleStatus;
    }

    public void setAfterSaleStatus(Integer afterSaleStatus)
    {
        this.afterSaleStatus = afterSaleStatus;
    }

    public void setRefundStatus(Integer refundStatus)
    {
        this.refundStatus = refundStatus;
    }

    //退款状态 1 申请退款 2客户填写物流信息 3商家同意退款 4商家不同意退款 5客户撤销;6商家退款成功 7系统同意退款 8 商家收到客户退回物品;9 退款关闭 10退款完结
    public Integer getRefundStatus()
    {
        return refundStatus;
    }

    //售后期是否过期：1-未过期 2-已过期
    public Integer getAfterSalable()
    {
        return afterSalable;
    }

    public void setAfterSalable(Integer afterSalable)
    {
        this.afterSalable = afterSalable;
    }

    public Integer getPayStatus()
    {
        return payStatus;
    }

    public void setPayStatus(Integer payStatus)
    {
        this.payStatus = payStatus;
    }

    public String getTaskRecordId()
    {
        return taskRecordId;
    }

    public void setTaskRecordId(String taskRecordId)
    {
        this.taskRecordId = taskRecordId;
    }

    /**
     * No method derives a ratio from doneCount and taskCount, and dividing 3 by 4 as ints yields
     * 0, so a ratio of 0.75 needs division as doubles.
     */
    public Integer getDoneCount()
    {
        return doneCount;
    }

    public Integer getTaskCount()
    {
        return taskCount;
    }

    public void setDoneCount(Integer doneCount)
    {
        this.doneCount = doneCount;
    }

    public void setTaskCount(Integer taskCount)
    {
        this.taskCount = taskCount;
    }

    public void setSportPrice(double sportPrice)
    {
        this.sportPrice = sportPrice;
    }

    public double getSportPrice()
    {
        return sportPrice;
    }

    public double getFreight()
    {
        return freight;
    }

    public void setFreight(double freight)
    {
        this.freight = freight;
    }

    public Integer getHasAppraise()
    {
        return hasAppraise;
    }

    public void setHasAppraise(Integer hasAppraise)
    {
        this.hasAppraise = hasAppraise;
    }

    public void setOssAddress(String ossAddress)
    {
        this.ossAddress = ossAddress;
    }

    public String getOssAddress()
    {
        return ossAddress;
    }

    public void setSkuId(String skuId)
    {
        this.skuId = skuId;
    }

    public void setProperties(List<JsonObject> properties)
    {
        this.properties = properties;
    }

    //购买物品数量
    public Integer getPurchaseGoodsNumber()
    {
        return purchaseGoodsNumber;
    }

    public void setPurchaseGoodsNumber(Integer purchaseGoodsNumber)
    {
        this.purchaseGoodsNumber = purchaseGoodsNumber;
    }

    public String getSkuId()
    {
        return skuId;
    }

    public void setMarketPrice(double marketPrice)
    {
        this.marketPrice = marketPrice;
    }

    public String getTaskId()
    {
        return taskId;
    }

    public void setTaskId(String taskId)
    {
        this.taskId = taskId;
    }

    public String getTaskName()
    {
        return taskName;
    }

    public void setTaskName(String taskName)
    {
        this.taskName = taskName;
    }

    public void setGoodsName(String goodsName)
    {
        this.goodsName = goodsName;
    }

    public String getGoodsName()
    {
        return goodsName;
    }

    public void setGoodsId(String goodsId)
    {
        this.goodsId = goodsId;
    }

    public String getGoodsId()
    {
        return goodsId;
    }

    public double getMarketPrice()
    {
        return marketPrice;
    }

    public double getPayPrice()
    {
        return payPrice;
    }

    public double getTaskProgress()
    {
        return taskProgress;
    }

    public Integer getOrderStatus()
    {
        return orderStatus;
    }

    public List<JsonObject> getProperties()
    {
        return properties;
    }

    public String getOrderId()
    {
        return orderId;
    }

    public void setOrderId(String orderId)
    {
        this.orderId = orderId;
    }

    public String getTaskSubheading()
    {
        return taskSubheading;
    }

    public void setOrderStatus(Integer orderStatus)
    {
        this.orderStatus = orderStatus;
    }

    public void setPayPrice(double payPrice)
    {
        this.payPrice = payPrice;
    }

    public void setTaskProgress(double taskProgress)
    {
        this.taskProgress = taskProgress;
    }

    public void setTaskSubheading(String taskSubheading)
    {
        this.taskSubheading = taskSubheading;
    }
}
