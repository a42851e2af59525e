package com.bytedance.ee.lark.infra.foundation.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ss.android.lark.utils.LarkContext;

/** Keeps open-platform setting values on the device, by key. */
public final class SettingsStorage {
    private static final String PREFS = "openplatform_settings";

    private SettingsStorage() {
    }

    /** The kept value of key, or defaultValue when none is kept. */
    public static String load(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static void save(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    private static SharedPreferences prefs() {
        return LarkContext.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
