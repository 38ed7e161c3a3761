/*
 * Holds one goods comment as a mutable bean whose setters and getters only write and read private
 * fields. goodsAppraiseId is a primitive long, so an unset id reads as 0. The client fields,
 * comment text and picture URLs are Strings that stay null until set.
 */
package com.mitaza.runpay.entity;

public class MakeCommentData
{
    private long goodsAppraiseId;//评论id
    /**
     * All picture URLs sit in one String, and this class does not split it into separate entries.
     */
    private String clientIcon,clientId,clientName,goodsAppraise,goodsAppraisePictureUrls;

    public void setClientIcon(String clientIcon)
    {
        this.clientIcon = clientIcon;
    }

    public void setClientId(String clientId)
    {
        this.clientId = clientId;
    }

    public void setClientName(String clientName)
    {
        this.clientName = clientName;
    }

    public void setGoodsAppraise(String goodsAppraise)
    {
        this.goodsAppraise = goodsAppraise;
    }

    public void setGoodsAppraiseId(long goodsAppraiseId)
    {
        this.goodsAppraiseId = goodsAppraiseId;
    }

    public void setGoodsAppraisePictureUrls(String goodsAppraisePictureUrls)
    {
        this.goodsAppraisePictureUrls = goodsAppraisePictureUrls;
    }

    public long getGoodsAppraiseId()
    {
        return goodsAppraiseId;
    }

    public String getClientIcon()
    {
        return clientIcon;
    }

    public String getClientId()
    {
        return clientId;
    }

    public String getClientName()
    {
        return clientName;
    }

    public String getGoodsAppraise()
    {
        return goodsAppraise;
    }

    public String getGoodsAppraisePictureUrls()
    {
        return goodsAppraisePictureUrls;
    }
}
