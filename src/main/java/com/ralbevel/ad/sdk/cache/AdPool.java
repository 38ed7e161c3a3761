/*
 * Manages per-format ad pools kept on AdMergeSDKApp, each a list of groups indexed by
 * AdConfig.getGroupIndex. pushAd and pushAds wrap raw platform objects through AdFactory, append
 * them to their group, and write the pool back through refreshPool, which then calls
 * onPoolChanged. removeAd takes an ad out of the group recorded in its config, and getBestAd,
 * getAdCount and isPoolEmpty only read the pool.
 */
package com.ralbevel.ad.sdk.cache;

import com.ralbevel.ad.sdk.application.AdMergeSDKApp;
import com.ralbevel.ad.sdk.core.ad.BaseAd;
import com.ralbevel.ad.sdk.factory.AdFactory;
import com.ralbevel.ad.sdk.enums.AdType;
import com.ralbevel.ad.sdk.model.config.AdConfig;
import com.ralbevel.ad.sdk.util.Log;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The single static instance is raw-typed, so one pool manager serves every T.
 */
public class AdPool<T extends BaseAd> {
    private static AdPool instance;
    private AdPool() {}

    public static AdPool getInstance() {
        if (instance == null) {
            instance = new AdPool();
        }
        return instance;
    }

    /**
     * Returns the list held by the app, so edits to it change the app's pool directly; an AdType
     * outside these six cases returns null.
     */
    public List<List<T>> getPool(AdType adType) {
        switch (adType) {
            case SPLASH:
                return AdMergeSDKApp.get().getSplashPool();
            case INTERSTITIAL:
                return AdMergeSDKApp.get().getInterstitialPool();
            case REWARDED:
                return AdMergeSDKApp.get().getRewardPool();
            case FULLSCREEN:
                return AdMergeSDKApp.get().getFullScreenPool();
            case BANNER:
                return AdMergeSDKApp.get().getBannerPool();
            case FEED:
                return AdMergeSDKApp.get().getFeedPool();
        }
        return null;
    }

    private void refreshPool(AdType adType, List<List<T>> pool) {
        Log.dp("refreshPool");
        switch (adType) {
            case SPLASH:
                AdMergeSDKApp.get().setSplashPool(pool);
                break;
            case INTERSTITIAL:
                AdMergeSDKApp.get().setInterstitialPool(pool);
                break;
            case REWARDED:
                AdMergeSDKApp.get().setRewardPool(pool);
                break;
            case FULLSCREEN:
                AdMergeSDKApp.get().setFullScreenPool(pool);
                break;
            case BANNER:
                AdMergeSDKApp.get().setBannerPool(pool);
                break;
            case FEED:
                AdMergeSDKApp.get().setFeedPool(pool);
                break;
        }
        onPoolChanged(adType);
    }

    /**
     * Writes null as the pool of every AdType value, firing onPoolChanged once per value.
     */
    public void clearAll() {
        for (AdType adType : AdType.values()) {
            refreshPool(adType, null);
        }
    }

    public void onPoolChanged(AdType adType) {}

    public void pushAd(Object adThird, AdConfig adConfig) {
        Log.dp("push");
        T ad = AdFactory.createAd(adThird, adConfig);
        if (ad == null) return;

        List<List<T>> pool = getPool(adConfig.getAdType());
        int group = adConfig.getGroupIndex();
        // Pads with empty groups up to the target index: with groupIndex 2 and a pool of one
        // group, two empty lists are added, then the ad goes into group 2.
        while (pool.size() < (group+1)) {
            List<T> poolItem = new ArrayList<>();
            pool.add(poolItem);
        }
        pool.get(group).add(ad);

        refreshPool(adConfig.getAdType(), pool);
    }

    public void pushAds(List<?> adThirds, AdConfig adConfig) {
        Log.dp("push");
        List<T> ads = AdFactory.createAds(adThirds, adConfig);
        // A null or empty result leaves the pool untouched and skips refreshPool.
        if (ads == null || ads.isEmpty()) return;

        List<List<T>> pool = getPool(adConfig.getAdType());
        int group = adConfig.getGroupIndex();
        while (pool.size() < (group+1)) {
            List<T> poolItem = new ArrayList<>();
            pool.add(poolItem);
        }
        pool.get(group).addAll(ads);

        refreshPool(adConfig.getAdType(), pool);
    }

    public void removeAd(T ad) {
        Log.dp("pop");
        List<List<T>> pool = getPool(ad.getConfig().getAdType());
        int group = ad.getConfig().getGroupIndex();
        // Removes by equals from the group named in the ad's own config; that group index must
        // already exist in the pool.
        pool.get(group).remove(ad);
        refreshPool(ad.getConfig().getAdType(), pool);
    }

    public T getBestAd(AdType adType) {
        List<List<T>> pool = getPool(adType);
        List<T> highestGroup = null;

        // Takes the first non-empty group by index, so a lower group wins even when a later group
        // holds higher scores.
        for (List<T> poolItem : pool) {
            if (poolItem.size() > 0) {
                highestGroup = poolItem;
                break;
            }
        }

        if (highestGroup == null) return null;

        // The group is non-empty, so max always has a value. For groups [], [a:5, b:8], [c:20],
        // this returns b; on equal scores the earlier ad is kept.
        return highestGroup.stream()
                .max(Comparator.comparing(BaseAd::getScore)).get();
    }

    public int getAdCount(AdType adType) {
        int count = 0;
        List<List<T>> pool = getPool(adType);
        for (List<T> poolItem : pool) {
            count += poolItem.size();
        }
        return count;
    }

    /**
     * Also returns true when the pool has no groups at all.
     */
    public boolean isPoolEmpty(AdType adType) {
        List<List<T>> pool = getPool(adType);
        for (List<T> poolItem : pool) {
            if (poolItem.size() > 0) {
                return false;
            }
        }
        return true;
    }
}
