/*
 * Holds one saved-shop entry: collection id, shop id, icon, name, score, distance, grade and
 * status, plus a selection flag. Getters and setters only store and return values; the selection
 * flag is the one field given an explicit starting value.
 */
package com.mitaza.runpay.entity;

public class ShopCollectData {
    private String collectId;//收藏id
    /**
     * Primitive doubles, so an unset score or distance reads as 0.0 rather than null.
     */
    private double businessScore,//商家评分
            distance;//距离
    /**
     * Boxed, so these may be null; unboxing a null grade or status into an int throws
     * NullPointerException.
     */
    private Integer businessGrade,//评分等级
            businessStatus;//商家状态
    private String businessId,//商家id
            businessIcon,//商家图标
            businessName;//商家名
    /**
     * Starts false for every new instance and changes only through setSelect; isSelect reads it
     * back.
     */
    private boolean isSelect = false;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public String getCollectId() {
        return collectId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessIcon() {
        return businessIcon;
    }

    public void setBusinessIcon(String businessIcon) {
        this.businessIcon = businessIcon;
    }

    public double getBusinessScore() {
        return businessScore;
    }

    public double getDistance() {
        return distance;
    }

    public Integer getBusinessGrade() {
        return businessGrade;
    }

    public Integer getBusinessStatus() {
        return businessStatus;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessGrade(Integer businessGrade) {
        this.businessGrade = businessGrade;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setBusinessScore(double businessScore) {
        this.businessScore = businessScore;
    }

    public void setBusinessStatus(Integer businessStatus) {
        this.businessStatus = businessStatus;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }
}
