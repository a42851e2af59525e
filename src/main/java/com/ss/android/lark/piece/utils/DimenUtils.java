package com.ss.android.lark.piece.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Dimension and string helpers for pieces.
 */
public class DimenUtils {
    /** Pixels for the dp value at the screen's density. */
    public static int dp2px(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dp2px(float dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dpToPx(float dp, Context context) {
        return dp2px(dp, context);
    }

    public static String getString(int resId, Context context) {
        return context.getString(resId);
    }
}
