package com.bytedance.ee.bear.debug;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceScreen;

/**
 * Binds the preferences of one debug screen. Values the screens keep go to the debug storage; a
 * checkbox handed this object as its change listener stores its new state under its own key.
 */
public abstract class BaseDebugPreferences implements Preference.OnPreferenceChangeListener {
    protected final PreferenceScreen preferenceScreen;
    protected final Activity activity;
    protected final Context context;
    protected final DebugStorage debugStorage;
    /** The screens open only from the debug entry, so their preferences start enabled. */
    protected boolean enabled = true;

    public BaseDebugPreferences(PreferenceScreen preferenceScreen, Activity activity) {
        this.preferenceScreen = preferenceScreen;
        this.activity = activity;
        this.context = activity;
        this.debugStorage = new DebugStorage(activity);
    }

    public abstract void bindPreferences();

    /** True when the screen consumed the back press. */
    public boolean handleBackPressed() {
        return false;
    }

    public void release() {
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (newValue instanceof Boolean) {
            debugStorage.put(preference.getKey(), (Boolean) newValue);
        } else {
            debugStorage.put(preference.getKey(), String.valueOf(newValue));
        }
        return true;
    }

    /** The debug values, kept in the app's "docs_debug" preferences. */
    public static class DebugStorage {
        private final SharedPreferences preferences;

        public DebugStorage(Context context) {
            preferences = context.getApplicationContext().getSharedPreferences("docs_debug", Context.MODE_PRIVATE);
        }

        @SuppressWarnings("unchecked")
        public <T> T get(String key, T defaultValue) {
            Object value = preferences.getAll().get(key);
            return value != null && defaultValue != null && defaultValue.getClass().isInstance(value) ? (T) value : defaultValue;
        }

        public void put(String key, String value) {
            preferences.edit().putString(key, value).apply();
        }

        public void put(String key, boolean value) {
            preferences.edit().putBoolean(key, value).apply();
        }
    }
}
