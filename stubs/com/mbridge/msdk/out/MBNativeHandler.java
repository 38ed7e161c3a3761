/* Stand-in for the Mintegral (com.mbridge.msdk) ad SDK, an ad service not served here: only the members the
   ad SDK calls. Ads load after init, show a plain placeholder and call back on the main looper. */
package com.mbridge.msdk.out;

import android.content.Context;
import android.view.View;

import com.mbridge.msdk.MBridgeSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.AdPlaceholder;

public class MBNativeHandler {
    private final Map<String, Object> properties;
    private NativeListener.NativeAdListener listener;

    public static Map<String, Object> getNativeProperties(String placementId, String unitId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("unit_id", unitId);
        return properties;
    }

    public MBNativeHandler(Map<String, Object> properties, Context context) {
        this.properties = properties;
    }

    public void setAdListener(NativeListener.NativeAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        String refusal = MBridgeSDK.refusal((String) properties.get("unit_id"));
        Object num = properties.get("ad_num");
        int count = num instanceof Integer ? (Integer) num : 1;
        AdPlaceholder.post(() -> {
            if (refusal != null) {
                listener.onAdLoadError(refusal);
                return;
            }
            List<Campaign> campaigns = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                campaigns.add(new Campaign());
            }
            listener.onAdLoaded(campaigns, 2);
        });
    }

    /** Makes the view the campaign's: a tap on it is the ad's click, and it counts as seen. */
    public void registerView(View view, Campaign campaign) {
        view.setOnClickListener(v -> listener.onAdClick(campaign));
        AdPlaceholder.post(() -> listener.onLoggingImpression(1));
    }
}
