/*
 * Banner aspect ratios. getRealHeight scales a pixel width by the ratio and rounds up. process
 * picks, in order, the caller's size, the slot's configured size, then the 600x90 ratio.
 */
package com.ralbevel.ad.sdk.enums;

/**
 * 横幅广告尺寸（宽高比），单位dp
 */
public enum AdSize {
    BANNER_600_90(600, 90),
    BANNER_640_100(640, 100);

    private final int width;
    private final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * 按比例换算给定宽度下的高度
     */
    public int getRealHeight(int realWidth) {
        // Float math, then ceiling: a width of 360 gives 54 for 600x90 and 57 for 640x100, since
        // 56.25 rounds up.
        return (int) Math.ceil(realWidth * (float) height / width);
    }

    /**
     * 调用方指定的尺寸优先，其次是广告位配置的尺寸，都没有时取默认尺寸
     */
    public static AdSize process(AdSize adSize, AdSize configSize) {
        if (adSize != null) {
            return adSize;
        }
        // With both arguments null the result is BANNER_600_90, never null.
        return configSize != null ? configSize : BANNER_600_90;
    }
}
