/*
 * Holds one collected goods item as a mutable bean, with a selection flag beside the goods data.
 * isSelect is the only field given an explicit starting value (false), and setSelect and isSelect
 * simply write and read it. Prices are kept as Strings, so this class does no arithmetic or
 * numeric checks on them.
 */
package com.mitaza.runpay.entity;

public class MakeCollectData
{
    private boolean isSelect = false;
    private String marketPrice, sportPrice;//市场售价、采购价格
    private String goodsName, taskName, goodsPictureUrl, goodsType;
    /**
     * Both ids are Strings and are stored without checks.
     */
    private String collectId, goodsId;
    /**
     * Boxed, so it is null until set, and a null matches neither listed status.
     */
    private Integer goodsSaleStatus;//商品销售状态 1-出售中 2.已下架

    public Integer getGoodsSaleStatus()
    {
        return goodsSaleStatus;
    }

    public void setGoodsSaleStatus(Integer goodsSaleStatus)
    {
        this.goodsSaleStatus = goodsSaleStatus;
    }

    public void setSportPrice(String sportPrice)
    {
        this.sportPrice = sportPrice;
    }

    public String getSportPrice()
    {
        return sportPrice;
    }

    public String getGoodsName()
    {
        return goodsName;
    }

    public void setGoodsName(String goodsName)
    {
        this.goodsName = goodsName;
    }

    public void setMarketPrice(String marketPrice)
    {
        this.marketPrice = marketPrice;
    }

    public String getMarketPrice()
    {
        return marketPrice;
    }

    public String getTaskName()
    {
        return taskName;
    }

    public void setTaskName(String taskName)
    {
        this.taskName = taskName;
    }

    public void setGoodsPictureUrl(String goodsPictureUrl)
    {
        this.goodsPictureUrl = goodsPictureUrl;
    }

    public String getGoodsPictureUrl()
    {
        return goodsPictureUrl;
    }

    public boolean isSelect()
    {
        return isSelect;
    }

    public void setSelect(boolean select)
    {
        isSelect = select;
    }

    public String getCollectId()
    {
        return collectId;
    }

    public void setGoodsId(String goodsId)
    {
        this.goodsId = goodsId;
    }

    public String getGoodsId()
    {
        return goodsId;
    }

    public void setCollectId(String collectId)
    {
        this.collectId = collectId;
    }

    public void setGoodsType(String goodsType)
    {
        this.goodsType = goodsType;
    }

    public String getGoodsType()
    {
        return goodsType;
    }
}
