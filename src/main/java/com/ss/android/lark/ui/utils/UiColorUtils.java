package com.ss.android.lark.ui.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.ss.android.lark.utils.UIHelper;

/**
 * Colours and strings of the UI: from a given context, or from the app's.
 */
public class UiColorUtils {
    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static String getString(int resId) {
        return UIHelper.getString(resId);
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    public static String getContextString(Context context, int resId) {
        return context.getString(resId);
    }

    /** The string with its {{key}} placeholder filled with the value. */
    public static String mustacheFormat(int resId, String key, String value) {
        return UIHelper.mustacheFormat(resId, key, value);
    }
}
