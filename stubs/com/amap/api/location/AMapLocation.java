/* Stand-in for the AMap location SDK (not served here): a fix taken from Android's LocationManager,
 * or a failure (error code and text, no position). The device gives no address, so the address
 * parts are empty, as the SDK reports them when it has none. */
package com.amap.api.location;

import android.location.Location;
import android.location.LocationManager;

public class AMapLocation extends Location {

    /** Error codes the client reports: no location permission; no provider on or no fix in time. */
    static final int ERROR_PERMISSION = 12, ERROR_NO_FIX = 13;

    private static final int LOCATION_TYPE_GPS = 1, LOCATION_TYPE_WIFI = 5;
    private static final int GPS_ACCURACY_GOOD = 1, GPS_ACCURACY_BAD = 0, GPS_ACCURACY_UNKNOWN = -1;

    private int errorCode;
    private String errorInfo = "success";
    private int locationType;
    private int gpsAccuracyStatus = GPS_ACCURACY_UNKNOWN;

    /** A fix: GPS fixes within 50 m count as a good GPS signal. */
    AMapLocation(Location fix) {
        super(fix);
        if (LocationManager.GPS_PROVIDER.equals(fix.getProvider())) {
            locationType = LOCATION_TYPE_GPS;
            gpsAccuracyStatus = fix.hasAccuracy() && fix.getAccuracy() <= 50 ? GPS_ACCURACY_GOOD : GPS_ACCURACY_BAD;
        } else {
            locationType = LOCATION_TYPE_WIFI;
        }
    }

    /** A failure. */
    AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public int getLocationType() {
        return locationType;
    }

    public int getGpsAccuracyStatus() {
        return gpsAccuracyStatus;
    }

    public String getAddress() {
        return "";
    }

    public String getLocationDetail() {
        return "";
    }

    public String getProvince() {
        return "";
    }

    public String getCity() {
        return "";
    }

    public String getDistrict() {
        return "";
    }

    public String getStreet() {
        return "";
    }

    public String getStreetNum() {
        return "";
    }
}
