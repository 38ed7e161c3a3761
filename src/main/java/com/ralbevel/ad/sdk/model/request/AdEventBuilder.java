/*
 * Ad event report; adds only a getter for the aggregate slot id.
 */
package com.ralbevel.ad.sdk.model.request;

/**
 * 广告位调用量上报数据（/api/ssp/adPlace/call）
 */
public class AdEventBuilder extends EventBuilder {

    public long getAdPlaceId() {
        return adPlaceId;
    }
}
