/*
 * A single instance whose synchronized methods all take the same lock, so updates and callback
 * registration never interleave. Runtime gate sets are kept per uid for the life of the process,
 * and every change re-sends a full copy of that uid's set. Settings data is held only while no
 * callback exists and is dropped once delivered. apply turns an incoming gate map into a set of
 * open keys: true adds a key, and false or null removes it.
 */
package com.ss.android.lark.featuregating.manager;

import com.ss.android.lark.featuregatingapi.core.FeatureGatingCallback;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Hands feature gating data to the callbacks of the gating service: the runtime gates of a user
 * (merged by updateFeatureMap, replaced by overrideFeatureMap) and the gates that come with the
 * settings, of a user and without one. Data that arrives before the callbacks are registered is
 * kept and handed over on registration.
 */
public final class FeatureGatingManager {
    private static final FeatureGatingManager INSTANCE = new FeatureGatingManager();

    /**
     * Null until registerCallbacks runs; each update method checks its own callback and either
     * delivers now or stores the data for the replay.
     */
    private FeatureGatingCallback<Set<String>> runtimeCallback;
    private FeatureGatingCallback<Set<String>> settingsCallback;
    private FeatureGatingCallback<Map<String, Boolean>> settingsNoUserCallback;
    /**
     * The open runtime keys of each uid, merged or replaced by the update methods. It is never
     * cleared, so a later registration still replays them.
     */
    private final Map<String, Set<String>> runtimeKeys = new HashMap<>();
    /**
     * Only the latest settings set of each uid waits here: a second update before registration
     * overwrites the first.
     */
    private final Map<String, Set<String>> pendingSettings = new HashMap<>();
    private final Map<String, Map<String, Boolean>> pendingSettingsNoUser = new HashMap<>();

    private FeatureGatingManager() {
    }

    public static FeatureGatingManager getInstance() {
        return INSTANCE;
    }

    /**
     * A new call replaces the earlier callbacks rather than adding to them. The replay runs inside
     * the lock, so each callback runs while this manager is locked.
     */
    public synchronized void registerCallbacks(FeatureGatingCallback<Set<String>> runtime,
            FeatureGatingCallback<Set<String>> settings, FeatureGatingCallback<Map<String, Boolean>> settingsNoUser) {
        runtimeCallback = runtime;
        settingsCallback = settings;
        settingsNoUserCallback = settingsNoUser;
        for (Map.Entry<String, Set<String>> entry : runtimeKeys.entrySet()) {
            // A copy, so the callback cannot change the stored set that later merges build on.
            runtime.onSuccess(new HashSet<>(entry.getValue()), entry.getKey());
        }
        for (Map.Entry<String, Set<String>> entry : pendingSettings.entrySet()) {
            settings.onSuccess(entry.getValue(), entry.getKey());
        }
        for (Map.Entry<String, Map<String, Boolean>> entry : pendingSettingsNoUser.entrySet()) {
            settingsNoUser.onSuccess(entry.getValue(), entry.getKey());
        }
        // Only the settings data is dropped after delivery; runtimeKeys stays, because
        // updateFeatureMap merges onto it.
        pendingSettings.clear();
        pendingSettingsNoUser.clear();
    }

    /**
     * Merges onto the uid's stored set. Example: stored {a}, map {a:false, b:true} gives {b}, and
     * the callback receives {b}.
     */
    public synchronized void updateFeatureMap(Map<String, Boolean> map, String uid) {
        Set<String> keys = runtimeKeys.get(uid);
        if (keys == null) {
            keys = new HashSet<>();
            runtimeKeys.put(uid, keys);
        }
        apply(keys, map);
        if (runtimeCallback != null) {
            runtimeCallback.onSuccess(new HashSet<>(keys), uid);
        }
    }

    /**
     * Starts from an empty set, so earlier keys are dropped. Example: stored {a, c}, map {b:true,
     * d:false} gives {b}.
     */
    public synchronized void overrideFeatureMap(Map<String, Boolean> map, String uid) {
        Set<String> keys = new HashSet<>();
        apply(keys, map);
        runtimeKeys.put(uid, keys);
        if (runtimeCallback != null) {
            runtimeCallback.onSuccess(new HashSet<>(keys), uid);
        }
    }

    /**
     * Not merged with earlier settings: each call builds a fresh set, which is passed without a
     * copy because it is not kept once delivered.
     */
    public synchronized void updateSettingsFeatures(Map<String, Boolean> map, String uid) {
        Set<String> keys = new HashSet<>();
        apply(keys, map);
        if (settingsCallback != null) {
            settingsCallback.onSuccess(keys, uid);
        } else {
            pendingSettings.put(uid, keys);
        }
    }

    /**
     * The map goes on as given and, while pending, is kept by reference, so later changes the
     * caller makes to it show up in the replay.
     */
    public synchronized void updateSettingsNoUserFeatures(Map<String, Boolean> map, String uid) {
        if (settingsNoUserCallback != null) {
            settingsNoUserCallback.onSuccess(map, uid);
        } else {
            pendingSettingsNoUser.put(uid, map);
        }
    }

    private static void apply(Set<String> keys, Map<String, Boolean> map) {
        if (map == null) {
            return;
        }
        for (Map.Entry<String, Boolean> entry : map.entrySet()) {
            // Boolean.TRUE.equals treats a null value as off, so that key is removed instead of
            // throwing.
            if (Boolean.TRUE.equals(entry.getValue())) {
                keys.add(entry.getKey());
            } else {
                keys.remove(entry.getKey());
            }
        }
    }
}
