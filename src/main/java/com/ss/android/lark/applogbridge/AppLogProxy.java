package com.ss.android.lark.applogbridge;

import android.content.Context;

import java.util.Map;

/**
 * The app's bridge to the app-log (analytics) SDK, as passport uses it: whether the device id
 * has been migrated into the app-log store (a flag in the "applog_bridge" preferences), and the
 * SDK's ids. The app-log SDK isn't in the build: it has no ids to add.
 */
public final class AppLogProxy {
    private static final String PREFS = "applog_bridge";
    private static final String KEY_MIGRATED = "did_migrated";

    private AppLogProxy() {
    }

    public static boolean isMigrate(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_MIGRATED, false);
    }

    /** Records that the device id was migrated. */
    public static void setMigrate(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_MIGRATED, true).apply();
    }

    /** Adds the SDK's ids (device id, install id, ...) to ssidGroup. */
    public static void getSsidGroup(Map<String, String> ssidGroup) {
    }
}
