package com.norriren.framework.utils;

import java.io.File;

/**
 * File path helpers.
 */
public final class KeyboardOverlay {
    private KeyboardOverlay() {
    }

    /** The last part of a path, or null for none. */
    public static String getFileName(String path) {
        return path == null ? null : new File(path).getName();
    }
}
