/*
 * Per-platform account fields, read through a switch on AdPlatformEnum.
 */
package com.ralbevel.ad.sdk.model.response;

import com.ralbevel.ad.sdk.enums.AdPlatformEnum;

/**
 * 媒体配置：各广告平台的账号，"-1"表示该平台未配置
 */
public class MediaWebVO {
    private String csjAppId;
    private String ylhAppId;
    private String ksAppId;
    private String sigmobAppId;
    private String sigmobAppKey;
    private String mintegralAppId;
    private String mintegralAppKey;

    /**
     * PLATFORM_DY has no case and gets null.
     */
    public String getAppId(AdPlatformEnum platform) {
        switch (platform) {
            case PLATFORM_CSJ:
                return csjAppId;
            case PLATFORM_YLH:
                return ylhAppId;
            case PLATFORM_KS:
                return ksAppId;
            case PLATFORM_SIGMOB:
                return sigmobAppId;
            case PLATFORM_MINTEGRAL:
                return mintegralAppId;
        }
        return null;
    }

    /** 只有Sigmob和Mintegral需要AppKey */
    public String getAppKey(AdPlatformEnum platform) {
        // Every other platform gets null.
        switch (platform) {
            case PLATFORM_SIGMOB:
                return sigmobAppKey;
            case PLATFORM_MINTEGRAL:
                return mintegralAppKey;
        }
        return null;
    }
}
