/*
 * Serializable string-only settings for the liveness screen; nothing is checked when a value is
 * set, so bad colors or sizes only fail when the screen is built.
 */
package com.torsatra.liveness.utils;

import java.io.Serializable;

/**
 * 活体检测页面的界面配置，颜色为不带 # 的 16 进制（如 "FF6010"），字号单位 sp
 */
public class UIConfig implements Serializable {
    /**
     * Background of the root layout behind the camera preview.
     */
    private String bottomAreaBgColor = "000000";
    private String noticeTextColor = "FFFFFF";
    /**
     * Parsed with Float.parseFloat, so it must be numeric text.
     */
    private String noticeTextSize = "18";
    private String navTitleColor = "FFFFFF";
    private String navBgColor = "000000";
    /**
     * Text of the title bar at the top.
     */
    private String navTitle = "活体检测";
    /**
     * Title size in sp, parsed the same way as the notice size.
     */
    private String navTitleSize = "18";
    /**
     * Track color of the horizontal action progress bar.
     */
    private String roundBgColor = "004b5e";
    /**
     * Fill color of that progress bar as actions complete.
     */
    private String roundProgressColor = "FF6010";

    public String getBottomAreaBgColor() {
        return bottomAreaBgColor;
    }

    public void setBottomAreaBgColor(String bottomAreaBgColor) {
        this.bottomAreaBgColor = bottomAreaBgColor;
    }

    public String getNoticeTextColor() {
        return noticeTextColor;
    }

    public void setNoticeTextColor(String noticeTextColor) {
        this.noticeTextColor = noticeTextColor;
    }

    public String getNoticeTextSize() {
        return noticeTextSize;
    }

    public void setNoticeTextSize(String noticeTextSize) {
        this.noticeTextSize = noticeTextSize;
    }

    public String getNavTitleColor() {
        return navTitleColor;
    }

    public void setNavTitleColor(String navTitleColor) {
        this.navTitleColor = navTitleColor;
    }

    public String getNavBgColor() {
        return navBgColor;
    }

    public void setNavBgColor(String navBgColor) {
        this.navBgColor = navBgColor;
    }

    public String getNavTitle() {
        return navTitle;
    }

    public void setNavTitle(String navTitle) {
        this.navTitle = navTitle;
    }

    public String getNavTitleSize() {
        return navTitleSize;
    }

    public void setNavTitleSize(String navTitleSize) {
        this.navTitleSize = navTitleSize;
    }

    public String getRoundBgColor() {
        return roundBgColor;
    }

    public void setRoundBgColor(String roundBgColor) {
        this.roundBgColor = roundBgColor;
    }

    public String getRoundProgressColor() {
        return roundProgressColor;
    }

    public void setRoundProgressColor(String roundProgressColor) {
        this.roundProgressColor = roundProgressColor;
    }
}
