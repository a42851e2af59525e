package com.norriren.framework.utils;

import android.util.Base64;

/** Encodes bytes as text. */
public final class EncodeUtils {
    private EncodeUtils() {
    }

    /** The bytes in Base64, on one line. */
    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
