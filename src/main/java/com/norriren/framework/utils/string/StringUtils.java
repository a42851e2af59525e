package com.norriren.framework.utils.string;

import java.util.Objects;

/** Null-safe comparison. */
public final class StringUtils {
    private StringUtils() {
    }

    /** Whether a and b are equal, both null counting as equal. */
    public static boolean isEqual(String a, String b) {
        return Objects.equals(a, b);
    }
}
