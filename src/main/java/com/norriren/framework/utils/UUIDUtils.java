/*
 * Gives a fresh random identifier straight from Java's UUID generator.
 */
package com.norriren.framework.utils;

import java.util.UUID;

/**
 * Random identifiers.
 */
public class UUIDUtils {
    public static UUID randomUUID() {
        return UUID.randomUUID();
    }
}
