/* Stand-in for the AMap search SDK (not served here): a point found for a place name. */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class GeocodeAddress {

    private final LatLonPoint latLonPoint;

    GeocodeAddress(LatLonPoint latLonPoint) {
        this.latLonPoint = latLonPoint;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    /** The area code; none is known without a place database. */
    public String getAdcode() {
        return "";
    }
}
