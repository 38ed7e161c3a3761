/* Stand-in for the CSJ (Pangle, com.bytedance.sdk.openadsdk) ad SDK, an ad service not served here: only
   the members the ad SDK calls. Ads load after init, show a plain placeholder and call back on the main looper. */
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD,
    PRELOAD
}
