/* Stand-in for the AMap maps SDK (not served here): a line the map holds until it is removed (or
 * the map cleared). */
package com.amap.api.maps.model;

import java.util.List;

public class Polyline {

    private final List<Polyline> owner;
    private final PolylineOptions options;

    /** Made by AMap.addPolyline; owner is the map's line list. */
    public Polyline(List<Polyline> owner, PolylineOptions options) {
        this.owner = owner;
        this.options = options;
    }

    public void remove() {
        owner.remove(this);
    }
}
