package com.bytedance.common.utility.io;

import java.io.Closeable;
import java.io.IOException;

/** Stand-in for the maker's IO utilities: closing without throwing. */
public final class IOUtils {
    private IOUtils() {
    }

    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // closed as far as it could be
        }
    }
}
