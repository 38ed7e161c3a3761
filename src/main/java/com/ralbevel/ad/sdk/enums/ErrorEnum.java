/*
 * Error codes whose first digit gives the stage: 1 for initialisation, 2 for remote configuration,
 * 3 for loading, 4 for showing. rsp turns a constant into an AdError tagged with a platform and an
 * ad type.
 */
package com.ralbevel.ad.sdk.enums;

import com.ralbevel.ad.sdk.core.rsp.AdError;

/**
 * 错误码
 */
public enum ErrorEnum {
    ERR_INIT_DY_SDK(10001, "聚合SDK初始化失败"),
    ERR_INIT_INVALID_ARG(10002, "初始化参数不合法"),
    ERR_INIT_THIRD_SDK(10003, "广告平台SDK初始化失败"),
    ERR_REMOTE_NO_POS_AD_CONFIGS(20001, "广告位未配置广告"),
    ERR_LOAD(30001, "广告加载异常"),
    ERR_LOAD_FAILD(30002, "广告加载失败"),
    ERR_NO_AD(30003, "暂无广告"),
    ERR_NOT_READY(30004, "广告未准备好"),
    ERR_RENDER(40001, "广告渲染失败"),
    ERR_SHOW(40002, "广告展示异常"),
    ERR_SHOW_FAILD(40003, "广告展示失败"),
    ERR_SHOW_SPLASH(40004, "开屏广告缺少容器"),
    ERR_SHOW_SPLASH_NEED_DELAY(40005, "聚合SDK未初始化完成，请稍后展示开屏广告"),
    ERR_VIDEO_PLAY(40006, "视频播放失败");

    private final int id;
    private final String name;

    ErrorEnum(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Copies this constant's code and message into the AdError along with the given platform and
     * ad type.
     */
    public AdError rsp(AdPlatformEnum platform, AdType adType) {
        return AdError.build(platform, adType, id, name);
    }
}
