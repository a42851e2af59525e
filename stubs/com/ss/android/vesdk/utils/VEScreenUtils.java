package com.ss.android.vesdk.utils;

import android.content.Context;

/**
 * Stand-in for the screen helper of the maker's video editing SDK: the screen width in pixels.
 */
public final class VEScreenUtils {
    private VEScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
