/*
 * Holds an ad failure as platform, ad type, numeric code and message. The private constructor
 * leaves the static build method as the only way to create one, and with no setters the values
 * stay as built.
 */
package com.ralbevel.ad.sdk.core.rsp;

import com.ralbevel.ad.sdk.enums.AdPlatformEnum;
import com.ralbevel.ad.sdk.enums.AdType;

public class AdError {
    private AdPlatformEnum platform;
    private AdType adType;
    private int code;
    private String msg;

    private AdError(AdPlatformEnum platform, AdType adType, int code, String msg) {
        this.platform = platform;
        this.adType = adType;
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public AdPlatformEnum getPlatform() {
        return platform;
    }

    public AdType getAdType() {
        return adType;
    }

    public static AdError build(AdPlatformEnum platform, AdType adType, int code, String msg) {
        return new AdError(platform, adType, code, msg);
    }
}
