package com.mitaza.runpay.entity;

/**
 * 安装包校验记录：enable 为 "1" 时 secretKey 必须等于安装包的 SHA1。
 */
public class VersionData {
    private String enable;
    private String secretKey;

    public String getEnable() {
        return enable;
    }

    public String getSecretKey() {
        return secretKey;
    }
}
