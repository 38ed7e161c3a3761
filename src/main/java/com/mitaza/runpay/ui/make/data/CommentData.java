/*
 * Holds one appraisal entry: a numeric level, the written detail, ids for the goods, order and
 * appraisal, the reviewer's icon and name, a creation time and a list of attached addresses. Every
 * member is a direct field read or write with no checks.
 */
package com.mitaza.runpay.ui.make.data;

import java.util.List;

public class CommentData{
    /**
     * A primitive int, so an entry whose level was never set reads as 0 rather than null.
     */
    private int appraiseLevel;
    private String appraiseDetail;
    private String goodsId;
    private String createTime;
    private String orderId;
    private String clientIcon;
    private String clientName;
    private String appraiseId;
    /**
     * Stored by reference: the getter returns the very list that was passed to the setter, so
     * later changes made to that list through any other holder show up here; it is null if never
     * set.
     */
    private List<String> ossAddressList;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setAppraiseLevel(int appraiseLevel) {
        this.appraiseLevel = appraiseLevel;
    }

    public void setAppraiseId(String appraiseId) {
        this.appraiseId = appraiseId;
    }

    public void setAppraiseDetail(String appraiseDetail) {
        this.appraiseDetail = appraiseDetail;
    }

    public String getAppraiseId() {
        return appraiseId;
    }

    public String getAppraiseDetail() {
        return appraiseDetail;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getClientIcon() {
        return clientIcon;
    }

    public void setClientIcon(String clientIcon) {
        this.clientIcon = clientIcon;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getClientName() {
        return clientName;
    }

    public int getAppraiseLevel() {
        return appraiseLevel;
    }

    public List<String> getOssAddressList() {
        return ossAddressList;
    }

    public void setOssAddressList(List<String> ossAddressList) {
        this.ossAddressList = ossAddressList;
    }
}
