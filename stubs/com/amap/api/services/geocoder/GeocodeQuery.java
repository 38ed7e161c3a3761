/* Stand-in for the AMap search SDK (not served here): asks for the point of a place name. */
package com.amap.api.services.geocoder;

public class GeocodeQuery {

    private final String locationName;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
    }

    public String getLocationName() {
        return locationName;
    }
}
