/*
 * Event kinds stored in the event field of the report builders.
 */
package com.ralbevel.ad.sdk.enums;

/**
 * 上报事件标识
 */
public enum AdEventSign {
    APP_OPEN,
    AD_REQUEST,
    AD_RETURN_SUCCESS,
    AD_RETURN_FAIL,
    AD_EXPOSURE,
    AD_CLICK,
    AD_CLOSE
}
