/*
 * Ad platforms, each with a short lowercase id and a display name. MediaWebVO has no case for
 * PLATFORM_DY, so asking it for that platform's account gives null.
 */
package com.ralbevel.ad.sdk.enums;

/**
 * 广告平台
 */
public enum AdPlatformEnum {
    PLATFORM_CSJ("csj", "穿山甲"),
    PLATFORM_YLH("ylh", "优量汇"),
    PLATFORM_KS("ks", "快手"),
    PLATFORM_SIGMOB("sigmob", "Sigmob"),
    PLATFORM_MINTEGRAL("mintegral", "Mintegral"),
    PLATFORM_DY("dy", "聚合");

    /**
     * Short id; the enum constant's name, not this id, is what appears in EventBuilder.getKey.
     */
    private final String id;
    private final String name;

    AdPlatformEnum(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
