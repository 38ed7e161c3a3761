/*
 * Fills a report for one ad event. App id, device id, OS name and the current time come from
 * shared helpers. The platform, platform slot id and ad type come from the given AdConfig, and the
 * aggregate slot id comes from the caller. It returns the request-side type, so callers see only
 * its getters.
 */
package com.ralbevel.ad.sdk.model.event;

import com.ralbevel.ad.sdk.application.AdMergeSDK;
import com.ralbevel.ad.sdk.enums.AdEventSign;
import com.ralbevel.ad.sdk.enums.OsType;
import com.ralbevel.ad.sdk.method.AppMethod;
import com.ralbevel.ad.sdk.method.BaseMethod;
import com.ralbevel.ad.sdk.model.config.AdConfig;

/**
 * 构建广告事件
 */
public class AdEventBuilder extends com.ralbevel.ad.sdk.model.request.AdEventBuilder {

    /**
     * @param config    产生事件的广告平台配置
     * @param sign      事件标识
     * @param adPlaceId 聚合广告位ID
     */
    public static com.ralbevel.ad.sdk.model.request.AdEventBuilder build(AdConfig config, AdEventSign sign, long adPlaceId) {
        AdEventBuilder builder = new AdEventBuilder();
        // Unlike isDebug, this does not check the config for null, so the SDK must be initialised
        // before any event is built.
        builder.appId = AdMergeSDK.getConfig().getAppId();
        builder.deviceId = AppMethod.getDeviceId();
        builder.osType = OsType.Android.getName();
        builder.event = sign;
        builder.time = BaseMethod.getCurrentTime();
        builder.adPlaceId = adPlaceId;
        // These three fields, with adPlaceId, make getKey differ for each platform slot under the
        // same event.
        builder.platform = config.getPlatform();
        builder.posId = config.getPosId();
        builder.adType = config.getAdType();
        return builder;
    }
}
