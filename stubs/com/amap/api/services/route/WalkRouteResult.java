/* Stand-in for the AMap search SDK (not served here): the paths found for a walking route. */
package com.amap.api.services.route;

import java.util.List;

public class WalkRouteResult {

    private final List<WalkPath> paths;

    WalkRouteResult(List<WalkPath> paths) {
        this.paths = paths;
    }

    public List<WalkPath> getPaths() {
        return paths;
    }
}
