/* Stand-in for the AMap maps SDK (not served here): how the map shows the device's own position. */
package com.amap.api.maps.model;

public class MyLocationStyle {

    /** Locate once and centre the map there. */
    public static final int LOCATION_TYPE_LOCATE = 1;

    /**
     * Defaults to LOCATE here; the SDK defaults to LOCATION_TYPE_LOCATION_ROTATE, which keeps
     * locating.
     */
    private int myLocationType = LOCATION_TYPE_LOCATE;
    private BitmapDescriptor myLocationIcon;
    private float anchorU = 0.5f, anchorV = 0.5f;
    private int strokeColor, radiusFillColor;
    private float strokeWidth;
    private boolean showMyLocation = true;

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        myLocationIcon = icon;
        return this;
    }

    public MyLocationStyle anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        showMyLocation = show;
        return this;
    }
}
