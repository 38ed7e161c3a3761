/*
 * Forwards show, click and close callbacks from a TTSplashAd to the owning SplashAdLoader and
 * records each one through AdRepository.trackBehaviorOnce. Every event is tagged with the loader's
 * numeric posId and the AdConfig given at construction. Both time-over and skip end as onAdDismiss
 * plus an AD_CLOSE event, so the caller sees one kind of close.
 */
package com.ralbevel.ad.sdk.core.loader;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.ralbevel.ad.sdk.enums.AdEventSign;
import com.ralbevel.ad.sdk.model.event.AdEventBuilder;
import com.ralbevel.ad.sdk.model.config.AdConfig;
import com.ralbevel.ad.sdk.network.api.AdRepository;

class CsjSplashInteractionListener implements TTSplashAd.AdInteractionListener {
    final SplashAdLoader splashAdLoader;
    final AdConfig config;

    CsjSplashInteractionListener(SplashAdLoader splashAdLoader, AdConfig config) {
        this.splashAdLoader = splashAdLoader;
        this.config = config;
    }

    @Override
    public void onAdClicked(View view, int i) {
        splashAdLoader.getAdListener().onAdClick();
        AdRepository.trackBehaviorOnce(AdEventBuilder.build(config, AdEventSign.AD_CLICK, splashAdLoader.posId));
    }

    @Override
    public void onAdShow(View view, int i) {
        // Showing goes through the loader's onAdShowSafety rather than straight to the listener,
        // unlike click and dismiss.
        splashAdLoader.onAdShowSafety();
        AdRepository.trackBehaviorOnce(AdEventBuilder.build(config, AdEventSign.AD_EXPOSURE, splashAdLoader.posId));
    }

    @Override
    public void onAdTimeOver() {
        splashAdLoader.getAdListener().onAdDismiss();
        AdRepository.trackBehaviorOnce(AdEventBuilder.build(config, AdEventSign.AD_CLOSE, splashAdLoader.posId));
    }

    @Override
    public void onAdSkip() {
        splashAdLoader.getAdListener().onAdDismiss();
        AdRepository.trackBehaviorOnce(AdEventBuilder.build(config, AdEventSign.AD_CLOSE, splashAdLoader.posId));
    }
}
