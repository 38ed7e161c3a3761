/* Stand-in for the AMap search SDK (not served here): one suggestion for typed text. */
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class Tip {

    private final LatLonPoint point;

    Tip(LatLonPoint point) {
        this.point = point;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
