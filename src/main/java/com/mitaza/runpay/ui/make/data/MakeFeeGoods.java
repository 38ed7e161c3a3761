/*
 * Describes one goods item tied to a task: ids, a name, an image address, two prices and a
 * free-freight flag, each with a plain accessor pair. Its fields and accessors match MakeGoods
 * exactly, yet the two classes share no supertype beyond Object, so neither can stand in for the
 * other.
 */
package com.mitaza.runpay.ui.make.data;

public class MakeFeeGoods {
    private String goodsId;
    private String ossAddress;
    /**
     * A primitive long, so an unset task id reads as 0, not null.
     */
    private long taskId;
    private String taskName;
    private double sportPrice;
    private double marketPrice;
    private String goodsName;
    /**
     * Defaults to false until it is set.
     */
    private boolean freeFreight;

    public void setFreeFreight(boolean freeFreight) {
        this.freeFreight = freeFreight;
    }

    public boolean isFreeFreight() {
        return freeFreight;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setOssAddress(String ossAddress) {
        this.ossAddress = ossAddress;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setSportPrice(double sportPrice) {
        this.sportPrice = sportPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public double getSportPrice() {
        return sportPrice;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public long getTaskId() {
        return taskId;
    }

    public String getOssAddress() {
        return ossAddress;
    }
}
