package com.norriren.framework.utils;

/** Hides what a log line must not show: URLs' queries and long digit runs. */
public final class SensitiveUtils {
    private SensitiveUtils() {
    }

    public static String desensitize(String text) {
        return LogMaskUtils.mask(text);
    }
}
