/*
 * Turns bytes into their SHA-1 or MD5 digest, written as lower-case hex. Both public methods share
 * one private routine that looks up the algorithm by name and fails with an unchecked exception if
 * the platform lacks it.
 */
package com.norriren.framework.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Hashes bytes to lower-case hex digests. */
public final class HashUtils {
    private HashUtils() {
    }

    public static String sha1(byte[] bytes) {
        return digest("SHA-1", bytes);
    }

    public static String md5(byte[] bytes) {
        return digest("MD5", bytes);
    }

    private static String digest(String algorithm, byte[] bytes) {
        try {
            byte[] hash = MessageDigest.getInstance(algorithm).digest(bytes);
            StringBuilder sb = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // Each byte becomes two hex digits, high nibble first. The 0xF masks undo sign
                // extension, so the byte -1 (0xFF) gives "ff" and 0x0A gives "0a".
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(algorithm + " is missing", e);
        }
    }
}
