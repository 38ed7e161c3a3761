/*
 * Checks that getMD5Str returns the MD5 digest as 32 lowercase hex digits, using the known digests
 * of "", "abc" and "123456".
 */
package com.mitaza.runpay.utils.lianlianpay;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Pay passwords go to the server as MD5 hex.
 */
public class Md5AlgorithmTest {

    @Test
    public void lowerCaseHexDigest() {
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", Md5Algorithm.getInstance().getMD5Str(""));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Algorithm.getInstance().getMD5Str("abc"));
        assertEquals("e10adc3949ba59abbe56e057f20f883e", Md5Algorithm.getInstance().getMD5Str("123456"));
    }
}
