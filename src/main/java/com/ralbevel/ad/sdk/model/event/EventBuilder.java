/*
 * Fills a report for an app-level event with only app id, device id, OS name, event and time.
 * adPlaceId stays 0 and platform, posId and adType stay null, so getKey gives
 * "track_APP_OPEN_0_null_null" for APP_OPEN.
 */
package com.ralbevel.ad.sdk.model.event;

import com.ralbevel.ad.sdk.application.AdMergeSDK;
import com.ralbevel.ad.sdk.enums.AdEventSign;
import com.ralbevel.ad.sdk.enums.OsType;
import com.ralbevel.ad.sdk.method.AppMethod;
import com.ralbevel.ad.sdk.method.BaseMethod;

/**
 * 构建用户行为事件
 */
public class EventBuilder extends com.ralbevel.ad.sdk.model.request.EventBuilder {

    public static com.ralbevel.ad.sdk.model.request.EventBuilder build(AdEventSign sign) {
        EventBuilder builder = new EventBuilder();
        builder.appId = AdMergeSDK.getConfig().getAppId();
        builder.deviceId = AppMethod.getDeviceId();
        builder.osType = OsType.Android.getName();
        builder.event = sign;
        builder.time = BaseMethod.getCurrentTime();
        return builder;
    }
}
