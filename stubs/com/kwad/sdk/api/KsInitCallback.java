/* Stand-in for the Kuaishou (com.kwad.sdk) ad SDK, an ad service not served here: only the members the ad
   SDK calls. Ads load after init, show a plain placeholder and call back on the main looper. */
package com.kwad.sdk.api;

public interface KsInitCallback {
    void onSuccess();

    void onFail(int code, String msg);
}
