/*
 * Wraps one feed ad from one of several ad platforms and produces its view and render step by
 * switching on the platform enum. The untyped ad is cast to that platform's own type
 * (TTNativeExpressAd, NativeExpressADView, KsFeedAd or Mintegral Campaign), so platform and ad
 * must match or a ClassCastException follows. The lazily created extra map holds platform helpers:
 * a cached MBMediaView for Mintegral and, under KEY_HANDLER, an MBNativeHandler that callers must
 * store before render for Mintegral registration to happen.
 */
package com.ralbevel.ad.sdk.core.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsFeedAd;
import com.mbridge.msdk.nativex.view.MBMediaView;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBNativeHandler;
import com.ralbevel.ad.sdk.enums.AdPlatformEnum;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.HashMap;
import java.util.Map;

public class SingleFeedAd {
    /**
     * Public because callers store the MBNativeHandler under this key, and render reads it back.
     */
    public static final String KEY_HANDLER = "KEY_HANDLER";
    private static final String KEY_FEED_VIEW = "KEY_FEED_VIEW";

    private Object ad;
    private AdPlatformEnum platform;
    private Map<String, Object> extra;

    public SingleFeedAd(Object ad, AdPlatformEnum platform) {
        this.ad = ad;
        this.platform = platform;
    }

    public SingleFeedAd(Object ad, AdPlatformEnum platform, Map<String, Object> extra) {
        this.ad = ad;
        this.platform = platform;
        this.extra = extra;
    }

    public Object getAd() {
        return ad;
    }

    public void setAd(Object ad) {
        this.ad = ad;
    }

    public AdPlatformEnum getPlatform() {
        return platform;
    }

    public void setPlatform(AdPlatformEnum platform) {
        this.platform = platform;
    }

    public Map<String, Object> getExtra() {
        // Creates the map on first access so callers can put entries without a null check; after
        // setExtra(null) the next call makes a fresh one.
        return extra == null ? (extra = new HashMap<>()) : extra;
    }

    public void setExtra(Map<String, Object> extra) {
        this.extra = extra;
    }

    /**
     * Returns null for PLATFORM_SIGMOB, for any platform not listed, and whenever ad is null;
     * casting a null YLH ad also gives null.
     */
    public View getAdView(Context context){
        View adView = null;
        if(platform == AdPlatformEnum.PLATFORM_CSJ){
            adView = ad != null ? ((TTNativeExpressAd) ad).getExpressAdView() : null;
        } else if (platform == AdPlatformEnum.PLATFORM_YLH) {
            adView = (NativeExpressADView) ad;
        } else if (platform == AdPlatformEnum.PLATFORM_KS){
            adView = ad != null ? ((KsFeedAd)ad).getFeedView(context) : null;
        } else if (platform == AdPlatformEnum.PLATFORM_SIGMOB){
        } else if (platform == AdPlatformEnum.PLATFORM_MINTEGRAL){
            adView = ad != null ? getMBFeedView(context) : null;
        }
        return adView;
    }

    /**
     * Keeps one MBMediaView in extra, so repeated getAdView calls return the same view and only
     * rebind the current Campaign.
     */
    private MBMediaView getMBFeedView(Context context) {
        MBMediaView mbFeedView = (MBMediaView) getExtra().get(KEY_FEED_VIEW);
        if(mbFeedView == null){
            mbFeedView = new MBMediaView(context);
            mbFeedView.setProgressVisibility(true);
            mbFeedView.setSoundIndicatorVisibility(true);
            mbFeedView.setVideoSoundOnOff(true);
            // This is setting when the MBMediaview display fullscreen, the background color.
            mbFeedView.setFullScreenViewBackgroundColor(0xffcd5c5c);
            mbFeedView.setFollowActivityOrientation(false);
            // extra cannot be null here because getExtra() above created it when needed.
            extra.put(KEY_FEED_VIEW, mbFeedView);
        }
        mbFeedView.setNativeAd((Campaign)ad);
        return mbFeedView;
    }

    /**
     * CSJ and YLH ads render themselves; Mintegral registers containerView with the stored
     * handler, and KS and Sigmob do nothing, so containerView matters only for Mintegral.
     */
    public void render(ViewGroup containerView){
        if(platform == AdPlatformEnum.PLATFORM_CSJ){
            TTNativeExpressAd csjAd = (TTNativeExpressAd) getAd();
            if(csjAd != null) {
                csjAd.render();
            }
        }else if (platform == AdPlatformEnum.PLATFORM_YLH){
            NativeExpressADView ylhAd = (NativeExpressADView) getAd();
            if(ylhAd != null) {
                ylhAd.render();
            }
        }else if (platform == AdPlatformEnum.PLATFORM_KS){

        }else if (platform == AdPlatformEnum.PLATFORM_SIGMOB){

        }else if (platform == AdPlatformEnum.PLATFORM_MINTEGRAL){
            Campaign mbAd = (Campaign) ad;
            if(mbAd != null) {
                MBNativeHandler mbNativeHandler = (MBNativeHandler) getExtra().get(KEY_HANDLER);
                if(mbNativeHandler != null) {
                    mbNativeHandler.registerView(containerView, mbAd);
                }
            }
        }
    }
}
