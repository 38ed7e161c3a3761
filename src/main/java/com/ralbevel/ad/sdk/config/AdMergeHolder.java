/*
 * Routes per-platform switches and status queries to the static initialized flags of the five
 * platform initializers. Setting a flag to true makes that initializer's init skip its work on the
 * next call, and setting it to false lets init run again.
 */
package com.ralbevel.ad.sdk.config;

import com.ralbevel.ad.sdk.application.AdMergeSDKApp;
import com.ralbevel.ad.sdk.enums.AdPlatformEnum;
import com.ralbevel.ad.sdk.util.ToastUtils;

public class AdMergeHolder {

    public static void enablePlatform(AdPlatformEnum adPlatform, boolean $switch) {
        // adPlatform must not be null, because switching on a null enum throws
        // NullPointerException; any other platform, such as PLATFORM_DY, falls through to default
        // and only shows a toast.
        switch (adPlatform) {
            case PLATFORM_CSJ:
                CsjSdkInitializer.setInitialized($switch);
                break;
            case PLATFORM_YLH:
                GdtSdkInitializer.setInitialized($switch);
                break;
            case PLATFORM_KS:
                KsSdkInitializer.setInitialized($switch);
                break;
            case PLATFORM_SIGMOB:
                SigmobSdkInitializer.setInitialized($switch);
                break;
            case PLATFORM_MINTEGRAL:
                MintegralSdkInitializer.setInitialized($switch);
                break;
            default:
                ToastUtils.showToast(AdMergeSDKApp.getInstance(), String.format("未识别的平台：%s", null != adPlatform ? adPlatform.getId() : null));
        }
    }

    public static boolean isInitSuccess(AdPlatformEnum adPlatform) {
        // Compares by reference, so null or an unlisted platform simply returns false.
        if (adPlatform == AdPlatformEnum.PLATFORM_CSJ) {
            return CsjSdkInitializer.isInitialized();
        } else if (adPlatform == AdPlatformEnum.PLATFORM_YLH) {
            return GdtSdkInitializer.isInitialized();
        } else if (adPlatform == AdPlatformEnum.PLATFORM_KS) {
            return KsSdkInitializer.isInitialized();
        } else if (adPlatform == AdPlatformEnum.PLATFORM_SIGMOB) {
            return SigmobSdkInitializer.isInitialized();
        } else if (adPlatform == AdPlatformEnum.PLATFORM_MINTEGRAL) {
            return MintegralSdkInitializer.isInitialized();
        }
        return false;
    }
}
