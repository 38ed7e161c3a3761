/* Stand-in for the GDT / Youlianghui (com.qq.e) ad SDK, an ad service not served here: only the members
   the ad SDK calls. Ads load after init, show a plain placeholder and call back on the main looper. */
package com.qq.e.comm.util;

public class AdError {
    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /** The error for a request made before init or without a position id, or null. */
    public static AdError refusal(String posId) {
        if (!com.qq.e.comm.managers.GDTAdSdk.isInitialized()) return new AdError(2003, "sdk not initialized");
        if (posId == null || posId.isEmpty()) return new AdError(4001, "empty position id");
        return null;
    }
}
