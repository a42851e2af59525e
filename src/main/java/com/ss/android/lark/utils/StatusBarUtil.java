/*
 * Reads the platform's own status bar dimension by its name.
 */
package com.ss.android.lark.utils;

import android.content.Context;

/**
 * The height of the system status bar.
 */
public final class StatusBarUtil {
    private StatusBarUtil() {
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // An id of 0 means no such resource exists, so the height is then 0.
        return id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
    }
}
