/*
 * Every helper here resolves against LarkContext.getApplication(), so it works without an activity
 * and follows the application's configuration, not an activity's. mustacheFormat loads a string
 * resource and replaces each given {{key}} with its value, using empty text for a null value. It
 * then fills {{APP_DISPLAY_NAME}} with the app label if the caller gave no value for it.
 */
package com.ss.android.lark.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Resources of the app's context, and string templates whose {{name}} placeholders are filled
 * from the given values ("mustache" format). {{APP_DISPLAY_NAME}} is the app's name unless a value
 * for it is given.
 */
public class UIHelper {
    private static final String APP_DISPLAY_NAME = "APP_DISPLAY_NAME";

    public static Context getContext() {
        return LarkContext.getApplication();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static String getQuantityString(int resId, int quantity) {
        return getResources().getQuantityString(resId, quantity);
    }

    public static int getColor(int resId) {
        return getContext().getColor(resId);
    }

    public static int getDimens(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    public static Drawable getDrawable(int resId) {
        return getContext().getDrawable(resId);
    }

    public static View inflate(int layoutId, ViewGroup root) {
        return LayoutInflater.from(getContext()).inflate(layoutId, root);
    }

    /**
     * Rounds to the nearest pixel: at density 2.0, 1.5dp gives 3px and 0.3dp gives 1px (0.6 rounds
     * up).
     */
    public static int dp2px(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public static int dp2px(int dp) {
        return dp2px((float) dp);
    }

    /**
     * Unlike PadUtils.getWindowWidth, this is always the full display width, even when the window
     * is narrower.
     */
    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static String getAppName() {
        Context context = getContext();
        // loadLabel returns a CharSequence, and valueOf turns it into a plain String.
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    /**
     * With no values given, only {{APP_DISPLAY_NAME}} is filled in.
     */
    public static String mustacheFormat(int resId) {
        return mustacheFormat(resId, new HashMap<>());
    }

    public static String mustacheFormat(int resId, String key, String value) {
        Map<String, String> values = new HashMap<>();
        values.put(key, value);
        return mustacheFormat(resId, values);
    }

    public static String mustacheFormat(int resId, Map<String, String> values) {
        String text = getString(resId);
        for (Map.Entry<String, String> entry : values.entrySet()) {
            // Replacement is literal: "Hi {{name}}" with name mapped to null gives "Hi ". A
            // placeholder with no entry stays in the text.
            text = text.replace("{{" + entry.getKey() + "}}", entry.getValue() == null ? "" : entry.getValue());
        }
        // This checks the key, not the value, so passing APP_DISPLAY_NAME mapped to null blanks
        // the placeholder instead of inserting the app name.
        if (!values.containsKey(APP_DISPLAY_NAME)) {
            text = text.replace("{{" + APP_DISPLAY_NAME + "}}", getAppName());
        }
        return text;
    }
}
