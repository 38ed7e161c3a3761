/*
 * Platform label; "android" fills osType in every report.
 */
package com.ralbevel.ad.sdk.enums;

/**
 * 系统类型
 */
public enum OsType {
    Android("android");

    private final String name;

    OsType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
