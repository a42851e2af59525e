package com.bytedance.applog.encryptor;

import java.util.Arrays;

/**
 * Stand-in for the AppLog SDK's native payload encryptor. The native library and its scheme
 * can't be had, so the payload goes out as it is: the first length bytes, copied.
 */
public final class EncryptorUtil {
    private EncryptorUtil() {
    }

    public static byte[] a(byte[] data, int length) {
        return data == null ? null : Arrays.copyOf(data, Math.min(length, data.length));
    }
}
