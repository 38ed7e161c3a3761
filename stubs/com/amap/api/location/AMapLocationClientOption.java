/* Stand-in for the AMap location SDK (not served here): how an AMapLocationClient locates. Only
 * once/continuous, the interval and the time-out change what the stand-in does; the rest is kept
 * as set. */
package com.amap.api.location;

public class AMapLocationClientOption {

    /**
     * Only Hight_Accuracy exists in this stub; the SDK's enum also has Battery_Saving and
     * Device_Sensors.
     */
    public enum AMapLocationMode { Hight_Accuracy }

    /**
     * The SDK also offers HTTPS here.
     */
    public enum AMapLocationProtocol { HTTP }

    /**
     * The SDK also has SignIn and Transport.
     */
    public enum AMapLocationPurpose { Sport }

    /**
     * The SDK also has DEFAULT and EN.
     */
    public enum GeoLanguage { ZH }

    private static AMapLocationProtocol locationProtocol = AMapLocationProtocol.HTTP;

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private AMapLocationPurpose locationPurpose;
    private GeoLanguage geoLanguage = GeoLanguage.ZH;
    private boolean gpsFirst;
    private boolean needAddress = true;
    private boolean onceLocation;
    private boolean onceLocationLatest;
    private boolean locationCacheEnable = true;
    private boolean mockEnable;
    private boolean sensorEnable;
    private boolean wifiScan = true;
    private long interval = 2000;
    private long httpTimeOut = 30000;

    /** Applies to every client in the process. */
    public static void setLocationProtocol(AMapLocationProtocol protocol) {
        locationProtocol = protocol;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        locationMode = mode;
        return this;
    }

    public AMapLocationClientOption setLocationPurpose(AMapLocationPurpose purpose) {
        locationPurpose = purpose;
        return this;
    }

    public AMapLocationClientOption setGeoLanguage(GeoLanguage language) {
        geoLanguage = language;
        return this;
    }

    public AMapLocationClientOption setGpsFirst(boolean gpsFirst) {
        this.gpsFirst = gpsFirst;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean onceLocationLatest) {
        this.onceLocationLatest = onceLocationLatest;
        return this;
    }

    public AMapLocationClientOption setLocationCacheEnable(boolean enable) {
        locationCacheEnable = enable;
        return this;
    }

    public AMapLocationClientOption setMockEnable(boolean enable) {
        mockEnable = enable;
        return this;
    }

    public AMapLocationClientOption setSensorEnable(boolean enable) {
        sensorEnable = enable;
        return this;
    }

    public AMapLocationClientOption setWifiScan(boolean wifiScan) {
        this.wifiScan = wifiScan;
        return this;
    }

    /** Milliseconds between fixes in continuous mode. */
    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    /** Milliseconds a single fix may take before it is given up. */
    public AMapLocationClientOption setHttpTimeOut(long httpTimeOut) {
        this.httpTimeOut = httpTimeOut;
        return this;
    }

    /**
     * These getters are package-private here, while the SDK makes them public, so code outside
     * this package cannot read the values back.
     */
    boolean isOnceLocation() {
        return onceLocation;
    }

    long getInterval() {
        return interval;
    }

    long getHttpTimeOut() {
        return httpTimeOut;
    }
}
