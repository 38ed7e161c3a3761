/*
 * Loads and then shows interstitial ads from five ad SDKs, picking the SDK from the platform in
 * each AdConfig. load requests an ad, stores the ready SDK object in the shared AdPool together
 * with its config, and fires onAdLoad or onAdLoadError on the caller's listener. show later
 * receives a pooled BaseAd, casts its object back to the SDK type and plays it. Every outcome is
 * also reported to AdRepository as an event built from the config and this loader's numeric
 * position id. The YLH path is split differently: load pools only a placeholder, and the real
 * request, the load callbacks and the display all happen inside show.
 */
package com.ralbevel.ad.sdk.core.loader;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.ralbevel.ad.sdk.platform.listener.InterstitialAdListenerBase;
import com.ralbevel.ad.sdk.platform.listener.SigmobInterstitialAdListenerBase;
import com.ralbevel.ad.sdk.cache.AdPool;
import com.ralbevel.ad.sdk.model.config.AdConfig;
import com.ralbevel.ad.sdk.model.event.AdEventBuilder;
import com.ralbevel.ad.sdk.config.CsjSdkInitializer;
import com.ralbevel.ad.sdk.config.KsSdkInitializer;
import com.ralbevel.ad.sdk.core.ad.BaseAd;
import com.ralbevel.ad.sdk.core.listener.InterstitialAdListener;
import com.ralbevel.ad.sdk.core.rsp.AdError;
import com.ralbevel.ad.sdk.enums.AdEventSign;
import com.ralbevel.ad.sdk.enums.AdPlatformEnum;
import com.ralbevel.ad.sdk.enums.ErrorEnum;
import com.ralbevel.ad.sdk.enums.OrientationEnum;
import com.ralbevel.ad.sdk.network.api.AdRepository;
import com.ralbevel.ad.sdk.util.DecimalUtils;
import com.ralbevel.ad.sdk.util.GsonUtils;
import com.ralbevel.ad.sdk.util.Log;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;

import java.util.List;

/**
 * Uses context, orientation, adType, the numeric posId and getAdListener without declaring them
 * here. Each request builds its own SDK listener, which captures that request's config, so events
 * from two requests stay apart.
 */
public class InterstitialAdLoader extends AdLoader<InterstitialAdListener> {
    /**
     * Whether video ads start without sound. Only show reads it, in the YLH, KS and Mintegral
     * branches; load and the CSJ and Sigmob paths never read it.
     */
    private boolean autoPlayMuted;

    /**
     * Starts muted by passing autoPlayMuted = true to the four-argument constructor.
     */
    public InterstitialAdLoader(Activity context, long posId, InterstitialAdListener adListener) {
        this(context, posId, true, adListener);
    }

    /**
     * The flag is only stored here. Because show reads it when called, a later setAutoPlayMuted
     * still changes how an ad that is already pooled plays.
     */
    public InterstitialAdLoader(Activity context, long posId, boolean autoPlayMuted, InterstitialAdListener adListener) {
        super(context, posId, adListener);
        this.autoPlayMuted = autoPlayMuted;
    }

    /**
     * Dispatches on config.getPlatform(). A platform other than these five falls through with no
     * request and no callback. The local posId is the SDK's string slot id from the config and
     * shadows the inherited numeric posId, so every report names InterstitialAdLoader.this.posId
     * explicitly.
     */
    @Override
    protected void load(AdConfig config) {
        AdPlatformEnum platform = config.getPlatform();
        final String posId = config.getPosId();

        if (platform == AdPlatformEnum.PLATFORM_CSJ) {
            // Any orientation other than PORTRAIT, including LANDSCAPE or an unset value, maps to
            // HORIZONTAL. The 300 by 450 accepted size is fixed and does not depend on the screen.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(posId)
                    .setOrientation(orientation == OrientationEnum.PORTRAIT ? TTAdConstant.VERTICAL : TTAdConstant.HORIZONTAL)
                    .setExpressViewAcceptedSize(300, 450)
                    .setAdLoadType(TTAdLoadType.PRELOAD)//用于标注此次的广告请求用途为预加载（当做缓存）
                    .setSupportDeepLink(true)//设置是否支持direct_download类型下载的app直接唤醒Activity
                    .build();
            TTAdNative ttAdNative = CsjSdkInitializer.createAdNative(context);
            // The ad is pooled as soon as onFullScreenVideoAdLoad fires. Both cached callbacks are
            // left empty, so pooling does not wait for the video to finish caching.
            ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

                @Override
                public void onError(int code, String message) {
                    // The same failure sequence is used by every load path: log the built AdError
                    // as JSON, pass an equal AdError to the listener, then report AD_RETURN_FAIL.
                    Log.e(GsonUtils.gsonString(AdError.build(platform, adType, code, message)));
                    getAdListener().onAdLoadError(AdError.build(platform, adType, code, message));
                    AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_RETURN_FAIL, InterstitialAdLoader.this.posId));
                }

                @Deprecated
                @Override
                public void onFullScreenVideoCached() {

                }

                @Override
                public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    // The ad is pushed before onAdLoad fires, so the pool already holds it by the
                    // time the listener hears about the load.
                    AdPool.getInstance().pushAd(ad, config);

                    getAdListener().onAdLoad();
                    AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_RETURN_SUCCESS, InterstitialAdLoader.this.posId));
                }
            });
        } else if (platform == AdPlatformEnum.PLATFORM_YLH) {
            // Only a bare placeholder object is pooled with the config here. No request is made
            // and no listener callback fires. The real UnifiedInterstitialAD is built and loaded
            // in show, where onADReceive delivers onAdLoad.
            AdPool.getInstance().pushAd(new Object(), config);
        } else if (platform == AdPlatformEnum.PLATFORM_KS) {
            // parseLongSafe turns the string slot id into the long that KsScene needs. Orientation
            // maps PORTRAIT to 1 and anything else to 2.
            KsScene scene = new KsScene.Builder(DecimalUtils.parseLongSafe(posId))
                    .setBackUrl("ksad://returnback")
                    .screenOrientation(orientation == OrientationEnum.PORTRAIT ? 1 : 2)
                    .build();
            KsSdkInitializer.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
                @Override
                public void onError(int code, String msg) {
                    Log.e(GsonUtils.gsonString(AdError.build(platform, adType, code, msg)));
                    getAdListener().onAdLoadError(AdError.build(platform, adType, code, msg));
                    AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_RETURN_FAIL, InterstitialAdLoader.this.posId));
                }

                @Override
                public void onRequestResult(int adNumber) {

                }

                @Override
                public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
                    // Only the first ad in the list is pooled. An empty list makes get(0) throw
                    // IndexOutOfBoundsException and a null list throws NullPointerException; both
                    // land in the catch and are reported as ERR_NO_AD. An exception thrown by the
                    // listener's onAdLoad is also caught there, after the ad has already been
                    // pooled.
                    try {
                        KsInterstitialAd ad = list.get(0);
                        AdPool.getInstance().pushAd(ad, config);

                        getAdListener().onAdLoad();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ErrorEnum error = ErrorEnum.ERR_NO_AD;
                        Log.e(GsonUtils.gsonString(error.rsp(platform, adType)));
                        getAdListener().onAdLoadError(error.rsp(platform, adType));
                        AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_RETURN_FAIL, InterstitialAdLoader.this.posId));
                        // This return keeps the AD_RETURN_SUCCESS report below from also being
                        // sent once the failure has been reported.
                        return;
                    }
                    // This report sits outside the try, so it runs only when pooling and onAdLoad
                    // both finished without throwing.
                    AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_RETURN_SUCCESS, InterstitialAdLoader.this.posId));
                }
            });
        } else if (platform == AdPlatformEnum.PLATFORM_SIGMOB) {
            WindInterstitialAdRequest windInterstitialAdRequest = new WindInterstitialAdRequest(posId, null, null);
            // One listener serves both load and display. show registers nothing for Sigmob, so the
            // exposure, completion, error, click and close events for a pooled ad all arrive here.
            // The two preload callbacks are left empty.
            SigmobInterstitialAdListenerBase sigmobInterstitialAdListener = new SigmobInterstitialAdListenerBase() {

                @Override
                public void onInterstitialAdPreLoadSuccess(String s) {

                }

                @Override
                public void onInterstitialAdPreLoadFail(String s) {

                }

                @Override
                public void onInterstitialAdLoadSuccess(String s) {
                    // The callback carries only a string, so the ad object comes from
                    // getSigmobInterstitialAd, which returns the instance handed over through
                    // setSigmobInterstitialAd below.
                    AdPool.getInstance().pushAd(getSigmobInterstitialAd(), config);

                    getAdListener().onAdLoad();
                    AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_RETURN_SUCCESS, InterstitialAdLoader.this.posId));
                }

                @Override
                public void onInterstitialAdLoadError(WindAdError windAdError, String s) {
                    Log.e(GsonUtils.gsonString(AdError.build(platform, adType, windAdError.getErrorCode(), windAdError.getMessage())));
                    getAdListener().onAdLoadError(AdError.build(platform, adType, windAdError.getErrorCode(), windAdError.getMessage()));
                    AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_RETURN_FAIL, InterstitialAdLoader.this.posId));
                }

                @Override
                public void onInterstitialAdPlayStart(String s) {
                    // Exposure is reported when playback starts, right after onAdShowSafety.
                    onAdShowSafety();
                    AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_EXPOSURE, InterstitialAdLoader.this.posId));
                }

                @Override
                public void onInterstitialAdPlayEnd(String s) {
                    // Completion reaches only the listener; no event is reported for it.
                    getAdListener().onAdComplete();
                }

                @Override
                public void onInterstitialAdPlayError(WindAdError windAdError, String s) {
                    // Playback errors go to onAdShowErrorSafety rather than onAdLoadError, because
                    // by now the ad was already loaded and pooled.
                    Log.e(GsonUtils.gsonString(AdError.build(platform, adType, windAdError.getErrorCode(), windAdError.getMessage())));
                    onAdShowErrorSafety(AdError.build(platform, adType, windAdError.getErrorCode(), windAdError.getMessage()), platform, true);
                }

                @Override
                public void onInterstitialAdClicked(String s) {
                    getAdListener().onAdClick();
                    AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_CLICK, InterstitialAdLoader.this.posId));
                }

                @Override
                public void onInterstitialAdClosed(String s) {
                    getAdListener().onAdDismiss();
                    AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_CLOSE, InterstitialAdLoader.this.posId));
                }
            };
            WindInterstitialAd windInterstitialAd = new WindInterstitialAd(context, windInterstitialAdRequest);
            // The listener must hold the ad before loadAd runs, and it must be attached before
            // loadAd, so that the success callback has an object to push into the pool.
            sigmobInterstitialAdListener.setSigmobInterstitialAd(windInterstitialAd);
            windInterstitialAd.setWindInterstitialAdListener(sigmobInterstitialAdListener);
            windInterstitialAd.loadAd();
        } else if (platform == AdPlatformEnum.PLATFORM_MINTEGRAL) {
            // The handler is built first and captured by the listener, so onResourceLoadSuccess
            // can pool it directly.
            MBNewInterstitialHandler ad = new MBNewInterstitialHandler(context, null, posId);
            NewInterstitialListener newInterstitialListener = new NewInterstitialListener() {

                // Campaign success is ignored. The ad is pooled only once its resources have
                // loaded, in onResourceLoadSuccess.
                @Override
                public void onLoadCampaignSuccess(MBridgeIds mBridgeIds) {

                }

                @Override
                public void onResourceLoadSuccess(MBridgeIds mBridgeIds) {
                    AdPool.getInstance().pushAd(ad, config);

                    getAdListener().onAdLoad();
                    AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_RETURN_SUCCESS, InterstitialAdLoader.this.posId));
                }

                @Override
                public void onResourceLoadFail(MBridgeIds mBridgeIds, String message) {
                    // The SDK gives only a message, so the code used is ERR_LOAD_FAILD's id.
                    Log.e(GsonUtils.gsonString(AdError.build(platform, adType, ErrorEnum.ERR_LOAD_FAILD.getId(), message)));
                    getAdListener().onAdLoadError(AdError.build(platform, adType, ErrorEnum.ERR_LOAD_FAILD.getId(), message));
                    AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_RETURN_FAIL, InterstitialAdLoader.this.posId));
                }

                // Like Sigmob, the display callbacks are registered at load time; show adds no
                // listener of its own for Mintegral.
                @Override
                public void onAdShow(MBridgeIds mBridgeIds) {
                    onAdShowSafety();
                    AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_EXPOSURE, InterstitialAdLoader.this.posId));
                }

                @Override
                public void onShowFail(MBridgeIds mBridgeIds, String message) {
                    // The SDK again gives only a message, so ERR_SHOW_FAILD's id serves as the
                    // code.
                    Log.e(GsonUtils.gsonString(AdError.build(platform, adType, ErrorEnum.ERR_SHOW_FAILD.getId(), message)));
                    onAdShowErrorSafety(AdError.build(platform, adType, ErrorEnum.ERR_SHOW_FAILD.getId(), message), platform, true);
                }

                @Override
                public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                    getAdListener().onAdDismiss();
                    AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_CLOSE, InterstitialAdLoader.this.posId));
                }

                @Override
                public void onAdClicked(MBridgeIds mBridgeIds) {
                    getAdListener().onAdClick();
                    AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_CLICK, InterstitialAdLoader.this.posId));
                }

                @Override
                public void onVideoComplete(MBridgeIds mBridgeIds) {
                    getAdListener().onAdComplete();
                }

                @Override
                public void onEndcardShow(MBridgeIds mBridgeIds) {

                }

                @Override
                public void onAdCloseWithNIReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {

                }
            };
            // The listener is attached before load() so that the resource callbacks can reach it.
            ad.setInterstitialVideoListener(newInterstitialListener);
            ad.load();
        }
    }

    /**
     * Every branch except YLH casts baseAd.getAd() to its SDK's type. The BaseAd must therefore
     * carry the object that load pooled under the same platform; a mismatched object throws
     * ClassCastException. An unknown platform does nothing.
     */
    @Override
    protected void show(BaseAd baseAd) {
        final AdConfig config = baseAd.getConfig();
        AdPlatformEnum platform = config.getPlatform();
        final String posId = config.getPosId();

        if (platform == AdPlatformEnum.PLATFORM_CSJ) {
            TTFullScreenVideoAd ad = (TTFullScreenVideoAd) baseAd.getAd();

            // The interaction listener is set before showFullScreenVideoAd so that the display
            // callbacks reach this loader.
            ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                @Override
                public void onAdShow() {
                    // Exposure is reported from onAdShow. onSkippedVideo is left empty, so a skip
                    // produces no listener call or report.
                    onAdShowSafety();
                    AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_EXPOSURE, InterstitialAdLoader.this.posId));
                }

                @Override
                public void onVideoComplete() {
                    getAdListener().onAdComplete();
                }

                @Override
                public void onAdClose() {
                    getAdListener().onAdDismiss();
                    AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_CLOSE, InterstitialAdLoader.this.posId));
                }

                @Override
                public void onAdVideoBarClick() {
                    getAdListener().onAdClick();
                    AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_CLICK, InterstitialAdLoader.this.posId));
                }

                @Override
                public void onSkippedVideo() {

                }
            });
            ad.showFullScreenVideoAd(context, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, null);
        } else if (platform == AdPlatformEnum.PLATFORM_YLH) {
            // Here show does the loading as well. onNoAD goes to onAdLoadError and reports
            // AD_RETURN_FAIL, onADReceive fires onAdLoad, and onRenderSuccess puts the ad on
            // screen.
            InterstitialAdListenerBase interstitialAdListener = new InterstitialAdListenerBase() {

                @Override
                public void onNoAD(com.qq.e.comm.util.AdError adError) {
                    Log.e(GsonUtils.gsonString(AdError.build(platform, adType, adError.getErrorCode(), adError.getErrorMsg())));
                    getAdListener().onAdLoadError(AdError.build(platform, adType, adError.getErrorCode(), adError.getErrorMsg()));
                    AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_RETURN_FAIL, InterstitialAdLoader.this.posId));
                }

                @Override
                public void onADReceive() {
                    getAdListener().onAdLoad();
                    AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_RETURN_SUCCESS, InterstitialAdLoader.this.posId));
                }

                @Override
                public void onRenderSuccess() {
                    // getInterstitialAd returns the ad passed in by setInterstitialAd below.
                    // onAdShowSafety runs when rendering succeeds, while the AD_EXPOSURE report
                    // waits for onADExposure.
                    getInterstitialAd().show();
                    onAdShowSafety();
                }

                @Override
                public void onVideoCached() {

                }

                @Override
                public void onADExposure() {
                    AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_EXPOSURE, InterstitialAdLoader.this.posId));
                }

                @Override
                public void onADClicked() {
                    getAdListener().onAdClick();
                    AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_CLICK, InterstitialAdLoader.this.posId));
                }

                @Override
                public void onADClosed() {
                    getAdListener().onAdDismiss();
                    AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_CLOSE, InterstitialAdLoader.this.posId));
                }

                @Override
                public void onRenderFail() {
                    // A render failure has no SDK error, so ERR_RENDER is used and handled as a
                    // show error.
                    ErrorEnum error = ErrorEnum.ERR_RENDER;
                    Log.e(GsonUtils.gsonString(error.rsp(platform, adType)));
                    onAdShowErrorSafety(error.rsp(platform, adType), platform, true);
                }

                @Override
                public void onADOpened() {

                }

                @Override
                public void onADLeftApplication() {

                }
            };

            // The ad's constructor takes the listener, so the listener has to exist first; the
            // next line gives the listener the ad it needs in onRenderSuccess.
            final UnifiedInterstitialAD ad = new UnifiedInterstitialAD(context, posId, interstitialAdListener);
            interstitialAdListener.setInterstitialAd(ad);

            // Muting follows autoPlayMuted as it stands at this show call, autoplay is always on,
            // and the detail page plays with sound.
            VideoOption option = new VideoOption.Builder()
                    .setAutoPlayMuted(autoPlayMuted)
                    .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                    .setDetailPageMuted(false)
                    .build();
            ad.setVideoOption(option);
            // Of the media callbacks, only completion and errors do anything; the others are left
            // empty.
            ad.setMediaListener(new UnifiedInterstitialMediaListener() {
                @Override
                public void onVideoInit() {

                }

                @Override
                public void onVideoLoading() {

                }

                @Override
                public void onVideoReady(long videoDuration) {

                }

                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoComplete() {
                    getAdListener().onAdComplete();
                }

                @Override
                public void onVideoError(com.qq.e.comm.util.AdError error) {
                    Log.e(GsonUtils.gsonString(AdError.build(platform, adType, error.getErrorCode(), error.getErrorMsg())));
                    onAdShowErrorSafety(AdError.build(platform, adType, error.getErrorCode(), error.getErrorMsg()), platform, true);
                }

                @Override
                public void onVideoPageOpen() {

                }

                @Override
                public void onVideoPageClose() {

                }
            });
            // Starts the request. Nothing appears until onRenderSuccess fires, and a failure
            // arrives through onNoAD.
            ad.loadAD();
        } else if (platform == AdPlatformEnum.PLATFORM_KS) {
            KsInterstitialAd ad = (KsInterstitialAd) baseAd.getAd();
            // Landscape is used only when orientation is LANDSCAPE. Sound is the inverse of
            // autoPlayMuted, so the default muted loader plays without sound.
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(orientation == OrientationEnum.LANDSCAPE)
                    .videoSoundEnable(!autoPlayMuted)
                    .build();
            // The listener is set before showInterstitialAd so that the display callbacks reach
            // this loader.
            ad.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    getAdListener().onAdClick();
                    AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_CLICK, InterstitialAdLoader.this.posId));
                }

                @Override
                public void onAdShow() {
                    onAdShowSafety();
                    AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_EXPOSURE, InterstitialAdLoader.this.posId));
                }

                // onAdClosed is left empty; dismissal is reported once, from onPageDismiss.
                @Override
                public void onAdClosed() {

                }

                @Override
                public void onPageDismiss() {
                    getAdListener().onAdDismiss();
                    AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_CLOSE, InterstitialAdLoader.this.posId));
                }

                @Override
                public void onVideoPlayStart() {

                }

                @Override
                public void onVideoPlayEnd() {
                    getAdListener().onAdComplete();
                }

                @Override
                public void onVideoPlayError(int what, int extra) {
                    // what becomes the error code and extra becomes the message text. For example,
                    // what=1 with extra=-1004 gives code 1 with message "-1004".
                    Log.e(GsonUtils.gsonString(AdError.build(platform, adType, what, String.valueOf(extra))));
                    onAdShowErrorSafety(AdError.build(platform, adType, what, String.valueOf(extra)), platform, true);
                }

                @Override
                public void onSkippedAd() {

                }
            });
            ad.showInterstitialAd(context, videoPlayConfig);
        } else if (platform == AdPlatformEnum.PLATFORM_SIGMOB) {
            WindInterstitialAd ad = (WindInterstitialAd) baseAd.getAd();
            // The ad plays only if the SDK reports it ready. Otherwise ERR_NOT_READY goes to
            // onAdShowErrorSafety and nothing is shown. Display events come through the listener
            // attached in load.
            if (ad.isReady()) {
                ad.show(context, null);
            } else {
                ErrorEnum error = ErrorEnum.ERR_NOT_READY;
                Log.e(GsonUtils.gsonString(error.rsp(platform, adType)));
                onAdShowErrorSafety(error.rsp(platform, adType), platform, true);
            }
        } else if (platform == AdPlatformEnum.PLATFORM_MINTEGRAL) {
            // The mute mode is taken from autoPlayMuted when show is called, not when the ad was
            // loaded. It is applied before the readiness check, so it is set even when show ends
            // in ERR_NOT_READY.
            MBNewInterstitialHandler ad = (MBNewInterstitialHandler) baseAd.getAd();
            // 1: muted, 2: sound on
            ad.playVideoMute(autoPlayMuted ? 1 : 2);

            if (ad.isReady()) {
                ad.show();
            } else {
                ErrorEnum error = ErrorEnum.ERR_NOT_READY;
                Log.e(GsonUtils.gsonString(error.rsp(platform, adType)));
                onAdShowErrorSafety(error.rsp(platform, adType), platform, true);
            }
        }
    }

    /**
     * Takes effect at the next show call, since only show reads the flag.
     */
    public void setAutoPlayMuted(boolean autoPlayMuted) {
        this.autoPlayMuted = autoPlayMuted;
    }
}
