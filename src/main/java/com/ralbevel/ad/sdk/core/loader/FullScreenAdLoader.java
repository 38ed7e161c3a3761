/*
 * Loads and shows full-screen video ads from five ad networks, picking the network from the
 * platform held in each AdConfig. load() asks that network for an ad; on success it pushes the
 * network's own ad object into the shared AdPool with its config, tells the FullScreenAdListener
 * and tracks a return event. show() later gets a pooled BaseAd, casts getAd() back to the
 * network's type and displays it. CSJ and KS attach their display callbacks in show(), while
 * Sigmob and Mintegral attach all callbacks at load time. YLH pools only a placeholder and does
 * its real load and display inside show().
 */
package com.ralbevel.ad.sdk.core.loader;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;
import com.ralbevel.ad.sdk.config.CsjSdkInitializer;
import com.ralbevel.ad.sdk.config.KsSdkInitializer;
import com.ralbevel.ad.sdk.core.ad.BaseAd;
import com.ralbevel.ad.sdk.core.listener.FullScreenAdListener;
import com.ralbevel.ad.sdk.core.rsp.AdError;
import com.ralbevel.ad.sdk.platform.listener.RewardVideoAdListenerBase;
import com.ralbevel.ad.sdk.platform.listener.SigmobInterstitialAdListenerBase;
import com.ralbevel.ad.sdk.cache.AdPool;
import com.ralbevel.ad.sdk.enums.AdEventSign;
import com.ralbevel.ad.sdk.enums.AdPlatformEnum;
import com.ralbevel.ad.sdk.enums.ErrorEnum;
import com.ralbevel.ad.sdk.enums.OrientationEnum;
import com.ralbevel.ad.sdk.model.event.AdEventBuilder;
import com.ralbevel.ad.sdk.model.config.AdConfig;
import com.ralbevel.ad.sdk.network.api.AdRepository;
import com.ralbevel.ad.sdk.util.DecimalUtils;
import com.ralbevel.ad.sdk.util.GsonUtils;
import com.ralbevel.ad.sdk.util.Log;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;

import java.util.List;
import java.util.Map;

/**
 * Each network's callbacks are mapped onto the same listener events (load, load error, show, show
 * error, click, complete, dismiss), and most of them are mirrored by a one-time tracking event
 * built from the config and this loader's posId.
 */
public class FullScreenAdLoader extends AdLoader<FullScreenAdListener> {
    /**
     * The arguments go to AdLoader, which supplies the context, posId, orientation and adType used
     * throughout this class.
     */
    public FullScreenAdLoader(Activity context, long posId, FullScreenAdListener adListener) {
        super(context, posId, adListener);
    }

    /**
     * Dispatches on config.getPlatform(). A platform that matches none of the branches starts no
     * request, so no load or error callback ever fires for it.
     */
    @Override
    protected void load(AdConfig config) {
        AdPlatformEnum platform = config.getPlatform();
        // This local String is the network's own position id and hides the long posId field, which
        // is why every tracking call spells out FullScreenAdLoader.this.posId.
        String posId = config.getPosId();
        if (platform == AdPlatformEnum.PLATFORM_CSJ) {
            // Any orientation other than PORTRAIT maps to horizontal, and the slot asks for
            // preload-type loading with deep links allowed.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(posId)
                    .setOrientation(orientation == OrientationEnum.PORTRAIT ? TTAdConstant.VERTICAL : TTAdConstant.HORIZONTAL)
                    .setExpressViewAcceptedSize(1920, 1920)
                    .setAdLoadType(TTAdLoadType.PRELOAD)
                    .setSupportDeepLink(true)
                    .build();
            CsjSdkInitializer.createAdNative(context).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    // A load failure is logged, passed to the listener and tracked once as
                    // AD_RETURN_FAIL; the same three steps repeat in every network's load-error
                    // callback.
                    Log.e(GsonUtils.gsonString(AdError.build(platform, adType, code, msg)));
                    getAdListener().onAdLoadError(AdError.build(platform, adType, code, msg));
                    AdRepository.trackBehaviorOnce(AdEventBuilder.build(config, AdEventSign.AD_RETURN_FAIL, FullScreenAdLoader.this.posId));
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                    // The ad is pooled before onAdLoad fires, so a listener that reacts by showing
                    // finds it already in the pool.
                    AdPool.getInstance().pushAd(ttFullScreenVideoAd, config);
                    getAdListener().onAdLoad();
                    AdRepository.trackBehaviorOnce(AdEventBuilder.build(config, AdEventSign.AD_RETURN_SUCCESS, FullScreenAdLoader.this.posId));
                }

                // Both cache callbacks are ignored: loading is reported as soon as the ad object
                // arrives, not when its video has been cached.
                @Override
                public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

                }

                @Deprecated
                @Override
                public void onFullScreenVideoCached() {

                }
            });
        } else if (platform == AdPlatformEnum.PLATFORM_YLH) {
            // YLH ads are loaded and shown together in show(); only a placeholder is pooled here
            AdPool.getInstance().pushAd(new Object(), config);
        } else if (platform == AdPlatformEnum.PLATFORM_KS) {
            // The KS scene takes the position id as a long via parseLongSafe, and
            // screenOrientation gets 1 for PORTRAIT and 2 for anything else.
            KsScene scene = new KsScene.Builder(DecimalUtils.parseLongSafe(posId))
                    .setBackUrl("ksad://returnback")
                    .screenOrientation(orientation == OrientationEnum.PORTRAIT ? 1 : 2)
                    .build();
            KsSdkInitializer.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    Log.e(GsonUtils.gsonString(AdError.build(platform, adType, code, msg)));
                    getAdListener().onAdLoadError(AdError.build(platform, adType, code, msg));
                    AdRepository.trackBehaviorOnce(AdEventBuilder.build(config, AdEventSign.AD_RETURN_FAIL, FullScreenAdLoader.this.posId));
                }

                @Override
                public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                    // Only the first ad in the list is used. A null or empty list throws inside
                    // the try, and the catch turns that into an ERR_NO_AD load error with an
                    // AD_RETURN_FAIL event instead of a success.
                    try {
                        KsFullScreenVideoAd fullScreenVideoAd = list.get(0);
                        AdPool.getInstance().pushAd(fullScreenVideoAd, config);
                        getAdListener().onAdLoad();
                        AdRepository.trackBehaviorOnce(AdEventBuilder.build(config, AdEventSign.AD_RETURN_SUCCESS, FullScreenAdLoader.this.posId));
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(GsonUtils.gsonString(ErrorEnum.ERR_NO_AD.rsp(platform, adType)));
                        getAdListener().onAdLoadError(ErrorEnum.ERR_NO_AD.rsp(platform, adType));
                        AdRepository.trackBehaviorOnce(AdEventBuilder.build(config, AdEventSign.AD_RETURN_FAIL, FullScreenAdLoader.this.posId));
                    }
                }

                @Override
                public void onRequestResult(int adNumber) {

                }
            });
        } else if (platform == AdPlatformEnum.PLATFORM_SIGMOB) {
            // The request carries only the position id; the other two arguments are null.
            WindInterstitialAdRequest interAdRequest = new WindInterstitialAdRequest(posId, null, null);
            // This listener lives for the whole life of the Sigmob ad, so it handles exposure,
            // click, completion, close and play errors as well as loading; show() only calls show
            // on the pooled ad.
            SigmobInterstitialAdListenerBase adListener = new SigmobInterstitialAdListenerBase() {
                @Override
                public void onInterstitialAdPreLoadSuccess(String placementId) {

                }

                @Override
                public void onInterstitialAdPreLoadFail(String placementId) {

                }

                @Override
                public void onInterstitialAdLoadSuccess(String placementId) {
                    // The pooled object is the WindInterstitialAd stored with
                    // setSigmobInterstitialAd, and show() casts it back to that type.
                    AdPool.getInstance().pushAd(getSigmobInterstitialAd(), config);
                    getAdListener().onAdLoad();
                    AdRepository.trackBehaviorOnce(AdEventBuilder.build(config, AdEventSign.AD_RETURN_SUCCESS, FullScreenAdLoader.this.posId));
                }

                @Override
                public void onInterstitialAdPlayStart(String placementId) {
                    // Play start is what counts as the ad being shown here, reported through
                    // onAdShowSafety and tracked as AD_EXPOSURE.
                    FullScreenAdLoader.this.onAdShowSafety();
                    AdRepository.trackBehaviorOnce(AdEventBuilder.build(config, AdEventSign.AD_EXPOSURE, FullScreenAdLoader.this.posId));
                }

                @Override
                public void onInterstitialAdPlayEnd(String placementId) {
                    getAdListener().onAdComplete();
                }

                @Override
                public void onInterstitialAdClicked(String placementId) {
                    getAdListener().onAdClick();
                    AdRepository.trackBehaviorOnce(AdEventBuilder.build(config, AdEventSign.AD_CLICK, FullScreenAdLoader.this.posId));
                }

                @Override
                public void onInterstitialAdClosed(String placementId) {
                    getAdListener().onAdDismiss();
                    AdRepository.trackBehaviorOnce(AdEventBuilder.build(config, AdEventSign.AD_CLOSE, FullScreenAdLoader.this.posId));
                }

                @Override
                public void onInterstitialAdLoadError(WindAdError error, String placementId) {
                    Log.e(GsonUtils.gsonString(AdError.build(platform, adType, error.getErrorCode(), error.getMessage())));
                    getAdListener().onAdLoadError(AdError.build(platform, adType, error.getErrorCode(), error.getMessage()));
                    AdRepository.trackBehaviorOnce(AdEventBuilder.build(config, AdEventSign.AD_RETURN_FAIL, FullScreenAdLoader.this.posId));
                }

                @Override
                public void onInterstitialAdPlayError(WindAdError error, String placementId) {
                    Log.e(GsonUtils.gsonString(AdError.build(platform, adType, error.getErrorCode(), error.getMessage())));
                    // Play errors pass false as the last argument, whereas the not-ready path in
                    // show() passes true.
                    onAdShowErrorSafety(AdError.build(platform, adType, error.getErrorCode(), error.getMessage()), platform, false);
                }
            };
            WindInterstitialAd windAd = new WindInterstitialAd(context, interAdRequest);
            // The ad is stored in the listener before loadAd, because the load-success callback
            // reads it back in order to pool it.
            adListener.setSigmobInterstitialAd(windAd);
            windAd.setWindInterstitialAdListener(adListener);
            windAd.loadAd();
        } else if (platform == AdPlatformEnum.PLATFORM_MINTEGRAL) {
            // Mintegral is served through its reward video handler, built with a null second
            // argument; the handler itself is what gets pooled.
            MBRewardVideoHandler ad = new MBRewardVideoHandler(context, null, posId);
            ad.setRewardVideoListener(new RewardVideoListener() {
                @Override
                public void onLoadSuccess(MBridgeIds mBridgeIds) {
                }

                // onLoadSuccess is ignored; the ad counts as loaded only once onVideoLoadSuccess
                // fires.
                @Override
                public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
                    AdPool.getInstance().pushAd(ad, config);
                    getAdListener().onAdLoad();
                    AdRepository.trackBehaviorOnce(AdEventBuilder.build(config, AdEventSign.AD_RETURN_SUCCESS, FullScreenAdLoader.this.posId));
                }

                @Override
                public void onVideoLoadFail(MBridgeIds mBridgeIds, String msg) {
                    // This callback gives no numeric code, so the error uses ERR_LOAD_FAILD's id
                    // together with the network's message.
                    Log.e(GsonUtils.gsonString(AdError.build(platform, adType, ErrorEnum.ERR_LOAD_FAILD.getId(), msg)));
                    getAdListener().onAdLoadError(AdError.build(platform, adType, ErrorEnum.ERR_LOAD_FAILD.getId(), msg));
                    AdRepository.trackBehaviorOnce(AdEventBuilder.build(config, AdEventSign.AD_RETURN_FAIL, FullScreenAdLoader.this.posId));
                }

                @Override
                public void onShowFail(MBridgeIds mBridgeIds, String msg) {
                    // Show failures likewise use ERR_SHOW_FAILD's id and go through
                    // onAdShowErrorSafety with false.
                    Log.e(GsonUtils.gsonString(AdError.build(platform, adType, ErrorEnum.ERR_SHOW_FAILD.getId(), msg)));
                    onAdShowErrorSafety(AdError.build(platform, adType, ErrorEnum.ERR_SHOW_FAILD.getId(), msg), platform, false);
                }

                @Override
                public void onAdShow(MBridgeIds mBridgeIds) {
                    FullScreenAdLoader.this.onAdShowSafety();
                    AdRepository.trackBehaviorOnce(AdEventBuilder.build(config, AdEventSign.AD_EXPOSURE, FullScreenAdLoader.this.posId));
                }

                @Override
                public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                    getAdListener().onAdDismiss();
                    AdRepository.trackBehaviorOnce(AdEventBuilder.build(config, AdEventSign.AD_CLOSE, FullScreenAdLoader.this.posId));
                }

                @Override
                public void onVideoAdClicked(MBridgeIds mBridgeIds) {
                    getAdListener().onAdClick();
                    AdRepository.trackBehaviorOnce(AdEventBuilder.build(config, AdEventSign.AD_CLICK, FullScreenAdLoader.this.posId));
                }

                @Override
                public void onVideoComplete(MBridgeIds mBridgeIds) {
                    getAdListener().onAdComplete();
                }

                @Override
                public void onEndcardShow(MBridgeIds mBridgeIds) {
                }
            });
            // The listener is attached before load() so that every result of this request reaches
            // it.
            ad.load();
        }
    }


    /**
     * Casts ad.getAd() to the type the matching branch of load() pooled. An object of another type
     * would make the cast throw ClassCastException, and an unknown platform does nothing.
     */
    @Override
    protected void show(BaseAd ad) {
        AdConfig config = ad.getConfig();
        AdPlatformEnum platform = config.getPlatform();
        String posId = config.getPosId();
        if (platform == AdPlatformEnum.PLATFORM_CSJ) {
            TTFullScreenVideoAd adThird = (TTFullScreenVideoAd) ad.getAd();
            // The interaction listener is set before showFullScreenVideoAd so that callbacks fired
            // during display reach it.
            adThird.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdVideoBarClick() {
                    getAdListener().onAdClick();
                    AdRepository.trackBehaviorOnce(AdEventBuilder.build(config, AdEventSign.AD_CLICK, FullScreenAdLoader.this.posId));
                }

                // onAdShow reports the display and tracks AD_EXPOSURE in a single callback, while
                // YLH splits these between onADShow and onADExpose.
                @Override
                public void onAdShow() {
                    FullScreenAdLoader.this.onAdShowSafety();
                    AdRepository.trackBehaviorOnce(AdEventBuilder.build(config, AdEventSign.AD_EXPOSURE, FullScreenAdLoader.this.posId));
                }

                @Override
                public void onAdClose() {
                    getAdListener().onAdDismiss();
                    AdRepository.trackBehaviorOnce(AdEventBuilder.build(config, AdEventSign.AD_CLOSE, FullScreenAdLoader.this.posId));
                }

                @Override
                public void onVideoComplete() {
                    getAdListener().onAdComplete();
                }

                @Override
                public void onSkippedVideo() {

                }
            });
            // The ad is shown with the CUSTOMIZE_SCENES scene constant and a null scene name.
            adThird.showFullScreenVideoAd(context, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, null);
        } else if (platform == AdPlatformEnum.PLATFORM_YLH) {
            // The pooled placeholder is ignored. A new RewardVideoAD is loaded and shown right
            // here, so for YLH the listener's load and load-error events fire during show(), not
            // during load().
            RewardVideoAdListenerBase videoAdListenerBase = new RewardVideoAdListenerBase() {
                // Per-listener flag that tells load failures from display failures in onError.
                // Each show() call builds a new listener, so it starts at false every time.
                private boolean loaded = false;

                @Override
                public void onADShow() {
                    // Display is reported here, but AD_EXPOSURE is tracked only from onADExpose
                    // below.
                    FullScreenAdLoader.this.onAdShowSafety();
                }

                @Override
                public void onADExpose() {
                    AdRepository.trackBehaviorOnce(AdEventBuilder.build(config, AdEventSign.AD_EXPOSURE, FullScreenAdLoader.this.posId));
                }

                @Override
                public void onVideoComplete() {
                    getAdListener().onAdComplete();
                }

                @Override
                public void onADClick() {
                    getAdListener().onAdClick();
                    AdRepository.trackBehaviorOnce(AdEventBuilder.build(config, AdEventSign.AD_CLICK, FullScreenAdLoader.this.posId));
                }

                @Override
                public void onADClose() {
                    getAdListener().onAdDismiss();
                    AdRepository.trackBehaviorOnce(AdEventBuilder.build(config, AdEventSign.AD_CLOSE, FullScreenAdLoader.this.posId));
                }

                @Override
                public void onError(com.qq.e.comm.util.AdError error) {
                    Log.e(GsonUtils.gsonString(AdError.build(platform, adType, error.getErrorCode(), error.getErrorMsg())));
                    // before the ad has loaded the error is a load error, afterwards a show error
                    if (!loaded) {
                        getAdListener().onAdLoadError(AdError.build(platform, adType, error.getErrorCode(), error.getErrorMsg()));
                        AdRepository.trackBehaviorOnce(AdEventBuilder.build(config, AdEventSign.AD_RETURN_FAIL, FullScreenAdLoader.this.posId));
                    } else {
                        onAdShowErrorSafety(AdError.build(platform, adType, error.getErrorCode(), error.getErrorMsg()), platform, false);
                    }
                }

                @Override
                public void onVideoCached() {

                }

                @Override
                public void onADLoad() {
                    // loaded is set before showAD runs. An error delivered while showAD is still
                    // running on this thread is therefore reported as a show error.
                    loaded = true;
                    // showAD is called before onAdLoad is sent, so the listener hears of the load
                    // after display has already been started.
                    getRewardVideoAd().showAD(context);
                    getAdListener().onAdLoad();
                    AdRepository.trackBehaviorOnce(AdEventBuilder.build(config, AdEventSign.AD_RETURN_SUCCESS, FullScreenAdLoader.this.posId));
                }

                @Override
                public void onReward(Map<String, Object> map) {

                }
            };
            // The listener gets the ad through setRewardVideoAd before loadAD, so
            // getRewardVideoAd() in onADLoad returns this same instance.
            RewardVideoAD rewardVideoAD = new RewardVideoAD(context, posId, videoAdListenerBase, true);
            videoAdListenerBase.setRewardVideoAd(rewardVideoAD);
            rewardVideoAD.loadAD();
        } else if (platform == AdPlatformEnum.PLATFORM_KS) {
            KsFullScreenVideoAd adThird = (KsFullScreenVideoAd) ad.getAd();
            // showLandscape is true only for LANDSCAPE, so PORTRAIT and any other value play in
            // portrait, and sound is on.
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(orientation == OrientationEnum.LANDSCAPE)
                    .videoSoundEnable(true)
                    .build();
            adThird.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    getAdListener().onAdClick();
                    AdRepository.trackBehaviorOnce(AdEventBuilder.build(config, AdEventSign.AD_CLICK, FullScreenAdLoader.this.posId));
                }

                @Override
                public void onPageDismiss() {
                    getAdListener().onAdDismiss();
                    AdRepository.trackBehaviorOnce(AdEventBuilder.build(config, AdEventSign.AD_CLOSE, FullScreenAdLoader.this.posId));
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    // KS gives two integers and no message, so extra becomes the message text; for
                    // example code 5 with extra 7 yields an error with code 5 and message "7".
                    Log.e(GsonUtils.gsonString(AdError.build(platform, adType, code, String.valueOf(extra))));
                    onAdShowErrorSafety(AdError.build(platform, adType, code, String.valueOf(extra)), platform, false);
                }

                @Override
                public void onVideoPlayEnd() {
                    getAdListener().onAdComplete();
                }

                // Play start stands in for the show event, as with Sigmob, and is tracked as
                // AD_EXPOSURE.
                @Override
                public void onVideoPlayStart() {
                    FullScreenAdLoader.this.onAdShowSafety();
                    AdRepository.trackBehaviorOnce(AdEventBuilder.build(config, AdEventSign.AD_EXPOSURE, FullScreenAdLoader.this.posId));
                }

                @Override
                public void onSkippedVideo() {

                }
            });
            adThird.showFullScreenVideoAd(context, videoPlayConfig);
        } else if (platform == AdPlatformEnum.PLATFORM_SIGMOB) {
            // The Sigmob callbacks were attached in load(), so showing only needs a readiness
            // check. A pooled ad that is not ready becomes an ERR_NOT_READY show error with true
            // as the last argument.
            WindInterstitialAd adThird = (WindInterstitialAd) ad.getAd();
            if (adThird.isReady()) {
                adThird.show(context, null);
            } else {
                Log.e(GsonUtils.gsonString(ErrorEnum.ERR_NOT_READY.rsp(platform, adType)));
                onAdShowErrorSafety(ErrorEnum.ERR_NOT_READY.rsp(platform, adType), platform, true);
            }
        } else if (platform == AdPlatformEnum.PLATFORM_MINTEGRAL) {
            // Same readiness check for the Mintegral handler, whose listener was also attached in
            // load() and reports display, click, completion and close.
            MBRewardVideoHandler adThird = (MBRewardVideoHandler) ad.getAd();
            if (adThird.isReady()) {
                adThird.show();
            } else {
                Log.e(GsonUtils.gsonString(ErrorEnum.ERR_NOT_READY.rsp(platform, adType)));
                onAdShowErrorSafety(ErrorEnum.ERR_NOT_READY.rsp(platform, adType), platform, true);
            }
        }
    }
}
