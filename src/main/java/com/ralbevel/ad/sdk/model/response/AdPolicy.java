/*
 * A slot's policy: groups of platform configs, plus two wait limits in seconds. prepare must run
 * before any AdConfig.getGroupIndex is read.
 */
package com.ralbevel.ad.sdk.model.response;

import com.ralbevel.ad.sdk.model.config.AdConfig;

import java.util.List;

/**
 * 聚合广告位策略：按优先级排列的广告平台配置分组
 */
public class AdPolicy {
    /** 组内等待时长（秒） */
    private int waitSeconds;
    /** 整体等待时长（秒） */
    private int maxWaitSeconds;
    /** 策略分组 */
    private List<List<AdConfig>> groups;

    /**
     * 服务端数据到达后调用：给每个配置记下所在分组的下标
     */
    public void prepare() {
        // The outer index becomes each config's group; for [[a, b], [c]], a and b get 0 and c gets
        // 1.
        for (int i = 0; i < groups.size(); i++) {
            for (AdConfig config : groups.get(i)) {
                config.setGroupIndex(i);
            }
        }
    }

    public int getWaitSeconds() {
        return waitSeconds;
    }

    public int getMaxWaitSeconds() {
        return maxWaitSeconds;
    }

    public List<List<AdConfig>> getGroups() {
        return groups;
    }
}
