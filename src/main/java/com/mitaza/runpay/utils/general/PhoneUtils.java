/*
 * Holds two unrelated helpers: looking up the current process name through ActivityManager, and
 * opening PictureSelector for multi-image selection. The two picker variants share the same
 * selection and compression settings and differ only in the WeChat-style look. Both deliver their
 * results to the listener under PictureConfig.CHOOSE_REQUEST.
 */
package com.mitaza.runpay.utils.general;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.mitaza.runpay.utils.picture.engine.GlideEngine;

/**
 * 手机相关工具类：进程名、相册选图
 */
public class PhoneUtils {

    /**
     * 当前进程名，找不到时返回 null
     */
    public static String getProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans the running processes for the entry whose pid equals this process's pid.
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    /**
     * 从相册多选最多 maxNum 张图片（微信样式），压缩后回调，结果取 getCompressPath()
     */
    public static void initPictureSelector(Activity activity, int maxNum, OnResultCallbackListener<LocalMedia> listener) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .isWeChatStyle(true)
                .imageSpanCount(3)//每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(maxNum)
                .compress(true)
                .compressQuality(30)
                .minimumCompressSize(300)
                .synOrAsy(true)//同步true或异步false 压缩
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST, listener);
    }

    /**
     * 同 initPictureSelector，但使用选择器的默认样式
     */
    public static void initPictureSelector2(Activity activity, int maxNum, OnResultCallbackListener<LocalMedia> listener) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(3)
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(maxNum)
                .compress(true)
                .compressQuality(30)
                .minimumCompressSize(300)
                .synOrAsy(true)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST, listener);
    }
}
