/*
 * Loads feed ads from one of four ad SDKs, chosen by the config's platform, and wraps each
 * returned ad in a SingleFeedAd. The batch goes to the shared AdPool, and then the listener is
 * told the load finished. show later receives a pooled batch, attaches per-platform interaction
 * callbacks where the SDK needs them at show time, and hands the list to onAdReadyShow. Load
 * results, clicks, closes and exposures are reported through AdRepository with the config and this
 * loader's posId. Size, count and mute settings are normalised in the constructor and read again
 * during load and show.
 */
package com.ralbevel.ad.sdk.core.loader;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.out.NativeListener;
import com.ralbevel.ad.sdk.cache.AdPool;
import com.ralbevel.ad.sdk.config.CsjSdkInitializer;
import com.ralbevel.ad.sdk.config.KsSdkInitializer;
import com.ralbevel.ad.sdk.core.ad.BaseAd;
import com.ralbevel.ad.sdk.core.ad.SingleFeedAd;
import com.ralbevel.ad.sdk.core.listener.FeedAdListener;
import com.ralbevel.ad.sdk.core.rsp.AdError;
import com.ralbevel.ad.sdk.enums.AdEventSign;
import com.ralbevel.ad.sdk.enums.AdPlatformEnum;
import com.ralbevel.ad.sdk.enums.ErrorEnum;
import com.ralbevel.ad.sdk.model.config.AdConfig;
import com.ralbevel.ad.sdk.model.event.AdEventBuilder;
import com.ralbevel.ad.sdk.network.api.AdRepository;
import com.ralbevel.ad.sdk.util.DecimalUtils;
import com.ralbevel.ad.sdk.util.DensityUtils;
import com.ralbevel.ad.sdk.util.DeviceUtil;
import com.ralbevel.ad.sdk.util.GsonUtils;
import com.ralbevel.ad.sdk.util.Log;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Feed广告加载器
 */
public class FeedAdLoader extends AdLoader<FeedAdListener> {

    /**
     * Mute setting for video ads; it is read by the YLH video option at load and by the KS play
     * config at show, so the setter can change it between those calls.
     */
    private boolean autoPlayMuted;
    /**
     * Width in pixels; CSJ converts it with px2dp, KS truncates it to int, and Mintegral receives
     * it unchanged as a float.
     */
    private float expressWidth;
    /**
     * Zero stands for no fixed height; Mintegral replaces zero with 480, while CSJ still receives
     * the converted zero.
     */
    private float expressHeight;
    /**
     * Number of ads requested per load, always at least 1 after construction.
     */
    private int adCount;

    /**
     * Defaults are screen width, height 0, one ad and sound on.
     */
    public FeedAdLoader(Activity context, long posId, FeedAdListener adListener) {
        this(context, posId, 0, 0, 1, false, adListener);
    }

    /**
     * Inputs are clamped rather than rejected; for example (0, -5, 0) becomes screen width, height
     * 0 and adCount 1.
     */
    public FeedAdLoader(Activity context, long posId, float expressWidth, float expressHeight, int adCount, boolean autoPlayMuted, FeedAdListener adListener) {
        super(context, posId, adListener);
        this.expressWidth = expressWidth <= 0 ? DeviceUtil.getScreenWidth(context) : expressWidth;
        this.expressHeight = expressHeight < 0 ? 0 : expressHeight;
        this.adCount = adCount < 1 ? 1 : adCount;
        this.autoPlayMuted = autoPlayMuted;
    }

    /**
     * Dispatches on the config's platform; a platform outside the four handled here starts no
     * request and triggers no listener callback.
     */
    @Override
    protected void load(AdConfig config) {
        AdPlatformEnum platform = config.getPlatform();
        String posId = config.getPosId();
        if (platform == AdPlatformEnum.PLATFORM_CSJ) {
            // The accepted express size is passed in dp, so the pixel fields are converted first.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(posId)
                    .setExpressViewAcceptedSize(DensityUtils.px2dp(context, expressWidth), DensityUtils.px2dp(context, expressHeight))
                    .setAdLoadType(TTAdLoadType.PRELOAD)
                    .setAdCount(adCount)
                    .build();
            // Each SDK callback below reports to both the listener and AdRepository, so a load
            // always ends in exactly one of onAdLoad or onAdLoadError for this request.
            CsjSdkInitializer.createAdNative(context).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    // The AdError is built twice with the same values: once for logging and once
                    // for the listener.
                    Log.e(GsonUtils.gsonString(AdError.build(platform, adType, code, message)));
                    getAdListener().onAdLoadError(AdError.build(platform, adType, code, message));
                    AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_RETURN_FAIL, FeedAdLoader.this.posId));
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    List<SingleFeedAd> adList = new ArrayList<>();
                    if (ads != null) {
                        ads.forEach(item -> addAd(adList, platform, item));
                        if (!adList.isEmpty()) {
                            AdPool.getInstance().pushAd(adList, config);
                        }
                    }
                    getAdListener().onAdLoad();
                    AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_RETURN_SUCCESS, FeedAdLoader.this.posId));
                }

                private void addAd(List adList, AdPlatformEnum platform, TTNativeExpressAd ad) {
                    if (ad != null) {
                        adList.add(new SingleFeedAd(ad, platform));
                    }
                }
            });
        } else if (platform == AdPlatformEnum.PLATFORM_YLH) {
            // full width, automatic height
            ADSize adSize = new ADSize(-1, -2);
            // The anonymous listener owns its own ads list, so the load, click and close callbacks
            // of this one NativeExpressAD share it.
            NativeExpressAD ad = new NativeExpressAD(context, adSize, posId, new NativeExpressAD.NativeExpressADListener() {
                // SingleFeedAd wrappers kept so that click and close events, which deliver the raw
                // view, can be mapped back to the wrapper.
                private List<SingleFeedAd> ads = new ArrayList<>();

                @Override
                public void onADLoaded(List<NativeExpressADView> adList) {
                    if (adList != null) {
                        adList.forEach(item -> addAd(platform, item));
                        // Pushes the whole list held by this listener, which includes anything
                        // added by earlier onADLoaded calls on the same listener.
                        if (!ads.isEmpty()) {
                            AdPool.getInstance().pushAd(ads, config);
                        }
                    }
                    getAdListener().onAdLoad();
                    AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_RETURN_SUCCESS, FeedAdLoader.this.posId));
                }

                private void addAd(AdPlatformEnum platform, NativeExpressADView ad) {
                    if (ad != null) {
                        ads.add(new SingleFeedAd(ad, platform));
                    }
                }

                @Override
                public void onRenderSuccess(NativeExpressADView view) {
                }

                // A render failure is routed as a show error using the generic ERR_RENDER
                // response, because this callback carries no SDK error code.
                @Override
                public void onRenderFail(NativeExpressADView view) {
                    ErrorEnum ee = ErrorEnum.ERR_RENDER;
                    Log.e(GsonUtils.gsonString(ee.rsp(platform, adType)));
                    onAdShowErrorSafety(ee.rsp(platform, adType), platform, false);
                }

                // For this platform, exposure is the point at which the ad counts as shown and the
                // exposure event is reported.
                @Override
                public void onADExposure(NativeExpressADView view) {
                    Log.dp(String.format("曝光成功：%s", platform.getId()));
                    onAdShowSafety();
                    AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_EXPOSURE, FeedAdLoader.this.posId));
                }

                // Matches by reference against the stored wrappers; if none matches, the listener
                // is not called, but the click is still reported.
                @Override
                public void onADClicked(NativeExpressADView view) {
                    for (int i = 0, size = ads.size(); i < size; i++) {
                        if (ads.get(i).getAd() == view) {
                            getAdListener().onAdClick(ads.get(i));
                            break;
                        }
                    }
                    AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_CLICK, FeedAdLoader.this.posId));
                }

                // Uses the same reference lookup as clicks; an unmatched view still produces the
                // close report.
                @Override
                public void onADClosed(NativeExpressADView view) {
                    for (int i = 0, size = ads.size(); i < size; i++) {
                        if (ads.get(i).getAd() == view) {
                            getAdListener().onAdDismiss(ads.get(i));
                            break;
                        }
                    }
                    AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_CLOSE, FeedAdLoader.this.posId));
                }

                @Override
                public void onADLeftApplication(NativeExpressADView view) {
                }

                // The SDK's own error code and message are copied into this module's AdError.
                @Override
                public void onNoAD(com.qq.e.comm.util.AdError error) {
                    Log.e(GsonUtils.gsonString(AdError.build(platform, adType, error.getErrorCode(), error.getErrorMsg())));
                    getAdListener().onAdLoadError(AdError.build(platform, adType, error.getErrorCode(), error.getErrorMsg()));
                    AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_RETURN_FAIL, FeedAdLoader.this.posId));
                }
            });
            // Auto-play is always on, muting follows autoPlayMuted, and the detail page plays with
            // sound.
            VideoOption videoOption = new VideoOption.Builder().setAutoPlayMuted(autoPlayMuted).setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS).setDetailPageMuted(false).build();
            ad.setVideoOption(videoOption);
            // The count is given here to loadAD rather than to the ad constructor.
            ad.loadAD(adCount);
        } else if (platform == AdPlatformEnum.PLATFORM_KS) {
            // The KS scene takes a numeric id, so posId is parsed with parseLongSafe; only the
            // width is passed, truncated to an int, for example 1079.6 becomes 1079.
            KsScene scene = new KsScene.Builder(DecimalUtils.parseLongSafe(posId)).setBackUrl("ksad://returnback").width((int) expressWidth).adNum(adCount).build();
            // The CSJ and KS branches follow the same pattern: build a local list, skip nulls,
            // push if non-empty, then signal onAdLoad.
            KsSdkInitializer.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
                @Override
                public void onError(int code, String message) {
                    Log.e(GsonUtils.gsonString(AdError.build(platform, adType, code, message)));
                    getAdListener().onAdLoadError(AdError.build(platform, adType, code, message));
                    AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_RETURN_FAIL, FeedAdLoader.this.posId));
                }

                @Override
                public void onFeedAdLoad(List<KsFeedAd> ads) {
                    List<SingleFeedAd> adList = new ArrayList<>();
                    if (ads != null) {
                        ads.forEach(item -> addAd(adList, platform, item));
                        if (!adList.isEmpty()) {
                            AdPool.getInstance().pushAd(adList, config);
                        }
                    }
                    getAdListener().onAdLoad();
                    AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_RETURN_SUCCESS, FeedAdLoader.this.posId));
                }

                private void addAd(List adList, AdPlatformEnum platform, KsFeedAd ad) {
                    if (ad != null) {
                        adList.add(new SingleFeedAd(ad, platform));
                    }
                }
            });
        } else if (platform == AdPlatformEnum.PLATFORM_MINTEGRAL) {
            // The native properties map is started from the handler's defaults for posId, then
            // overridden with size, video support and count.
            Map<String, Object> properties = MBNativeHandler.getNativeProperties(null, posId);
            properties.put("native_video_width", expressWidth);
            // Height 0 means no fixed height was given, so 480 is substituted here.
            properties.put("native_video_height", expressHeight == 0 ? 480 : expressHeight);
            properties.put("videoSupport", true);
            properties.put("ad_num", adCount);

            MBNativeHandler ad = new MBNativeHandler(properties, context);
            ad.setAdListener(new NativeListener.NativeAdListener() {

                // Wrappers shared with onAdClick, which maps the delivered Campaign back to its
                // SingleFeedAd.
                List<SingleFeedAd> ads = new ArrayList<>();

                @Override
                public void onAdLoaded(List<Campaign> campaigns, int template) {
                    if (campaigns != null) {
                        campaigns.forEach(item -> addAd(ad, platform, item));
                        if (!ads.isEmpty()) {
                            AdPool.getInstance().pushAd(ads, config);
                        }
                    }
                    getAdListener().onAdLoad();
                    AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_RETURN_SUCCESS, FeedAdLoader.this.posId));
                }

                // The tag map stores the MBNativeHandler under KEY_HANDLER, so holders of the
                // wrapper can reach the handler that loaded the campaign.
                private void addAd(MBNativeHandler ad, AdPlatformEnum platform, Campaign item) {
                    if (item != null) {
                        Map tag = new HashMap();
                        tag.put("KEY_HANDLER", ad);
                        ads.add(new SingleFeedAd(item, platform, tag));
                    }
                }

                @Override
                public void onAdLoadError(String message) {
                    Log.e(GsonUtils.gsonString(AdError.build(platform, adType, ErrorEnum.ERR_LOAD_FAILD.getId(), message)));
                    getAdListener().onAdLoadError(AdError.build(platform, adType, ErrorEnum.ERR_LOAD_FAILD.getId(), message));
                    AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_RETURN_FAIL, FeedAdLoader.this.posId));
                }

                @Override
                public void onAdFramesLoaded(List<Frame> list) {
                }

                @Override
                public void onLoggingImpression(int i) {
                    Log.dp(String.format("曝光成功：%s", platform.getId()));
                    onAdShowSafety();
                    AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_EXPOSURE, FeedAdLoader.this.posId));
                }

                @Override
                public void onAdClick(Campaign campaign) {
                    SingleFeedAd ad = null;
                    for (SingleFeedAd item : ads) {
                        if (item.getAd() == campaign) {
                            ad = item;
                            break;
                        }
                    }
                    getAdListener().onAdClick(ad);
                    AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_CLICK, FeedAdLoader.this.posId));
                }
            });
            ad.load();
        }
    }

    /**
     * Expects baseAd.getAd() to be a List<SingleFeedAd> and casts it unchecked; each item's
     * getAd() is then cast to the platform's SDK type.
     */
    @Override
    protected void show(BaseAd baseAd) {
        AdConfig config = baseAd.getConfig();
        AdPlatformEnum platform = config.getPlatform();
        config.getPosId();
        List<SingleFeedAd> list = (List<SingleFeedAd>) baseAd.getAd();
        // CSJ interaction and dislike listeners are attached per ad at show time, each closing
        // over its own wrapper so that callbacks report the right item.
        if (platform == AdPlatformEnum.PLATFORM_CSJ) {
            for (SingleFeedAd item : list) {
                TTNativeExpressAd ad = (TTNativeExpressAd) item.getAd();
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        getAdListener().onAdClick(item);
                        // Inside show, posId is the loader's field, the same value that load
                        // reports with.
                        AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_CLICK, posId));
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        onAdShowSafety();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        Log.dp(String.format("曝光成功：%s", platform.getId()));
                        AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_EXPOSURE, posId));
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        Log.e(GsonUtils.gsonString(AdError.build(platform, adType, code, message)));
                        onAdShowErrorSafety(AdError.build(platform, adType, code, message), platform, false);
                    }
                });
                // The dislike dialog is tied to the activity this loader was built with.
                ad.setDislikeCallback(context, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {
                        getAdListener().onDislikeShow();
                    }

                    @Override
                    public void onCancel() {
                        getAdListener().onDislikeDismiss();
                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        getAdListener().onDislikeSelected(item, value);
                    }
                });
            }
            // onAdReadyShow is called once for the whole list, after every item has its listeners.
            getAdListener().onAdReadyShow(list);
        } else if (platform == AdPlatformEnum.PLATFORM_YLH) {
            // YLH callbacks were already set in load, so the list is handed over directly.
            getAdListener().onAdReadyShow(list);
        } else if (platform == AdPlatformEnum.PLATFORM_KS) {
            for (SingleFeedAd item : list) {
                KsFeedAd ad = (KsFeedAd) item.getAd();
                // Sound is on exactly when autoPlayMuted is false, and video starts automatically
                // even on mobile data.
                KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig.Builder()
                        .videoSoundEnable(!autoPlayMuted)
                        .dataFlowAutoStart(true)
                        .build();
                ad.setVideoPlayConfig(videoPlayConfig);
                ad.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        getAdListener().onAdClick(item);
                        AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_CLICK, posId));
                    }

                    @Override
                    public void onAdShow() {
                        Log.dp(String.format("曝光成功：%s", platform.getId()));
                        onAdShowSafety();
                        AdRepository.reportAdPlaceCall(AdEventBuilder.build(config, AdEventSign.AD_EXPOSURE, posId));
                    }

                    @Override
                    public void onDislikeClicked() {
                        getAdListener().onDislikeShow();
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {

                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {

                    }
                });
            }
            getAdListener().onAdReadyShow(list);
        } else if (platform == AdPlatformEnum.PLATFORM_MINTEGRAL) {
            // Mintegral callbacks were attached to the handler in load, so nothing more is wired
            // here.
            getAdListener().onAdReadyShow(list);
        }
    }

    /**
     * This affects KS ads at their next show, but YLH ads only for loads started after the change.
     */
    public void setAutoPlayMuted(boolean autoPlayMuted) {
        this.autoPlayMuted = autoPlayMuted;
    }

}
