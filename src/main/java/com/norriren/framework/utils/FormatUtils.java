package com.norriren.framework.utils;

/** Text formatting helpers. */
public final class FormatUtils {
    private FormatUtils() {
    }

    /** A link as it is shown: without its http or https scheme; empty for null. */
    public static String format(String link) {
        if (link == null) {
            return "";
        }
        return link.replaceFirst("^https?://", "");
    }
}
