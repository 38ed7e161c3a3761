/*
 * Adapts KsSplashScreenAd interaction callbacks to the owning SplashAdLoader and records each
 * event with AdRepository.trackBehaviorOnce, using the loader's numeric posId. The platform value
 * is kept so that show errors can be built as AdError for the right source. Both the normal end of
 * the ad and a skip become onAdDismiss with an AD_CLOSE event, and the download tips dialog
 * callbacks do nothing.
 */
package com.ralbevel.ad.sdk.core.loader;

import com.kwad.sdk.api.KsSplashScreenAd;
import com.ralbevel.ad.sdk.core.rsp.AdError;
import com.ralbevel.ad.sdk.enums.AdEventSign;
import com.ralbevel.ad.sdk.enums.AdPlatformEnum;
import com.ralbevel.ad.sdk.model.event.AdEventBuilder;
import com.ralbevel.ad.sdk.model.config.AdConfig;
import com.ralbevel.ad.sdk.network.api.AdRepository;
import com.ralbevel.ad.sdk.util.GsonUtils;
import com.ralbevel.ad.sdk.util.Log;

class KsSplashInteractionListener implements KsSplashScreenAd.SplashScreenAdInteractionListener {
    final SplashAdLoader splashAdLoader;
    final AdConfig config;
    final AdPlatformEnum platform;

    KsSplashInteractionListener(SplashAdLoader splashAdLoader, AdConfig config, AdPlatformEnum platform) {
        this.splashAdLoader = splashAdLoader;
        this.config = config;
        this.platform = platform;
    }

    @Override
    public void onAdClicked() {
        splashAdLoader.getAdListener().onAdClick();
        AdRepository.trackBehaviorOnce(AdEventBuilder.build(config, AdEventSign.AD_CLICK, splashAdLoader.posId));
    }

    @Override
    public void onAdShowError(int code, String extra) {
        // The same AdError is built twice: once to log as JSON and once to pass to
        // onAdShowErrorSafety with true as the last argument. No AD_CLOSE or exposure event is
        // tracked on this path.
        Log.e(GsonUtils.gsonString(AdError.build(platform, splashAdLoader.adType, code, extra)));
        splashAdLoader.onAdShowErrorSafety(AdError.build(platform, splashAdLoader.adType, code, extra), platform, true);
    }

    @Override
    public void onAdShowEnd() {
        splashAdLoader.getAdListener().onAdDismiss();
        AdRepository.trackBehaviorOnce(AdEventBuilder.build(config, AdEventSign.AD_CLOSE, splashAdLoader.posId));
    }

    @Override
    public void onAdShowStart() {
        splashAdLoader.onAdShowSafety();
        AdRepository.trackBehaviorOnce(AdEventBuilder.build(config, AdEventSign.AD_EXPOSURE, splashAdLoader.posId));
    }

    /**
     * These dialog callbacks are required by the interface but produce no listener call and no
     * tracking event.
     */
    @Override
    public void onDownloadTipsDialogCancel() {
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
    }

    @Override
    public void onDownloadTipsDialogShow() {
    }

    @Override
    public void onSkippedAd() {
        splashAdLoader.getAdListener().onAdDismiss();
        AdRepository.trackBehaviorOnce(AdEventBuilder.build(config, AdEventSign.AD_CLOSE, splashAdLoader.posId));
    }
}
