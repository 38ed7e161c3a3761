/*
 * Fields shared by both event reports, filled by the builders in the event package. getKey joins
 * the event, slot and platform into one string.
 */
package com.ralbevel.ad.sdk.model.request;

import com.ralbevel.ad.sdk.enums.AdEventSign;
import com.ralbevel.ad.sdk.enums.AdPlatformEnum;
import com.ralbevel.ad.sdk.enums.AdType;

/**
 * 用户行为上报数据（/api/track/userBehavior）。广告事件还带上广告位与平台信息。
 */
public class EventBuilder {
    protected long appId;
    protected String deviceId;
    protected String osType;
    protected AdEventSign event;
    protected String time;
    /** 聚合广告位ID */
    protected long adPlaceId;
    protected AdPlatformEnum platform;
    /** 广告平台上的广告位ID */
    protected String posId;
    protected AdType adType;

    /**
     * 每日只上报一次时，本地记录使用的键
     */
    public String getKey() {
        // Enums print their constant names, so AD_CLICK on slot 1001 with PLATFORM_CSJ and posId
        // "p1" gives "track_AD_CLICK_1001_PLATFORM_CSJ_p1".
        return String.format("track_%s_%s_%s_%s", event, adPlaceId, platform, posId);
    }
}
