package com.bytedance.ee.util.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/** Unit conversions on the system's display metrics. */
public final class DimenUtils {
    private DimenUtils() {
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        return Math.round(dp * metrics().density);
    }

    public static int dp2px(int dp) {
        return dp2px((float) dp);
    }

    public static int dpToPx(int dp) {
        return dp2px((float) dp);
    }

    public static int pxToDp(int px) {
        return Math.round(px / metrics().density);
    }

    public static int spToPx(int sp) {
        return Math.round(sp * metrics().scaledDensity);
    }

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getFullScreenHeight() {
        return metrics().heightPixels;
    }
}
