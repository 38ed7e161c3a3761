/*
 * Settings for AdMergeSDK.init, created only through Builder; the private constructor copies the
 * builder's fields once.
 */
package com.ralbevel.ad.sdk.application;

import com.ralbevel.ad.sdk.enums.AdType;

import java.util.Set;

public class AdMergeSDKConfig {

    // APPID
    private long appId;

    // 是否是测试环境
    private boolean isTest;

    // 是否是调试模式
    private boolean isDebug;

    // 二次请求广告的广告类型
    private Set<AdType> tryAgainAdTypes;

    /**
     * tryAgainAdTypes keeps the same Set reference the builder was given, so later changes to that
     * set show through here.
     */
    private AdMergeSDKConfig(Builder builder) {
        appId = builder.appId;
        isTest = builder.isTest;
        isDebug = builder.isDebug;
        tryAgainAdTypes = builder.tryAgainAdTypes;
    }

    public long getAppId() {
        return appId;
    }

    public boolean isTest() {
        return isTest;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public Set<AdType> getTryAgainAdTypes() {
        return tryAgainAdTypes;
    }

    public static class Builder {
        private long appId;
        /**
         * Both flags default to true, and AdMergeSDK.init throws for a test config, so
         * setTest(false) must be called before that config is passed to init.
         */
        private boolean isTest = true;
        private boolean isDebug = true;
        private Set<AdType> tryAgainAdTypes = null;

        public Builder setAppId(long appId) {
            this.appId = appId;
            return this;
        }

        public Builder setTest(boolean isTest) {
            this.isTest = isTest;
            return this;
        }

        public Builder setDebug(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        public Builder setTryAgainAdTypes(Set<AdType> tryAgainAdTypes) {
            this.tryAgainAdTypes = tryAgainAdTypes;
            return this;
        }

        public AdMergeSDKConfig build() {
            // An appId left at its default of 0 is rejected; any other value, including a negative
            // one, is accepted.
            if (0 == appId) {
                throw new RuntimeException("appId错误");
            } else {
                return new AdMergeSDKConfig(this);
            }
        }
    }
}
