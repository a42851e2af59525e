package com.ss.android.lark.openplatform.packagemanager.metapkg.meta.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps app metas on the device, one entry per identifier: the meta JSON, its version and the
 * time (ms) until which it holds. Preview metas (of apps under test) are kept apart.
 */
public final class AppMetaDao {
    private static final String PREFS = "openplatform_app_meta";
    private static final String PREVIEW_PREFIX = "preview:";

    private AppMetaDao() {
    }

    public static void saveMeta(Context context, String uniqueId, String version, String json, long expireTime,
            boolean preview) {
        JSONObject entry = new JSONObject();
        try {
            entry.put("json", json);
            entry.put("version", version);
            entry.put("expire_time", expireTime);
        } catch (JSONException e) {
            return;
        }
        prefs(context).edit().putString(key(uniqueId, preview), entry.toString()).apply();
    }

    /** The kept meta JSON, or null. */
    public static String getMeta(Context context, String uniqueId, boolean preview) {
        JSONObject entry = entry(context, uniqueId, preview);
        return entry == null ? null : entry.optString("json", null);
    }

    /** Until when the kept meta holds (ms), or 0 when none is kept. */
    public static long getExpireTime(Context context, String uniqueId, boolean preview) {
        JSONObject entry = entry(context, uniqueId, preview);
        return entry == null ? 0 : entry.optLong("expire_time");
    }

    /** Forgets the kept meta when it is of the given version. */
    public static void removeMeta(Context context, String uniqueId, String version, boolean preview) {
        JSONObject entry = entry(context, uniqueId, preview);
        if (entry != null && TextUtils.equals(entry.optString("version"), version)) {
            prefs(context).edit().remove(key(uniqueId, preview)).apply();
        }
    }

    private static JSONObject entry(Context context, String uniqueId, boolean preview) {
        String saved = prefs(context).getString(key(uniqueId, preview), null);
        if (saved == null) {
            return null;
        }
        try {
            return new JSONObject(saved);
        } catch (JSONException e) {
            return null;
        }
    }

    private static String key(String uniqueId, boolean preview) {
        return preview ? PREVIEW_PREFIX + uniqueId : uniqueId;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
