/*
 * Holds the SDK's fixed constants as interface fields. CURSOR_RESET is the -1 that AdCursorStore
 * returns for a cursor that was never set and writes back on every reset.
 */
package com.ralbevel.ad.sdk.constant;

public interface SdkConfig2 {
    int STATUS_OK = 1;
    int DEFAULT_PAGE_SIZE = 15;
    int MAX_POOL_SIZE = 99;
    int RETRY_TIMES = 3;
    int NO_ERROR = 0;
    int CURSOR_RESET = -1;

    /**
     * The version name and code are separate constants, so changing one leaves the other as it
     * was.
     */
    String SDK_VERSION_NAME = "1.0.9";
    int SDK_VERSION_CODE = 9;

    String APP_VERSION_NAME = "1.0.0";

    boolean DEBUG_MODE = false;
    /**
     * Always equals DEBUG_MODE. These are compile-time constants inlined into callers, so changes
     * need dependents recompiled.
     */
    boolean LOG_ENABLED = DEBUG_MODE;

    int SCREEN_HEIGHT = 1920;

    int FEED_IMAGE_HEIGHT = 300;
    int FEED_IMAGE_WIDTH = 450;

    String USER_ID_KEY = "thirdUserId";
    String EXTRA_DATA_KEY = "extraData";

    float SCALE_RATIO = 6.4f;
    float SCREEN_WIDTH = 1080.0f;

    int REQUEST_TIMEOUT_MS = 1000;
}
