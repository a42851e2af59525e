package com.bytedance.lark.webview.container.impl.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Encrypts what web container logs carry so that only the user's own device can read it. */
public class CipherUtils {
    /** A 32-character secret derived from the login device and the user. */
    public static String deriveSecret(String loginDeviceId, String userId) {
        return hex(sha256((loginDeviceId + ":" + userId).getBytes(StandardCharsets.UTF_8))).substring(0, 32);
    }

    /** AES-CBC of content with the key, the IV taken from salt; Base64, or "" on failure. */
    public static String encrypt(String content, String salt, byte[] key) {
        try {
            byte[] iv = new byte[16];
            System.arraycopy(sha256(salt.getBytes(StandardCharsets.UTF_8)), 0, iv, 0, 16);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, 0, 32, "AES"), new IvParameterSpec(iv));
            return Base64.encodeToString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    private static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
