/*
 * Wraps raw third-party ad objects in the SDK ad class matching the AdConfig's ad type, with FEED
 * mapped to NativeAd. createAd handles one object, and createAds handles a list through one add
 * helper per type, each of which skips null elements. The result type T is chosen by the caller
 * and cast unchecked, so a T that does not match the ad type fails only where the caller uses the
 * value.
 */
package com.ralbevel.ad.sdk.factory;

import com.ralbevel.ad.sdk.core.ad.BannerAd;
import com.ralbevel.ad.sdk.core.ad.BaseAd;
import com.ralbevel.ad.sdk.core.ad.FullScreenAd;
import com.ralbevel.ad.sdk.core.ad.InterstitialAd;
import com.ralbevel.ad.sdk.core.ad.NativeAd;
import com.ralbevel.ad.sdk.core.ad.RewardVideoAd;
import com.ralbevel.ad.sdk.core.ad.SplashAd;
import com.ralbevel.ad.sdk.model.config.AdConfig;

import java.util.ArrayList;
import java.util.List;

public class AdFactory {
    /**
     * A null adThird returns null before adConfig is read; otherwise adConfig must be non-null,
     * and an ad type outside these six also yields null.
     */
    public static <T extends BaseAd> T createAd(Object adThird, AdConfig adConfig) {
        if (adThird == null) return null;
        T ad = null;
        switch (adConfig.getAdType()) {
            case SPLASH:
                ad = (T) new SplashAd(adThird, adConfig);
                break;
            case INTERSTITIAL:
                ad = (T) new InterstitialAd(adThird, adConfig);
                break;
            case REWARDED:
                ad = (T) new RewardVideoAd(adThird, adConfig);
                break;
            case FULLSCREEN:
                ad = (T) new FullScreenAd(adThird, adConfig);
                break;
            case BANNER:
                ad = (T) new BannerAd(adThird, adConfig);
                break;
            case FEED:
                ad = (T) new NativeAd(adThird, adConfig);
                break;
        }
        return ad;
    }

    /**
     * Always returns a list, empty for null input; null elements are dropped, so [x, null, y]
     * gives two ads sharing the same adConfig.
     */
    public static <T extends BaseAd> List<T> createAds(List<?> adThirds, AdConfig adConfig) {
        List<T> ads = new ArrayList<>();
        if (adThirds == null) return ads;
        switch (adConfig.getAdType()) {
            case SPLASH:
                adThirds.forEach(t -> addSplashAd(ads, adConfig, t));
                break;
            case INTERSTITIAL:
                adThirds.forEach(t -> addInterstitialAd(ads, adConfig, t));
                break;
            case REWARDED:
                adThirds.forEach(t -> addRewardVideoAd(ads, adConfig, t));
                break;
            case FULLSCREEN:
                adThirds.forEach(t -> addFullScreenAd(ads, adConfig, t));
                break;
            case BANNER:
                adThirds.forEach(t -> addBannerAd(ads, adConfig, t));
                break;
            case FEED:
                adThirds.forEach(t -> addFeedAd(ads, adConfig, t));
                break;
            // Ad types with no case leave the list empty.
            default:
        }
        return ads;
    }

    /**
     * The raw List parameter lets each helper add its concrete ad class to the caller's List<T>
     * without a cast.
     */
    private static void addSplashAd(List ads, AdConfig adConfig, Object adObj) {
        if (adObj != null) ads.add(new SplashAd(adObj, adConfig));
    }

    private static void addInterstitialAd(List ads, AdConfig adConfig, Object adObj) {
        if (adObj != null) ads.add(new InterstitialAd(adObj, adConfig));
    }

    private static void addRewardVideoAd(List ads, AdConfig adConfig, Object adObj) {
        if (adObj != null) ads.add(new RewardVideoAd(adObj, adConfig));
    }

    private static void addFullScreenAd(List ads, AdConfig adConfig, Object adObj) {
        if (adObj != null) ads.add(new FullScreenAd(adObj, adConfig));
    }

    private static void addBannerAd(List ads, AdConfig adConfig, Object adObj) {
        if (adObj != null) ads.add(new BannerAd(adObj, adConfig));
    }

    private static void addFeedAd(List ads, AdConfig adConfig, Object adObj) {
        if (adObj != null) ads.add(new NativeAd(adObj, adConfig));
    }

}
