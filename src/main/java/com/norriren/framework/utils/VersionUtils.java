package com.norriren.framework.utils;

import android.os.Build;

/** Checks of the Android version the app runs on. */
public final class VersionUtils {
    private VersionUtils() {
    }

    public static boolean isAtLeastM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
