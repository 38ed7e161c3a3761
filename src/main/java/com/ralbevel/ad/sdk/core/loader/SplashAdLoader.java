/*
 * Loads and shows splash ads from five ad platforms, chosen by the AdConfig platform, in two
 * separate phases. load() starts a platform request. On success it pushes that platform's own ad
 * object into AdPool with its config, calls onAdLoad and tracks AD_RETURN_SUCCESS; on failure it
 * calls onAdLoadError and tracks AD_RETURN_FAIL. show() later receives a BaseAd, casts getAd()
 * back to the same platform type and places it in adContainer from a posted task. Show, click and
 * close callbacks reach the SplashAdListener and the event tracker, either from inline listeners
 * here or from the Csj and Ks interaction listener classes.
 */
package com.ralbevel.ad.sdk.core.loader;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.mbridge.msdk.out.MBSplashHandler;
import com.mbridge.msdk.out.MBSplashLoadListener;
import com.mbridge.msdk.out.MBSplashShowListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.ralbevel.ad.sdk.config.CsjSdkInitializer;
import com.ralbevel.ad.sdk.config.KsSdkInitializer;
import com.ralbevel.ad.sdk.core.ad.BaseAd;
import com.ralbevel.ad.sdk.core.listener.SplashAdListener;
import com.ralbevel.ad.sdk.platform.listener.SigmobSplashAdListenerBase;
import com.ralbevel.ad.sdk.platform.listener.SplashAdListenerBase;
import com.ralbevel.ad.sdk.cache.AdPool;
import com.ralbevel.ad.sdk.enums.AdEventSign;
import com.ralbevel.ad.sdk.enums.AdPlatformEnum;
import com.ralbevel.ad.sdk.enums.ErrorEnum;
import com.ralbevel.ad.sdk.enums.OrientationEnum;
import com.ralbevel.ad.sdk.model.event.AdEventBuilder;
import com.ralbevel.ad.sdk.model.config.AdConfig;
import com.ralbevel.ad.sdk.network.api.AdRepository;
import com.ralbevel.ad.sdk.util.DecimalUtils;
import com.ralbevel.ad.sdk.util.DensityUtils;
import com.ralbevel.ad.sdk.util.GsonUtils;
import com.ralbevel.ad.sdk.util.Log;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.util.AdError;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;

/**
 * 开屏广告加载器
 */
public class SplashAdLoader extends AdLoader<SplashAdListener> {
    /**
     * Load timeout in milliseconds. Both constructors replace zero or negative values with 5000,
     * and the platforms that take seconds receive it divided by 1000.
     */
    private int fetchDelay;
    /**
     * Pixel size used for the PLATFORM_CSJ request, but only when no adContainer was given.
     */
    private int adContainerWidth;
    private int adContainerHeight;
    /**
     * Target view for show(). It stays null when the width/height constructor is used, and show()
     * then reports ERR_SHOW_SPLASH and displays nothing.
     */
    private ViewGroup adContainer;

    /**
     * Container-based constructor. A null container throws IllegalArgumentException, and a
     * fetchDelay of 0 or -1 becomes 5000.
     */
    public SplashAdLoader(Activity context, long posId, ViewGroup adContainer, int fetchDelay, SplashAdListener adListener) {
        super(context, posId, adListener);
        if (adContainer == null)
            throw new IllegalArgumentException("容器参数不能为null");
        if (fetchDelay <= 0)
            fetchDelay = 5 * 1000;
        this.adContainer = adContainer;
        this.fetchDelay = fetchDelay;
    }

    /**
     * Size-based constructor for loading without a view. A width or height of 0 or less throws,
     * with the same message as the null-container case.
     */
    public SplashAdLoader(Activity context, long posId, int adContainerWidth, int adContainerHeight, int fetchDelay, SplashAdListener adListener) {
        super(context, posId, adListener);
        if (adContainerWidth <= 0)
            throw new IllegalArgumentException("容器参数不能为null");
        if (adContainerHeight <= 0)
            throw new IllegalArgumentException("容器参数不能为null");
        if (fetchDelay <= 0)
            fetchDelay = 5 * 1000;
        this.fetchDelay = fetchDelay;
        this.adContainerWidth = adContainerWidth;
        this.adContainerHeight = adContainerHeight;
    }

    /**
     * Dispatches on config.getPlatform(). A platform that matches no branch starts no request and
     * so fires no callback. The local posId is the platform's slot id string, while tracking uses
     * the loader's own numeric SplashAdLoader.this.posId.
     */
    @Override
    protected void load(AdConfig config) {
        AdPlatformEnum platform = config.getPlatform();
        String posId = config.getPosId();
        if (platform == AdPlatformEnum.PLATFORM_CSJ) {
            if (adContainer == null) {
                loadCsj(config, adContainerWidth, adContainerHeight);
            } else {
                // Posting makes loadCsj read the container's width and height when the posted task
                // runs rather than at this call, when a view that is not yet laid out would report
                // 0.
                adContainer.post(() -> loadCsj(config, adContainer.getWidth(), adContainer.getHeight()));
            }
        } else if (platform == AdPlatformEnum.PLATFORM_YLH) {
            // The listener is built before the SplashAD it reports on. The ad is attached to it
            // right after construction via setSplashAd, so that onADLoaded can push it into
            // AdPool.
            SplashAdListenerBase splashAdListener = new SplashAdListenerBase() {
                // Set once onADLoaded has run, so that onNoAD can tell a failed load from a
                // failure after loading.
                private boolean loaded = false;

                @Override
                public void onADLoaded(long expireTimestamp) {
                    AdPool.getInstance().pushAd(getSplashAd(), config);
                    getAdListener().onAdLoad();
                    loaded = true;
                    AdRepository.trackBehaviorOnce(AdEventBuilder.build(config, AdEventSign.AD_RETURN_SUCCESS, SplashAdLoader.this.posId));
                }

                @Override
                public void onADPresent() {
                    // Presenting counts as shown. For this platform exposure is tracked separately
                    // in onADExposure, whereas the other platforms track both in one callback.
                    onAdShowSafety();
                }

                @Override
                public void onADExposure() {
                    AdRepository.trackBehaviorOnce(AdEventBuilder.build(config, AdEventSign.AD_EXPOSURE, SplashAdLoader.this.posId));
                }

                @Override
                public void onADTick(long millisUntilFinished) {
                }

                @Override
                public void onADDismissed() {
                    // Dismissal forwards onAdDismiss and tracks AD_CLOSE, the same pair every
                    // platform reports on close.
                    getAdListener().onAdDismiss();
                    AdRepository.trackBehaviorOnce(AdEventBuilder.build(config, AdEventSign.AD_CLOSE, SplashAdLoader.this.posId));
                }

                @Override
                public void onADClicked() {
                    getAdListener().onAdClick();
                    AdRepository.trackBehaviorOnce(AdEventBuilder.build(config, AdEventSign.AD_CLICK, SplashAdLoader.this.posId));
                }

                @Override
                public void onNoAD(AdError adError) {
                    Log.e(GsonUtils.gsonString(com.ralbevel.ad.sdk.core.rsp.AdError.build(platform, adType, adError.getErrorCode(), adError.getErrorMsg())));
                    // If loaded is still false the error goes to onAdLoadError; otherwise it is
                    // treated as a show error. Both paths then track AD_RETURN_FAIL.
                    if (!loaded)
                        getAdListener().onAdLoadError(com.ralbevel.ad.sdk.core.rsp.AdError.build(platform, adType, adError.getErrorCode(), adError.getErrorMsg()));
                    else
                        onAdShowErrorSafety(com.ralbevel.ad.sdk.core.rsp.AdError.build(platform, adType, adError.getErrorCode(), adError.getErrorMsg()), platform, true);
                    AdRepository.trackBehaviorOnce(AdEventBuilder.build(config, AdEventSign.AD_RETURN_FAIL, SplashAdLoader.this.posId));
                }
            };
            // fetchDelay is passed unchanged here. fetchAdOnly requests the ad without displaying
            // it, leaving showAd to show().
            SplashAD splashAD = new SplashAD(context, posId, splashAdListener, fetchDelay);
            splashAdListener.setSplashAd(splashAD);
            splashAD.fetchAdOnly();
        } else if (platform == AdPlatformEnum.PLATFORM_KS) {
            // The string slot id is parsed to a long with parseLongSafe. The orientation maps
            // PORTRAIT to 1 and anything else to 2.
            KsScene scene = new KsScene.Builder(DecimalUtils.parseLongSafe(posId))
                    .setBackUrl("ksad://returnback")
                    .screenOrientation(orientation == OrientationEnum.PORTRAIT ? 1 : 2)
                    .build();
            KsSdkInitializer.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                @Override
                public void onRequestResult(int adNumber) {
                }

                @Override
                public void onError(int code, String msg) {
                    Log.e(GsonUtils.gsonString(com.ralbevel.ad.sdk.core.rsp.AdError.build(platform, adType, code, msg)));
                    getAdListener().onAdLoadError(com.ralbevel.ad.sdk.core.rsp.AdError.build(platform, adType, code, msg));
                    AdRepository.trackBehaviorOnce(AdEventBuilder.build(config, AdEventSign.AD_RETURN_FAIL, SplashAdLoader.this.posId));
                }

                @Override
                public void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd) {
                    // The KsSplashScreenAd itself is pooled; its view is only created later, in
                    // show().
                    AdPool.getInstance().pushAd(splashScreenAd, config);
                    getAdListener().onAdLoad();
                    AdRepository.trackBehaviorOnce(AdEventBuilder.build(config, AdEventSign.AD_RETURN_SUCCESS, SplashAdLoader.this.posId));
                }
            });

        } else if (platform == AdPlatformEnum.PLATFORM_SIGMOB) {
            // setFetchDelay receives whole seconds: 5000 ms gives 5, and 1500 ms gives (int) 1.5 =
            // 1, truncated.
            WindSplashAdRequest request = new WindSplashAdRequest(posId, null, null);
            request.setDisableAutoHideAd(true);
            request.setFetchDelay((int) (fetchDelay / 1000f));
            // Like the SplashAD listener, this base class holds the WindSplashAD. The ad is set
            // via setSigmobSplashAd before loadAdOnly, so that the success callback can pool it.
            SigmobSplashAdListenerBase listener = new SigmobSplashAdListenerBase() {
                @Override
                public void onSplashAdSuccessLoad() {
                    AdPool.getInstance().pushAd(getSigmobSplashAd(), config);
                    getAdListener().onAdLoad();
                    AdRepository.trackBehaviorOnce(AdEventBuilder.build(config, AdEventSign.AD_RETURN_SUCCESS, SplashAdLoader.this.posId));
                }

                @Override
                public void onSplashAdFailToLoad(WindAdError windAdError, String s) {
                    Log.e(GsonUtils.gsonString(com.ralbevel.ad.sdk.core.rsp.AdError.build(platform, adType, windAdError.getErrorCode(), windAdError.getMessage())));
                    getAdListener().onAdLoadError(com.ralbevel.ad.sdk.core.rsp.AdError.build(platform, adType, windAdError.getErrorCode(), windAdError.getMessage()));
                    AdRepository.trackBehaviorOnce(AdEventBuilder.build(config, AdEventSign.AD_RETURN_FAIL, SplashAdLoader.this.posId));
                }

                @Override
                public void onSplashAdSuccessPresent() {
                    onAdShowSafety();
                    AdRepository.trackBehaviorOnce(AdEventBuilder.build(config, AdEventSign.AD_EXPOSURE, SplashAdLoader.this.posId));
                }

                @Override
                public void onSplashAdClicked() {
                    getAdListener().onAdClick();
                    AdRepository.trackBehaviorOnce(AdEventBuilder.build(config, AdEventSign.AD_CLICK, SplashAdLoader.this.posId));
                }

                @Override
                public void onSplashClosed() {
                    getAdListener().onAdDismiss();
                    AdRepository.trackBehaviorOnce(AdEventBuilder.build(config, AdEventSign.AD_CLOSE, SplashAdLoader.this.posId));
                }
            };
            WindSplashAD splashAd = new WindSplashAD(context, request, listener);
            listener.setSigmobSplashAd(splashAd);
            splashAd.loadAdOnly();
        } else if (platform == AdPlatformEnum.PLATFORM_MINTEGRAL) {
            // The handler itself is pooled as the ad object. Both the load and show listeners are
            // set before preLoad, so show callbacks are already wired when show() later calls
            // splashAd.show.
            MBSplashHandler ad = new MBSplashHandler(context, null, config.getPosId());
            // Integer division to seconds: 5000 becomes 5, and 999 would become 0.
            ad.setLoadTimeOut(fetchDelay / 1000);
            ad.setSplashLoadListener(new MBSplashLoadListener() {
                @Override
                public void onLoadSuccessed(MBridgeIds mBridgeIds, int i) {
                    AdPool.getInstance().pushAd(ad, config);
                    getAdListener().onAdLoad();
                    AdRepository.trackBehaviorOnce(AdEventBuilder.build(config, AdEventSign.AD_RETURN_SUCCESS, SplashAdLoader.this.posId));
                }

                @Override
                public void onLoadFailed(MBridgeIds mBridgeIds, String s, int i) {
                    // The callback's message is kept, but its code is replaced by the id of
                    // ERR_LOAD_FAILD, and the int argument is ignored.
                    Log.e(GsonUtils.gsonString(com.ralbevel.ad.sdk.core.rsp.AdError.build(platform, adType, ErrorEnum.ERR_LOAD_FAILD.getId(), s)));
                    getAdListener().onAdLoadError(com.ralbevel.ad.sdk.core.rsp.AdError.build(platform, adType, ErrorEnum.ERR_LOAD_FAILD.getId(), s));
                    AdRepository.trackBehaviorOnce(AdEventBuilder.build(config, AdEventSign.AD_RETURN_FAIL, SplashAdLoader.this.posId));
                }

                @Override
                public void isSupportZoomOut(MBridgeIds mBridgeIds, boolean b) {

                }
            });
            ad.setSplashShowListener(new MBSplashShowListener() {
                @Override
                public void onShowSuccessed(MBridgeIds mBridgeIds) {
                    onAdShowSafety();
                    AdRepository.trackBehaviorOnce(AdEventBuilder.build(config, AdEventSign.AD_EXPOSURE, SplashAdLoader.this.posId));
                }

                @Override
                public void onShowFailed(MBridgeIds mBridgeIds, String s) {
                    // As with load failures, the message is kept and ERR_SHOW_FAILD's id is used
                    // as the error code.
                    Log.e(GsonUtils.gsonString(com.ralbevel.ad.sdk.core.rsp.AdError.build(platform, adType, ErrorEnum.ERR_SHOW_FAILD.getId(), s)));
                    onAdShowErrorSafety(com.ralbevel.ad.sdk.core.rsp.AdError.build(platform, adType, ErrorEnum.ERR_SHOW_FAILD.getId(), s), platform, true);
                }

                @Override
                public void onZoomOutPlayStart(MBridgeIds mBridgeIds) {
                }

                @Override
                public void onZoomOutPlayFinish(MBridgeIds mBridgeIds) {
                }

                @Override
                public void onAdClicked(MBridgeIds mBridgeIds) {
                    getAdListener().onAdClick();
                    AdRepository.trackBehaviorOnce(AdEventBuilder.build(config, AdEventSign.AD_CLICK, SplashAdLoader.this.posId));
                }

                @Override
                public void onDismiss(MBridgeIds mBridgeIds, int i) {
                    getAdListener().onAdDismiss();
                    AdRepository.trackBehaviorOnce(AdEventBuilder.build(config, AdEventSign.AD_CLOSE, SplashAdLoader.this.posId));
                }

                @Override
                public void onAdTick(MBridgeIds mBridgeIds, long l) {
                }
            });
            ad.preLoad();
        }
    }

    /**
     * Builds the PLATFORM_CSJ slot from the given pixel size: the image size stays in px, while
     * the express view size is converted to dp with px2dp. fetchDelay is passed as the last
     * argument to loadSplashAd.
     */
    private void loadCsj(AdConfig config, int adContainerWidth, int adContainerHeight) {
        AdPlatformEnum platform = config.getPlatform();
        String posId = config.getPosId();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setOrientation(orientation == OrientationEnum.PORTRAIT ? TTAdConstant.VERTICAL : TTAdConstant.HORIZONTAL)
                // 图片尺寸单位为px，模板尺寸单位为dp
                .setImageAcceptedSize(adContainerWidth, adContainerHeight)
                .setExpressViewAcceptedSize(DensityUtils.px2dp(context, adContainerWidth), DensityUtils.px2dp(context, adContainerHeight))
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        CsjSdkInitializer.createAdNative(context).loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                AdPool.getInstance().pushAd(ttSplashAd, config);
                getAdListener().onAdLoad();
                AdRepository.trackBehaviorOnce(AdEventBuilder.build(config, AdEventSign.AD_RETURN_SUCCESS, SplashAdLoader.this.posId));
            }

            @Override
            public void onTimeout() {
                // A timeout is reported as ERR_NO_AD, built from the enum rather than from a
                // platform code.
                Log.e(GsonUtils.gsonString(ErrorEnum.ERR_NO_AD.rsp(platform, adType)));
                getAdListener().onAdLoadError(ErrorEnum.ERR_NO_AD.rsp(platform, adType));
                AdRepository.trackBehaviorOnce(AdEventBuilder.build(config, AdEventSign.AD_RETURN_FAIL, SplashAdLoader.this.posId));
            }

            @Override
            public void onError(int code, String msg) {
                Log.e(GsonUtils.gsonString(com.ralbevel.ad.sdk.core.rsp.AdError.build(platform, adType, code, msg)));
                getAdListener().onAdLoadError(com.ralbevel.ad.sdk.core.rsp.AdError.build(platform, adType, code, msg));
                AdRepository.trackBehaviorOnce(AdEventBuilder.build(config, AdEventSign.AD_RETURN_FAIL, SplashAdLoader.this.posId));
            }
        }, fetchDelay);
    }

    /**
     * Takes an ad whose getAd() must hold the object type that the matching load branch pooled,
     * because each branch casts it without a check. A mismatch throws ClassCastException inside
     * the posted task.
     */
    @Override
    protected void show(BaseAd ad) {
        AdConfig config = ad.getConfig();
        AdPlatformEnum platform = config.getPlatform();
        config.getPosId();
        // Without a container there is nowhere to add the view. This is the only show error passed
        // with false as the last argument.
        if (adContainer == null) {
            onAdShowErrorSafety(ErrorEnum.ERR_SHOW_SPLASH.rsp(platform, adType), platform, false);
            return;
        }
        // All view work runs in a task posted to the container, so addView and the platform show
        // calls happen on that view's thread.
        adContainer.post(() -> {
            if (platform == AdPlatformEnum.PLATFORM_CSJ) {
                TTSplashAd splashAd = (TTSplashAd) ad.getAd();
                // When the Activity is finishing, nothing is added and no interaction listener is
                // set, so no callback fires for this ad.
                if (!context.isFinishing()) {
                    adContainer.addView(splashAd.getSplashView());
                    splashAd.setSplashInteractionListener(new CsjSplashInteractionListener(this, config));
                }
            } else if (platform == AdPlatformEnum.PLATFORM_YLH) {
                SplashAD splashAD = (SplashAD) ad.getAd();
                // showAd hands the container to the SplashAD. No listener object is created here,
                // because this platform's callbacks were wired at load time.
                splashAD.showAd(adContainer);
            } else if (platform == AdPlatformEnum.PLATFORM_KS) {
                KsSplashScreenAd splashAd = (KsSplashScreenAd) ad.getAd();
                // getView is called and the listener attached before the finishing check, so the
                // view is created even if it is never added.
                View splashView = splashAd.getView(context, new KsSplashInteractionListener(this, config, platform));
                if (!context.isFinishing()) {
                    // 添加View
                    splashView.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    adContainer.addView(splashView);
                }
            } else if (platform == AdPlatformEnum.PLATFORM_SIGMOB) {
                WindSplashAD splashAd = (WindSplashAD) ad.getAd();
                // This branch and the MBSplashHandler branch check isReady first. An ad that is
                // not ready is logged and reported as ERR_NOT_READY through onAdShowErrorSafety
                // with true.
                if (splashAd.isReady()) {
                    splashAd.showAd(adContainer);
                } else {
                    Log.e(GsonUtils.gsonString(ErrorEnum.ERR_NOT_READY.rsp(platform, adType)));
                    onAdShowErrorSafety(ErrorEnum.ERR_NOT_READY.rsp(platform, adType), platform, true);
                }
            } else if (platform == AdPlatformEnum.PLATFORM_MINTEGRAL) {
                MBSplashHandler splashAd = (MBSplashHandler) ad.getAd();
                if (splashAd.isReady()) {
                    splashAd.show(adContainer);
                } else {
                    Log.e(GsonUtils.gsonString(ErrorEnum.ERR_NOT_READY.rsp(platform, adType)));
                    onAdShowErrorSafety(ErrorEnum.ERR_NOT_READY.rsp(platform, adType), platform, true);
                }
            }
        });
    }
}
