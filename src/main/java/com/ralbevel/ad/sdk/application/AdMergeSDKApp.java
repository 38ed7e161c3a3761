/*
 * Stores itself in a static field during onCreate, so the static accessors work anywhere in the
 * process after that. It holds six raw-typed lists, one per ad type. Other code reads and replaces
 * these lists through the getters and setters. isDebug and isTest read the SDK configuration and
 * return false until one exists.
 */
package com.ralbevel.ad.sdk.application;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告SDK的Application基类：宿主应用的Application继承它。持有各类型广告的缓存池。
 */
public class AdMergeSDKApp extends Application {

    /**
     * Null until onCreate runs, so both static accessors return null before then.
     */
    private static AdMergeSDKApp instance;

    /** 各类型广告缓存池：按策略分组存放已加载的广告 */
    private List splashPool = new ArrayList<>();
    /**
     * Raw List, so the element type is not checked here; each setter replaces the whole list, and
     * a caller still holding the old list keeps the old one.
     */
    private List interstitialPool = new ArrayList<>();
    private List rewardPool = new ArrayList<>();
    private List fullScreenPool = new ArrayList<>();
    private List bannerPool = new ArrayList<>();
    private List feedPool = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * 应用上下文
     */
    public static Context getInstance() {
        // Returns the same object as get(), typed as Context.
        return instance;
    }

    /**
     * 应用对象（持有广告缓存池）
     */
    public static AdMergeSDKApp get() {
        return instance;
    }

    /**
     * 调试模式，未初始化SDK时为false
     */
    public static boolean isDebug() {
        // The null check stops a NullPointerException before the SDK is initialised.
        return AdMergeSDK.getConfig() != null && AdMergeSDK.getConfig().isDebug();
    }

    /**
     * 测试环境，未初始化SDK时为false
     */
    public static boolean isTest() {
        return AdMergeSDK.getConfig() != null && AdMergeSDK.getConfig().isTest();
    }

    public List getSplashPool() {
        return splashPool;
    }

    public void setSplashPool(List splashPool) {
        this.splashPool = splashPool;
    }

    public List getInterstitialPool() {
        return interstitialPool;
    }

    public void setInterstitialPool(List interstitialPool) {
        this.interstitialPool = interstitialPool;
    }

    public List getRewardPool() {
        return rewardPool;
    }

    public void setRewardPool(List rewardPool) {
        this.rewardPool = rewardPool;
    }

    public List getFullScreenPool() {
        return fullScreenPool;
    }

    public void setFullScreenPool(List fullScreenPool) {
        this.fullScreenPool = fullScreenPool;
    }

    public List getBannerPool() {
        return bannerPool;
    }

    public void setBannerPool(List bannerPool) {
        this.bannerPool = bannerPool;
    }

    public List getFeedPool() {
        return feedPool;
    }

    public void setFeedPool(List feedPool) {
        this.feedPool = feedPool;
    }
}
