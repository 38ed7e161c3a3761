/* Stand-in for the AMap search SDK's error type (not served here): the result code that the search
 * stand-ins report for a search that succeeded. */
package com.amap.api.services.core;

public class AMapException extends Exception {

    public static final int CODE_AMAP_SUCCESS = 1000;
}
