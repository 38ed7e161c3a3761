/*
 * Header names and a platform string for HTTP requests; HEADER_AUTHORIZATION and
 * AUTHORIZATION_HEADER_KEY hold the same name.
 */
package com.ralbevel.ad.sdk.constant;

public interface HttpHeaders {
    String HEADER_AUTHORIZATION = "Authorization";
    String HEADER_USER_AGENT = "userAgent";
    String HEADER_DEVICE_ID = "deviceId";
    String HEADER_APP_VERSION = "app-version";
    String AUTHORIZATION_HEADER_KEY = "Authorization";
    String PLATFORM_NAME = "android";
}
