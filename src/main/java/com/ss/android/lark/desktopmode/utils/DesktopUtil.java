/*
 * Desktop mode is reported when the device declares the PC system feature or the current UI mode
 * type is desk. The no-argument form checks the application context.
 */
package com.ss.android.lark.desktopmode.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import com.ss.android.lark.utils.LarkContext;

/** Whether the app runs on a desktop-class device or in a desk dock. */
public class DesktopUtil {
    public static boolean isDesktopMode() {
        return isDesktopMode(LarkContext.getApplication());
    }

    public static boolean isDesktopMode(Context context) {
        // A null context counts as not desktop.
        if (context == null) {
            return false;
        }
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_PC)) {
            return true;
        }
        int uiMode = context.getResources().getConfiguration().uiMode;
        // The mask keeps only the type bits, so night-mode bits in uiMode do not affect the
        // result.
        return (uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_DESK;
    }
}
