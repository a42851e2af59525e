package com.bytedance.common.utility;

/**
 * Stand-in for the string helpers of the maker's common utility library (not served by any
 * registry): only the member this build calls.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** Whether the text is null or has no characters. */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
