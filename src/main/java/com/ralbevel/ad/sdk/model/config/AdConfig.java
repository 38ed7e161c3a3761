/*
 * One platform ad slot inside a server policy. The class is read-only apart from groupIndex, which
 * AdPolicy.prepare fills in after the data arrives.
 */
package com.ralbevel.ad.sdk.model.config;

import com.ralbevel.ad.sdk.enums.AdPlatformEnum;
import com.ralbevel.ad.sdk.enums.AdSize;
import com.ralbevel.ad.sdk.enums.AdType;

/**
 * 广告位策略中的单个广告平台配置（服务端下发）
 */
public class AdConfig {
    /** 广告平台 */
    private AdPlatformEnum platform;
    /** 广告平台上的广告位ID */
    private String posId;
    /** 广告类型 */
    private AdType adType;
    /** 所在策略组下标，由AdPolicy.prepare()填写 */
    private int groupIndex;
    /** 分值，同组内分值高的优先展示 */
    private int score;
    /** 横幅尺寸 */
    private AdSize size;

    public AdPlatformEnum getPlatform() {
        return platform;
    }

    public String getPosId() {
        return posId;
    }

    public AdType getAdType() {
        return adType;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    /**
     * Stays 0 until AdPolicy.prepare runs.
     */
    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public int getScore() {
        return score;
    }

    public AdSize getSize() {
        return size;
    }
}
