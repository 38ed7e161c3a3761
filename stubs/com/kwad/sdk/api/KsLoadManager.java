/* Stand-in for the Kuaishou (com.kwad.sdk) ad SDK, an ad service not served here: only the members the ad
   SDK calls. Ads load after init, show a plain placeholder and call back on the main looper. */
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ads.AdPlaceholder;

/**
 * Nothing is fetched here, unlike the real SDK, which requests ads from its servers and may return
 * none or fail. Each load answers on the next main-looper turn: if KsAdSDK.init succeeded and
 * posId is above zero, one new ad is returned (a feed request returns adNum ads, so zero gives an
 * empty list). Otherwise onError is called with the fixed code 40003.
 */
public class KsLoadManager {

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    /** Why a request can't be served, or null. */
    private static String refusal(KsScene scene) {
        if (!KsAdSDK.isStarted()) return "sdk not initialized";
        if (scene.posId <= 0) return "invalid posId";
        return null;
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        String refusal = refusal(scene);
        AdPlaceholder.post(() -> {
            if (refusal != null) {
                listener.onError(40003, refusal);
                return;
            }
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd());
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        String refusal = refusal(scene);
        AdPlaceholder.post(() -> {
            if (refusal != null) {
                listener.onError(40003, refusal);
                return;
            }
            listener.onRequestResult(1);
            listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd()));
        });
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        String refusal = refusal(scene);
        AdPlaceholder.post(() -> {
            if (refusal != null) {
                listener.onError(40003, refusal);
                return;
            }
            listener.onRequestResult(1);
            listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd()));
        });
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        String refusal = refusal(scene);
        AdPlaceholder.post(() -> {
            if (refusal != null) {
                listener.onError(40003, refusal);
                return;
            }
            listener.onRequestResult(1);
            listener.onFullScreenVideoAdLoad(Collections.singletonList(new KsFullScreenVideoAd()));
        });
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        String refusal = refusal(scene);
        AdPlaceholder.post(() -> {
            if (refusal != null) {
                listener.onError(40003, refusal);
                return;
            }
            List<KsFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < scene.adNum; i++) {
                ads.add(new KsFeedAd());
            }
            listener.onFeedAdLoad(ads);
        });
    }
}
