/* Stand-in for the GDT / Youlianghui (com.qq.e) ad SDK, an ad service not served here: only the members
   the ad SDK calls. Ads load after init, show a plain placeholder and call back on the main looper. */
package com.qq.e.ads.cfg;

public class VideoOption {
    public static final class AutoPlayPolicy {
        public static final int ALWAYS = 1;
    }

    public static class Builder {
        private final VideoOption option = new VideoOption();

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        public VideoOption build() {
            return option;
        }
    }
}
