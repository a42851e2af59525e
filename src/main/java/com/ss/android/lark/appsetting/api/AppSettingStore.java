package com.ss.android.lark.appsetting.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.ss.android.lark.utils.LarkContext;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The settings fetched from the server, as raw strings by key. Each update is also saved, so a
 * later run can read it before its own fetch; a reader that passes allowPersisted = false sees only
 * the settings fetched in this run.
 */
public final class AppSettingStore {
    private static final String PREFS = "app_settings";
    private static final AppSettingStore INSTANCE = new AppSettingStore();

    private final Map<String, String> settings = new ConcurrentHashMap<>();

    private AppSettingStore() {
    }

    public static AppSettingStore getInstance() {
        return INSTANCE;
    }

    public void updateSettings(Map<String, String> values) {
        if (values == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs().edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            settings.put(entry.getKey(), entry.getValue());
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    /** The setting's value, or null when there is none. */
    public String getValue(String key, boolean allowPersisted) {
        String value = settings.get(key);
        if (value == null && allowPersisted) {
            value = prefs().getString(key, null);
        }
        return value;
    }

    public String getString(String key, boolean allowPersisted) {
        return getValue(key, allowPersisted);
    }

    public String getSetting(String key, boolean allowPersisted) {
        return getValue(key, allowPersisted);
    }

    public void clear() {
        settings.clear();
        prefs().edit().clear().apply();
    }

    private SharedPreferences prefs() {
        return LarkContext.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
