package com.bytedance.ee.bear.appsetting;

import com.google.gson.Gson;
import com.ss.android.lark.appsetting.api.AppSettingStore;
import com.ss.android.lark.log.Log;

/**
 * The documents' view of the app settings: feature gates and configs by key, read from the
 * settings that the app has fetched (a gate is on when its value is "true").
 */
public final class AppSettings {
    private static final String TAG = "AppSettings";
    private static final AppSettings INSTANCE = new AppSettings();

    private AppSettings() {
    }

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    public boolean getBooleanValue(String key, boolean defaultValue) {
        String value = AppSettingStore.getInstance().getValue(key, true);
        return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
    }

    public boolean getBooleanValue(String key) {
        return getBooleanValue(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return getBooleanValue(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return getBooleanValue(key, false);
    }

    public boolean isEnabled(String key) {
        return getBooleanValue(key, false);
    }

    public boolean isFeatureEnabled(String key) {
        return getBooleanValue(key, false);
    }

    public boolean getFeatureGating(String key) {
        return getBooleanValue(key, false);
    }

    /** The config under key, parsed from its JSON into configClass; defaultValue when absent or unreadable. */
    public <T> T getConfig(String key, Class<T> configClass, T defaultValue) {
        String value = AppSettingStore.getInstance().getValue(key, true);
        if (value == null) {
            return defaultValue;
        }
        try {
            T config = new Gson().fromJson(value, configClass);
            return config == null ? defaultValue : config;
        } catch (RuntimeException e) {
            Log.e(TAG, "bad config " + key, e);
            return defaultValue;
        }
    }
}
