/*
 * Screen orientations offered as two choices.
 */
package com.ralbevel.ad.sdk.enums;

/**
 * 屏幕方向
 */
public enum OrientationEnum {
    PORTRAIT,
    LANDSCAPE
}
