/*
 * Holds one trip's details as plain strings: status and category codes, start and end times, both
 * endpoints with coordinates, distance, commission, participation record id and unlock code. The
 * class has only getters and no constructor or setters, so values arrive only through
 * deserialization that fills the fields directly. Any key missing from the response leaves its
 * field null.
 */
package com.mitaza.runpay.ui.yuepao.data;

/**
 * 约跑行程单详情（getPaofuRunTravelDetailByCategory 返回的 data），由 Gson 读取，字段都按 String 保存。
 */
public class DetailsData {

    private String id; //行程id
    private String status; //状态 1-9
    private String category; //类别 1-4
    private String startTime; //开始时间
    private String endTime; //结束时间
    private String origin; //起点
    private String destination; //终点
    /**
     * Coordinates are kept as text, so callers must parse them and allow for null when the
     * response omits a key.
     */
    private String originLatitude;
    private String originLongitude;
    private String destinationLatitude;
    private String destinationLongitude;
    /**
     * Distance is text as well, so any arithmetic needs parsing first.
     */
    private String runDistance; //跑步距离（米）
    private String travelAmount; //佣金
    private String travelRelId; //参与记录id
    private String releaseLock; //二维码解锁码

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getCategory() {
        return category;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getOrigin() {
        return origin;
    }

    public String getDestination() {
        return destination;
    }

    public String getOriginLatitude() {
        return originLatitude;
    }

    public String getOriginLongitude() {
        return originLongitude;
    }

    public String getDestinationLatitude() {
        return destinationLatitude;
    }

    public String getDestinationLongitude() {
        return destinationLongitude;
    }

    public String getRunDistance() {
        return runDistance;
    }

    public String getTravelAmount() {
        return travelAmount;
    }

    public String getTravelRelId() {
        return travelRelId;
    }

    public String getReleaseLock() {
        return releaseLock;
    }
}
