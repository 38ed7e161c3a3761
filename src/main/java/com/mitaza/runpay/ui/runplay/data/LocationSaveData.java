/*
 * One track point in public fields set by the constructor; date has no getter, so callers read the
 * field directly.
 */
package com.mitaza.runpay.ui.runplay.data;

/**
 * 轨迹点：经纬度与定位时间（毫秒）
 */
public class LocationSaveData {
    public double latitude;
    public double longitude;
    public long date;

    public LocationSaveData(double latitude, double longitude, long date) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.date = date;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
