package com.ss.android.lark.ui.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Dimension conversions.
 */
public class UiColorUtils {
    /** Pixels for the dp value at the screen's density. */
    public static int dp2px(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
