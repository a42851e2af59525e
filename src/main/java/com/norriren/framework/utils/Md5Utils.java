package com.norriren.framework.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** MD5 digests. */
public class Md5Utils {
    /** The MD5 of the text's UTF-8 bytes, as 32 lower-case hex digits; "" for null. */
    public static String md5Hex(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
