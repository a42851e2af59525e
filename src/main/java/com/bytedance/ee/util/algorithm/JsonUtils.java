package com.bytedance.ee.util.algorithm;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** JSON output and the ways document tokens are shown in logs and statistics. */
public final class JsonUtils {
    private static final Gson GSON = new Gson();
    private static final int SHOWN = 4;

    private JsonUtils() {
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    /** The first few characters of a token followed by stars, so logs don't hold whole tokens. */
    public static String mask(String token) {
        if (token == null || token.isEmpty()) {
            return token;
        }
        if (token.length() <= SHOWN) {
            return "***";
        }
        return token.substring(0, SHOWN) + "***";
    }

    public static String maskToken(String token) {
        return mask(token);
    }

    /** The first few characters of a token, enough to tell tokens apart in a log. */
    public static String shortToken(String token) {
        if (token == null || token.length() <= SHOWN) {
            return token;
        }
        return token.substring(0, SHOWN);
    }

    /** The token as statistics carry it: a one-way hash, so it can be matched but not read. */
    public static String handleEncription(String token) {
        if (token == null || token.isEmpty()) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(token.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    public static String encodeToken(String token) {
        return handleEncription(token);
    }
}
