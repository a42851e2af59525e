/*
 * Wraps private SharedPreferences files: one named "feature_gating" and one per key, named
 * "feature_gating_" followed by the key. Each wrapper is cached in a concurrent map, so one name
 * always yields the same instance. Every call fetches the preferences from the application context
 * again. Writes use apply, so they return before the data reaches disk. Sets are copied both on
 * the way in and on the way out.
 */
package com.ss.android.lark.featuregatingimpl.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.ss.android.lark.utils.LarkContext;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Saved feature gating data: one store for data without a user, and one per key (a user id with a
 * suffix).
 */
public final class FeatureGatingStore {
    private static final String NAME = "feature_gating";
    private static final Map<String, FeatureGatingStore> STORES = new ConcurrentHashMap<>();

    private final String name;

    private FeatureGatingStore(String name) {
        this.name = name;
    }

    public static FeatureGatingStore getInstance() {
        // computeIfAbsent creates at most one wrapper per name, even when several threads ask at
        // once.
        return STORES.computeIfAbsent(NAME, FeatureGatingStore::new);
    }

    public static FeatureGatingStore getInstance(String key) {
        // Example: key "123_normal_fg" uses the file "feature_gating_123_normal_fg", which is
        // separate from the file of the no-argument store.
        return STORES.computeIfAbsent(NAME + "_" + key, FeatureGatingStore::new);
    }

    private SharedPreferences prefs() {
        return LarkContext.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean contains(String key) {
        return prefs().contains(key);
    }

    public String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        // A copy, because the set that SharedPreferences returns must not be modified. A missing
        // key gives the caller's default itself, not a copy.
        Set<String> value = prefs().getStringSet(key, null);
        return value == null ? defaultValue : new HashSet<>(value);
    }

    public void putStringSet(String key, Set<String> value) {
        // Copied, so changes the caller makes to the set later do not reach the value being saved.
        prefs().edit().putStringSet(key, new HashSet<>(value)).apply();
    }

    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
