package com.norriren.framework.utils.collection;

import java.util.Map;
import java.util.Objects;

/** Map helpers. */
public final class MapUtils {
    private MapUtils() {
    }

    /** Whether the maps hold the same entries; null and empty count as equal. */
    public static boolean isEqual(Map<?, ?> a, Map<?, ?> b) {
        boolean aEmpty = a == null || a.isEmpty();
        boolean bEmpty = b == null || b.isEmpty();
        if (aEmpty || bEmpty) return aEmpty == bEmpty;
        return Objects.equals(a, b);
    }
}
