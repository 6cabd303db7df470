/*
 * Computes MD5 digests of UTF-8 text as lowercase hex strings.
 */
package com.quavotor.quicksdk.utility;

import java.security.MessageDigest;

public final class DigestUtil {

    /**
     * MD5摘要
     * 
     * @param text
     *            原文，按UTF-8编码
     * @return 小写十六进制摘要
     */
    public static String digest(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(bytes.length * 2);
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xFF stops negative bytes from sign-extending, so byte -1 prints
                // "ff" and byte 5 prints "05"; the output is always 32 characters.
                hex.append(String.format("%02x", bytes[i] & 0xFF));
            }
            return hex.toString();
        } catch (Exception ex) {
            // Every failure, including a null text, surfaces as an unchecked RuntimeException.
            throw new RuntimeException(ex);
        }
    }
}
