/* Stand-in for the AMap maps SDK (not served here): a marker the map holds until it is removed
 * (or the map cleared). */
package com.amap.api.maps.model;

import java.util.List;

public class Marker {

    private final List<Marker> owner;
    private final MarkerOptions options;

    /** Made by AMap.addMarker; owner is the map's marker list. */
    public Marker(List<Marker> owner, MarkerOptions options) {
        this.owner = owner;
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public void setPosition(LatLng position) {
        options.position = position;
    }

    public void remove() {
        owner.remove(this);
    }
}
