/*
 * Describes one goods item tied to a task, with ids, a name, an image address, a sport price, a
 * market price and a free-freight flag, each read and written through a plain accessor pair. It
 * carries the same fields as MakeFeeGoods but is a separate type, so values must be copied field
 * by field to move between the two.
 */
package com.mitaza.runpay.ui.make.data;

public class MakeGoods {
    private String goodsId;
    private String ossAddress;
    private long taskId;
    private String taskName;
    /**
     * Both prices are primitive doubles, so an unset price reads as 0.0, and neither currency nor
     * scale is recorded with it.
     */
    private double sportPrice;
    private double marketPrice;
    private String goodsName;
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
