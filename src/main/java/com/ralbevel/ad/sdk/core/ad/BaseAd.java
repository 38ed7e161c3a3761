/*
 * Pairs a loaded platform ad object, kept untyped, with its AdConfig and, in debug mode, a load
 * timestamp; the subclasses add no behaviour and only mark the ad kind.
 */
package com.ralbevel.ad.sdk.core.ad;

import com.ralbevel.ad.sdk.application.AdMergeSDKApp;
import com.ralbevel.ad.sdk.model.config.AdConfig;
import com.ralbevel.ad.sdk.method.BaseMethod;
import com.ralbevel.ad.sdk.util.GsonUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class BaseAd {
    private Object ad;
    private AdConfig config;

    /**
     * 加载广告的时间
     */
    private String time;

    public BaseAd(Object ad, AdConfig config) {
        // The time is recorded only when AdMergeSDKApp.isDebug() is true, so otherwise it stays
        // null.
        if(AdMergeSDKApp.isDebug()){
            this.time = BaseMethod.getCurrentTime();
        }
        this.ad = ad;
        this.config = config;
    }

    public Object getAd() {
        return ad;
    }

    public void setAd(Object ad) {
        this.ad = ad;
    }

    public AdConfig getConfig() {
        return config;
    }

    public void setConfig(AdConfig config) {
        this.config = config;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Reads through the config, so an ad built with a null config throws NullPointerException
     * here.
     */
    public int getScore(){
        return getConfig().getScore();
    }

    @Override
    public String toString() {
        // The raw ad object is not serialized but replaced by "ad-" plus the time; LinkedHashMap
        // keeps the ad, config, time order in the JSON.
        Map<String, Object> paramMap = new LinkedHashMap<>();
        paramMap.put("ad", "ad-" + getTime());
        paramMap.put("config", getConfig());
        paramMap.put("time", getTime());
        return GsonUtils.gsonString(paramMap);
    }
}
