/*
 * Base URLs for the web and app servers, plus a return-scheme URI.
 */
package com.ralbevel.ad.sdk.constant;

public interface ServerUrls {
    String WEB_BASE_URL = "http://web.adserver.example";
    String APP_BASE_URL = "https://app.adserver.example";
    String KSAD_RETURN_SCHEME = "ksad://returnback";
}
