package com.ss.android.lark.featuregating.service.util;

/**
 * Masks a user id (or a key that starts with one) for the log: only its first and last two
 * characters stay.
 */
public final class UidMasker {
    private UidMasker() {
    }

    public static String mask(String uid) {
        if (uid == null || uid.length() <= 4) {
            return "****";
        }
        return uid.substring(0, 2) + "****" + uid.substring(uid.length() - 2);
    }
}
