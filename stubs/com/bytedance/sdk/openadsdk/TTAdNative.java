/* Stand-in for the CSJ (Pangle, com.bytedance.sdk.openadsdk) ad SDK, an ad service not served here: only
   the members the ad SDK calls. Ads load after init, show a plain placeholder and call back on the main looper. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import ads.AdPlaceholder;

/**
 * Answers each load request with placeholder ads posted through AdPlaceholder, or with error 40001
 * when the SDK is not initialised or the slot has no code id.
 */
public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface SplashAdListener {
        void onError(int code, String msg);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String msg);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    /** Why a request can't be served, or null. */
    private static String refusal(AdSlot slot) {
        if (!TTAdSdk.isInitSuccess()) return "sdk not initialized";
        if (TextUtils.isEmpty(slot.getCodeId())) return "empty code id";
        return null;
    }

    /**
     * The timeout is ignored and onTimeout is never called in this stub, unlike the real SDK,
     * which reports onTimeout when a splash ad is not loaded in time.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        String refusal = refusal(slot);
        AdPlaceholder.post(() -> {
            if (refusal != null) listener.onError(40001, refusal);
            else listener.onSplashAdLoad(new TTSplashAd(context));
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        String refusal = refusal(slot);
        AdPlaceholder.post(() -> {
            if (refusal != null) {
                listener.onError(40001, refusal);
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd();
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached(ad);
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        String refusal = refusal(slot);
        AdPlaceholder.post(() -> {
            if (refusal != null) {
                listener.onError(40001, refusal);
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached(ad);
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        String refusal = refusal(slot);
        AdPlaceholder.post(() -> {
            if (refusal != null) {
                listener.onError(40001, refusal);
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            // This stub always returns exactly adCount placeholders, whereas the real SDK fetches
            // ads from its server and may return fewer.
            for (int i = 0; i < slot.getAdCount(); i++) {
                ads.add(new TTNativeExpressAd(context, slot.getExpressWidth(), slot.getExpressHeight()));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }
}
