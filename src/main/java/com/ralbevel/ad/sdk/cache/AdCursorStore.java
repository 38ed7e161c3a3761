/*
 * Reads and writes integer ad cursors in SPUtils storage under string keys, with the AdMergeSDKApp
 * instance as context. SdkConfig2.CURSOR_RESET is both the default for a key never written and the
 * value written on reset.
 */
package com.ralbevel.ad.sdk.cache;

import com.ralbevel.ad.sdk.application.AdMergeSDKApp;
import com.ralbevel.ad.sdk.constant.SdkConfig2;
import com.ralbevel.ad.sdk.enums.AdType;
import com.ralbevel.ad.sdk.util.SPUtils;

public class AdCursorStore {
    private static AdCursorStore instance;

    private AdCursorStore() {}

    public static AdCursorStore getInstance() {
        if (instance == null) {
            instance = new AdCursorStore();
        }
        return instance;
    }

    public int getCursor(String cursorKey) {
        // The stored value is cast to int, so the key must hold an int; a key never written yields
        // CURSOR_RESET.
        return (int) SPUtils.get(AdMergeSDKApp.getInstance(), cursorKey, SdkConfig2.CURSOR_RESET);
    }

    public void setCursor(String cursorKey, int value) {
        SPUtils.put(AdMergeSDKApp.getInstance(), cursorKey, value);
    }

    public void resetCursor(String cursorKey) {
        SPUtils.put(AdMergeSDKApp.getInstance(), cursorKey, SdkConfig2.CURSOR_RESET);
    }

    public void resetAllCursors() {
        // Only these six keys are reset; cursors saved under any other key through setCursor keep
        // their values.
        String[] keys = new String[]{ "key_splash_cursor", "key_interstitial_cursor",
                "key_reward_cursor", "key_full_screen_cursor",
                "key_banner_cursor", "key_feed_cursor"};
        for (String key : keys) {
            SPUtils.put(AdMergeSDKApp.getInstance(), key, SdkConfig2.CURSOR_RESET);
        }
    }

    public void clearCursor(AdType adType, String posId) {}
}
