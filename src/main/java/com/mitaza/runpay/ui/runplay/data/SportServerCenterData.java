/*
 * Exposes a gym's name, address, picture link and coordinates through getters only. Nothing in the
 * class assigns the fields, so they are filled from outside, as field-based deserialisation does,
 * and read null or 0 otherwise.
 */
package com.mitaza.runpay.ui.runplay.data;

/**
 * 附近的运动服务中心（健身房）
 */
public class SportServerCenterData {
    private String gymName;        /*名称*/
    private String address;        /*地址*/
    private String pictureUrl;     /*图片*/
    private double latitude;
    private double longitude;

    public String getGymName() {
        return gymName;
    }

    public String getAddress() {
        return address;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
