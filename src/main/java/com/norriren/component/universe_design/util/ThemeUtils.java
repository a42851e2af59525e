package com.norriren.component.universe_design.util;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Tells whether the app shows its dark theme, from the night bit of the current configuration.
 */
public class ThemeUtils {
    public static boolean isDarkMode(Context context) {
        if (context == null) {
            return false;
        }
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isNightMode(Context context) {
        return isDarkMode(context);
    }

    public static boolean isDarkTheme(Context context) {
        return isDarkMode(context);
    }

    public static boolean isDark(Context context) {
        return isDarkMode(context);
    }

    /** The alert dialog theme that fits the current mode. */
    public static int getDialogTheme(Context context) {
        return isDarkMode(context)
                ? androidx.appcompat.R.style.Theme_AppCompat_Dialog_Alert
                : androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert;
    }
}
