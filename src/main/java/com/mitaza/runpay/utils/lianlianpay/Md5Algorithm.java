/*
 * Lazy singleton that hex-encodes an MD5 digest; getInstance is synchronized, so concurrent first
 * calls still create just one instance.
 */
package com.mitaza.runpay.utils.lianlianpay;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要
 */
public class Md5Algorithm {

    private static Md5Algorithm instance;

    public static synchronized Md5Algorithm getInstance() {
        if (instance == null) {
            instance = new Md5Algorithm();
        }
        return instance;
    }

    private Md5Algorithm() {
    }

    /**
     * str 按 UTF-8 编码后的 MD5，32 位小写十六进制
     */
    public String getMD5Str(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff gives 0 to 255, and %02x pads each byte to two digits, so byte
                // 10 becomes "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
