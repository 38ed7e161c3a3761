/* Stand-in for the AMap search SDK (not served here): a ride route answer; the code only
 * searches walking routes, so it never gets one. */
package com.amap.api.services.route;

public class RideRouteResult {
}
