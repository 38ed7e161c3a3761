/* Stand-in for the Kuaishou (com.kwad.sdk) ad SDK, an ad service not served here: only the members the ad
   SDK calls. Ads load after init, show a plain placeholder and call back on the main looper. */
package com.kwad.sdk.api;

public class SdkConfig {
    String appId;
    KsInitCallback initCallback;

    public static class Builder {
        private final SdkConfig config = new SdkConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder nightThemeStyleAssetsFileName(String fileName) {
            return this;
        }

        public Builder showNotification(boolean show) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder setInitCallback(KsInitCallback callback) {
            config.initCallback = callback;
            return this;
        }

        public SdkConfig build() {
            return config;
        }
    }
}
