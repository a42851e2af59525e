/*
 * Keeps the mail module's small values in one private preferences file, reached through a single
 * instance made on first use. Writes go through apply, so they return at once and reach disk
 * later, while reads through the same instance see them straight away.
 */
package com.ss.android.lark.mail.impl.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ss.android.lark.utils.LarkContext;

/**
 * The mail module's small stored values, in the app's preferences.
 */
public final class MailPreferences {
    private static volatile MailPreferences instance;

    private final SharedPreferences preferences;

    private MailPreferences(Context context) {
        preferences = context.getSharedPreferences("mail_preferences", Context.MODE_PRIVATE);
    }

    public static MailPreferences getInstance() {
        return getInstance(LarkContext.getApplication());
    }

    public static MailPreferences getInstance(Context context) {
        // Double-checked: the volatile field lets later calls skip the lock, and the inner check
        // stops two threads that both saw null from each making an instance. The passed context is
        // used only then, and only as its application context.
        if (instance == null) {
            synchronized (MailPreferences.class) {
                if (instance == null) {
                    instance = new MailPreferences(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
