package com.norriren.framework.utils;

/** Checks on text. */
public final class TextCheckUtils {
    private TextCheckUtils() {
    }

    /** Whether the text is null or has no characters. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
