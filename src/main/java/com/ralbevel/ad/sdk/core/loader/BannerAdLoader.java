/*
 * Loads and shows banner ads for three ad platforms inside a caller-supplied LinearLayout. For
 * PLATFORM_CSJ, load fetches a TTNativeExpressAd up front and stores it in AdPool with its config,
 * and show renders that stored ad. For PLATFORM_YLH and PLATFORM_MINTEGRAL, load stores only the
 * config, and show builds, adds and loads the SDK view itself. Each show first releases the
 * previous platform views and clears the container, so at most one banner is attached at a time.
 * The slide interval and close-button flags are read when load or show runs, so they must be set
 * before those calls.
 */
package com.ralbevel.ad.sdk.core.loader;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBridgeIds;
import com.ralbevel.ad.sdk.cache.AdPool;
import com.ralbevel.ad.sdk.config.CsjSdkInitializer;
import com.ralbevel.ad.sdk.core.ad.BaseAd;
import com.ralbevel.ad.sdk.core.listener.BannerAdListener;
import com.ralbevel.ad.sdk.core.rsp.AdError;
import com.ralbevel.ad.sdk.enums.AdEventSign;
import com.ralbevel.ad.sdk.enums.AdPlatformEnum;
import com.ralbevel.ad.sdk.enums.AdSize;
import com.ralbevel.ad.sdk.enums.ErrorEnum;
import com.ralbevel.ad.sdk.enums.OrientationEnum;
import com.ralbevel.ad.sdk.model.config.AdConfig;
import com.ralbevel.ad.sdk.model.event.AdEventBuilder;
import com.ralbevel.ad.sdk.network.api.AdRepository;
import com.ralbevel.ad.sdk.util.DeviceUtil;
import com.ralbevel.ad.sdk.util.GsonUtils;
import com.ralbevel.ad.sdk.util.Log;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;

import java.util.List;

/**
 * 横幅广告加载
 */
public class BannerAdLoader extends AdLoader<BannerAdListener> {

    /**
     * Host view for the banner; the constructor admits only a non-null LinearLayout because every
     * branch of show adds children with LinearLayout.LayoutParams.
     */
    private ViewGroup adContainer;
    /**
     * Width used to size the YLH and MINTEGRAL views; always positive after the constructor.
     */
    private int adContainerWidth;
    /**
     * Caller's preferred size, possibly null; AdSize.process combines it with the size from the ad
     * config.
     */
    private AdSize adSize;

    /**
     * Uses the screen width as the container width and passes no preferred size, leaving the size
     * to the ad config.
     */
    public BannerAdLoader(Activity context, long posId, ViewGroup adContainer, BannerAdListener adListener) {
        this(context, posId, adContainer, DeviceUtil.getScreenWidth(context), null, adListener);
    }

    public BannerAdLoader(Activity context, long posId,
                          ViewGroup adContainer,
                          int adContainerWidth,
                          AdSize adSize, BannerAdListener adListener) {
        // Throws IllegalArgumentException for a null or non-LinearLayout container.
        super(context, posId, adListener);
        if (adContainer == null) {
            throw new IllegalArgumentException("容器参数不能为null");
        }
        if (!(adContainer instanceof LinearLayout)) {
            throw new IllegalArgumentException("容器必须是LinearLayout类型");
        }
        // A width of zero or below falls back to the screen width.
        adContainerWidth = adContainerWidth>0? adContainerWidth: DeviceUtil.getScreenWidth(context);
        // In landscape the width is capped at 1080, so a 2400 screen width becomes 1080; portrait
        // keeps it unchanged.
        adContainerWidth = orientation == OrientationEnum.LANDSCAPE ? Math.min(adContainerWidth, 1080) : adContainerWidth;
        this.adContainer = adContainer;
        this.adContainerWidth = adContainerWidth;
        this.adSize = adSize;
    }

    //======================================== load接口 ========================================

    /**
     * 加载广告，不作任何展示
     */
    @Override
    protected void load(AdConfig config) {
        // Fetches or records an ad for one platform config without showing it. Any platform other
        // than the three handled here pools nothing and fires no listener callback.
        final AdPlatformEnum platform = config.getPlatform();
        final String posId = config.getPosId();
        if (platform == AdPlatformEnum.PLATFORM_CSJ) {
            final AdSize resultSize = AdSize.process(adSize, config.getSize());
            // Requests exactly one ad at the size resolved from adSize and the config, with the
            // PRELOAD load type.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(posId)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(resultSize.getWidth(), resultSize.getHeight())
                    .setAdLoadType(TTAdLoadType.PRELOAD)
                    .build();
            CsjSdkInitializer.createAdNative(this.context).loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    try {
                        // Only the first returned ad is used; a null or empty list throws here and
                        // is reported through the catch below as ERR_NO_AD.
                        TTNativeExpressAd ad = ads.get(0);
                        // The slide interval is applied at load time, so setSlideIntervalTime must
                        // be called before loading for this platform.
                        ad.setSlideIntervalTime(slideIntervalTime);
                        // The loaded ad is stored together with its config in the shared pool, so
                        // show can later render it.
                        AdPool.getInstance().pushAd(ad, config);
                        getAdListener().onAdLoad();
                        // Events are reported with this loader's own posId, not the platform posId
                        // string taken from the config.
                        AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_RETURN_SUCCESS, BannerAdLoader.this.posId));
                    } catch (Exception e) {
                        e.printStackTrace();
                        ErrorEnum ee = ErrorEnum.ERR_NO_AD;
                        Log.e(GsonUtils.gsonString(ee.rsp(platform, adType)));
                        getAdListener().onAdLoadError(ee.rsp(platform, adType));
                        AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_RETURN_FAIL, BannerAdLoader.this.posId));
                    }
                }

                // A platform load failure is logged, forwarded to the listener and reported as
                // AD_RETURN_FAIL.
                @Override
                public void onError(int errorCode, String msg) {
                    Log.e(GsonUtils.gsonString(AdError.build(platform, adType, errorCode, msg)));
                    getAdListener().onAdLoadError(AdError.build(platform, adType, errorCode, msg));
                    AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_RETURN_FAIL, BannerAdLoader.this.posId));
                }
            });
        } else if (platform == AdPlatformEnum.PLATFORM_YLH) {
            //广点通类型的，直接保存配置，广告对象将在展示时创建
            AdPool.getInstance().pushAd(new Object(), config);
        }  else if (platform == AdPlatformEnum.PLATFORM_MINTEGRAL) {
            // As with YLH, only the config is pooled; the MBBannerView is created and loaded in
            // show.
            AdPool.getInstance().pushAd(new Object(), config);
        }
    }

    //======================================== show接口 ========================================

    public void destroyAd() {
        // Releases whichever platform views earlier shows created. The fields keep their
        // references afterwards.
        if (bannerViewCsj != null) {
            bannerViewCsj.destroy();
        }
        if (bannerViewYlh != null) {
            bannerViewYlh.destroy();
        }
        if (bannerViewMB != null) {
            bannerViewMB.release();
        }
    }

    /**
     * @param ad 已加载的广告对象
     */
    @Override
    protected void show(BaseAd ad) {
        // Destroys views from any previous show before building the new one.
        destroyAd();
        AdConfig config = ad.getConfig();
        AdPlatformEnum platform = config.getPlatform();
        String posId = config.getPosId();
        if (platform == AdPlatformEnum.PLATFORM_CSJ) {
            // The pooled object must be the TTNativeExpressAd stored by load for this platform.
            bannerViewCsj = (TTNativeExpressAd) ad.getAd();
            bannerViewCsj.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    getAdListener().onAdClick();
                    AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_CLICK, BannerAdLoader.this.posId));
                }

                @Override
                public void onAdShow(View view, int type) {
                    onAdShowSafety();
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    Log.e(GsonUtils.gsonString(AdError.build(platform, adType, code, msg)));
                    onAdShowErrorSafety(AdError.build(platform, adType, code, msg), platform, true);
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    // The rendered view is added only while the activity is not finishing, but
                    // AD_EXPOSURE is reported in both cases.
                    if (!context.isFinishing()) {
                        // Clears the container first so the new banner replaces any earlier one.
                        closeAd();
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        adContainer.addView(view, layoutParams);
                    }
                    AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_EXPOSURE, BannerAdLoader.this.posId));
                }
            });

            bannerViewCsj.setDislikeCallback(context, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                    getAdListener().onDislikeShow();
                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    // The banner is removed before the listener is told which dislike reason was
                    // chosen.
                    closeAd();
                    getAdListener().onDislikeSelected(value);
                }

                @Override
                public void onCancel() {
                    getAdListener().onDislikeDismiss();
                }
            });
            // Nothing is added to the container until rendering succeeds through onRenderSuccess.
            bannerViewCsj.render();
        } else if (platform == AdPlatformEnum.PLATFORM_YLH) {
            UnifiedBannerADListener listener = new UnifiedBannerADListener() {
                @Override
                public void onADReceive() {
                    // This platform loads only at show time, so the load callback, the show notice
                    // and the success event all fire together when the ad arrives.
                    getAdListener().onAdLoad();
                    onAdShowSafety();
                    AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_RETURN_SUCCESS, BannerAdLoader.this.posId));
                }

                @Override
                public void onADExposure() {
                    AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_EXPOSURE, BannerAdLoader.this.posId));
                }

                @Override
                public void onADLeftApplication() {
                }

                @Override
                public void onADClosed() {
                    getAdListener().onAdDismiss();
                    AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_CLOSE, BannerAdLoader.this.posId));
                }

                @Override
                public void onADClicked() {
                    getAdListener().onAdClick();
                    AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_CLICK, BannerAdLoader.this.posId));
                }

                @Override
                public void onNoAD(com.qq.e.comm.util.AdError error) {
                    Log.e(GsonUtils.gsonString(AdError.build(platform, adType, error.getErrorCode(), error.getErrorMsg())));
                    // This failure is raised through the show-error path rather than
                    // onAdLoadError, since it happens during show.
                    onAdShowErrorSafety(AdError.build(platform, adType, error.getErrorCode(), error.getErrorMsg()), platform, true);
                    AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_RETURN_FAIL, BannerAdLoader.this.posId));
                }
            };
            // Created from the config's posId string; load never built an ad object for this
            // platform.
            bannerViewYlh = new UnifiedBannerView(context, posId, listener);
            // 刷新间隔由毫秒换算为秒
            bannerViewYlh.setRefresh(slideIntervalTime / 1000);
            closeAd();
            // Height is the width divided by 6.4, rounded up: a width of 1080 gives 168.75, which
            // becomes 169.
            adContainer.addView(bannerViewYlh,
                    new LinearLayout.LayoutParams(adContainerWidth, (int) Math.ceil(adContainerWidth / 6.4f)));
            // Called after the view is attached; results arrive through the listener above.
            bannerViewYlh.loadAD();
        } else if (platform == AdPlatformEnum.PLATFORM_MINTEGRAL) {
            // Resolves the size the same way as the CSJ load branch.
            AdSize resultSize = AdSize.process(adSize, config.getSize());
            com.mbridge.msdk.out.BannerAdListener listener = new com.mbridge.msdk.out.BannerAdListener() {
                @Override
                public void onLoadFailed(MBridgeIds mBridgeIds, String msg) {
                    Log.e(GsonUtils.gsonString(AdError.build(platform, adType, ErrorEnum.ERR_LOAD_FAILD.getId(), msg)));
                    // Uses ERR_LOAD_FAILD as the code because this callback supplies only a
                    // message.
                    onAdShowErrorSafety(AdError.build(platform, adType, ErrorEnum.ERR_LOAD_FAILD.getId(), msg), platform, true);
                    AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_RETURN_FAIL, BannerAdLoader.this.posId));
                }

                @Override
                public void onLoadSuccessed(MBridgeIds ids) {
                    getAdListener().onAdLoad();
                    AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_RETURN_SUCCESS, BannerAdLoader.this.posId));
                }

                @Override
                public void onLogImpression(MBridgeIds ids) {
                    // The show notice fires on the impression callback, not on load success.
                    onAdShowSafety();
                    AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_EXPOSURE, BannerAdLoader.this.posId));
                }

                @Override
                public void onClick(MBridgeIds ids) {
                    getAdListener().onAdClick();
                    AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_CLICK, BannerAdLoader.this.posId));
                }

                @Override
                public void onLeaveApp(MBridgeIds ids) {
                }

                @Override
                public void showFullScreen(MBridgeIds ids) {
                }

                @Override
                public void closeFullScreen(MBridgeIds ids) {
                }

                @Override
                public void onCloseBanner(MBridgeIds ids) {
                    getAdListener().onAdDismiss();
                    AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_CLOSE, BannerAdLoader.this.posId));
                }
            };
            bannerViewMB = new MBBannerView(context);
            // The view is sized from resultSize and bound to the config's posId string.
            bannerViewMB.init(new BannerSize(5, resultSize.getWidth(), resultSize.getHeight()), null, posId);
            bannerViewMB.setAllowShowCloseBtn(allowShowCloseBtn);
            // Milliseconds become seconds by integer division: 30000 gives 30, and any value below
            // 1000 gives 0.
            bannerViewMB.setRefreshTime(slideIntervalTime / 1000);
            bannerViewMB.setBannerAdListener(listener);
            closeAd();
            // Height comes from resultSize for the actual container width, so the banner keeps the
            // resolved size's proportions at this width.
            adContainer.addView(bannerViewMB, new LinearLayout.LayoutParams(
                    adContainerWidth,
                    resultSize.getRealHeight(adContainerWidth)));
            // Loading starts only after the view is in the container.
            bannerViewMB.load();
        }
    }


    //======================================== 其他 ========================================

    /** 滑动间隔时长 */
    private int slideIntervalTime;
    /**
     * Interval in milliseconds, default 0. CSJ reads it in load; YLH and MINTEGRAL read it in
     * show, so call this before each.
     */
    public void setSlideIntervalTime(int slideIntervalTime) {
        this.slideIntervalTime = slideIntervalTime;
    }

    /** 是否允许用户手动关闭 */
    private boolean allowShowCloseBtn;
    /**
     * Read only by the MINTEGRAL branch of show; it defaults to false and must be set before show.
     */
    public void setAllowShowCloseBtn(boolean allowShowCloseBtn) {
        this.allowShowCloseBtn = allowShowCloseBtn;
    }

    /**
     * Removes every child of the container, including any views the host added. It only detaches
     * views; destroyAd releases the SDK objects.
     */
    public void closeAd() {
        adContainer.removeAllViews();
    }

    //======================================== 各类型广告对象 ========================================
    private TTNativeExpressAd bannerViewCsj;
    /**
     * Set on each YLH show, so destroyAd can release it before the next banner.
     */
    private UnifiedBannerView bannerViewYlh;
    /**
     * Set on each MINTEGRAL show; destroyAd calls release on it rather than destroy.
     */
    private MBBannerView bannerViewMB;

}
