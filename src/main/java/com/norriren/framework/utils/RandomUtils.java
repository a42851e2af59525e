package com.norriren.framework.utils;

import java.util.concurrent.ThreadLocalRandom;

/**
 * Random numbers for ids and request keys.
 */
public final class RandomUtils {
    private RandomUtils() {
    }

    /** A random int from min (inclusive) to max (exclusive). */
    public static int nextInt(int min, int max) {
        return ThreadLocalRandom.current().nextInt(min, max);
    }
}
