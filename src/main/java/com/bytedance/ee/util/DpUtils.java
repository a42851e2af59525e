package com.bytedance.ee.util;

import android.content.Context;
import android.content.res.Configuration;

/** Screen-class checks. */
public final class DpUtils {
    private DpUtils() {
    }

    /** Whether the device is a tablet: its smallest width is 600dp or more. */
    public static boolean isPad(Context context) {
        return context != null
                && context.getResources().getConfiguration().smallestScreenWidthDp >= 600
                && context.getResources().getConfiguration().smallestScreenWidthDp != Configuration.SMALLEST_SCREEN_WIDTH_DP_UNDEFINED;
    }
}
