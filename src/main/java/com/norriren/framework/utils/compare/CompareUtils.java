package com.norriren.framework.utils.compare;

import java.util.Objects;

/** Null-safe comparison. */
public final class CompareUtils {
    private CompareUtils() {
    }

    /** Whether a and b are equal, both null counting as equal. */
    public static boolean isEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
