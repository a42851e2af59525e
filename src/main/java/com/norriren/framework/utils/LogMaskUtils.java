package com.norriren.framework.utils;

/** Masks what a log line must not carry in full: URLs' queries and long digit runs. */
public final class LogMaskUtils {
    private LogMaskUtils() {
    }

    public static String mask(String text) {
        if (text == null) {
            return "null";
        }
        return text.replaceAll("\\?[^\\s,}]*", "?***").replaceAll("\\d{6,}", "******");
    }
}
