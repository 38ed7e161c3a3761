/*
 * Streams a file through SHA-256 and returns the digest as 64 hex characters, or an empty string
 * when reading fails.
 */
package com.torsatra.liveness.utils.hash;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import com.torsatra.liveness.utils.Logger;

/**
 * 文件摘要：SHA-256，大写十六进制
 */
public class HashUtils {

    public static String hash(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // The file is read in 8 KB chunks, so large files are never held in memory at once.
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                digest.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // %02X on a byte always gives two digits: the byte -1 prints as "FF".
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            Logger.debug("hash " + path + " : " + e);
            // An empty string is the only failure signal; callers must check for it.
            return "";
        }
    }
}
