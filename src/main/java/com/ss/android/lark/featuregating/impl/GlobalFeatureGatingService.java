/*
 * Answers feature-gate queries, either for a user or for no user, from key sets that
 * FeatureGatingManager pushes and FeatureGatingStore persists, and tells per-feature listeners
 * when a pushed set differs from the stored one. startSync registers three callbacks once, and
 * each pushed update runs on a pool thread. For the two set callbacks the steps run in this order:
 * saveUserConfig (in-memory copy), then notifyListeners (diff against the stored set), then
 * cacheUserKeys (persist), so the diff still sees the previous values. Sets are addressed by a key
 * name: uid plus "_normal_fg" or "_no_user_fg", with "absent_user" standing for no signed-in user.
 * Lookups try in-memory sets (main process only), then persisted sets, then fallbacks.
 * clearUserCache, reached from onUserDestroyed, drops one user's in-memory state and listeners.
 */
package com.ss.android.lark.featuregating.impl;

import android.app.Application;
import android.text.TextUtils;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.norriren.framework.thread.CoreThreadPool;
import com.norriren.framework.utils.CollectionUtils;
import com.norriren.framework.utils.ProcessUtils;
import com.ss.android.lark.featuregating.FeatureGatingModule;
import com.ss.android.lark.featuregating.manager.FeatureGatingManager;
import com.ss.android.lark.featuregating.service.util.FallbackGating;
import com.ss.android.lark.featuregating.service.util.UidMasker;
import com.ss.android.lark.featuregatingapi.core.FeatureGatingCallback;
import com.ss.android.lark.featuregatingapi.core.FeatureGatingService;
import com.ss.android.lark.featuregatingapi.core.FeatureGatingSyncHook;
import com.ss.android.lark.featuregatingapi.core.FeatureGatingUpdateListener;
import com.ss.android.lark.featuregatingimpl.report.FeatureUsageRecord;
import com.ss.android.lark.featuregatingimpl.report.ReportTracker;
import com.ss.android.lark.featuregatingimpl.storage.FeatureGatingStore;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.passportc.api.PassportContext;
import com.ss.android.lark.passportc.api.PassportRegistry;
import com.ss.android.lark.passportc.convention.base.StateListenerBase;
import com.ss.android.lark.passportc.entity.PassportUser;
import com.ss.android.lark.utils.LarkContext;
import com.ss.android.rust.lark_fg.Lark_fgKt;
import com.obralix.lark.component.logger.location.LogLocation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Compound updates such as creating a nested map or replacing a cached set are done inside
 * synchronized(lock). Reads and the first existence checks in addUpdateListener, cacheUsedFeature
 * and recordUsedFeature take an unlocked fast path and lock only to create the missing entry.
 */
@Singleton
public class GlobalFeatureGatingService extends StateListenerBase implements FeatureGatingService, FeatureGatingSyncHook {

    static {
        Covode.recordClassIndex(123596);
    }

    /**
     * Passed to every PatchProxy.proxy call in this class. When the returned result reports
     * isSupported, the method returns that result (or just returns, for void methods) and skips
     * its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Checked first by every lookup method. When it holds the requested feature key, its value
     * wins over all other sources, and a null value counts as false through Boolean.TRUE.equals.
     */
    private Map<String, Boolean> featureCache = new HashMap();

    /**
     * Guards the one-time start in startSync, the creation of nested listener, memo and record
     * collections, and every write of cached or persisted key sets.
     */
    private final Object lock = new Object();
    /**
     * Set to true under lock on the first startSync call, so the three callbacks are registered
     * with FeatureGatingManager only once per instance.
     */
    private volatile boolean syncStarted = false;
    /**
     * Latest set pushed for each key name, for example "123_normal_fg" → {a, b}. saveUserConfig
     * replaces it with a fresh copy on each push; the lookup methods read it only in the main
     * process.
     */
    private final Map<String, HashSet<String>> keyedFeatureSets = new HashMap<>();
    /**
     * Listeners grouped first by key name (uid or "absent_user" plus a suffix) and then by feature
     * key. notifyListeners finds the group for the pushed key name and calls only the listeners of
     * features whose state flipped.
     */
    private final Map<String, ConcurrentHashMap<String, CopyOnWriteArrayList<FeatureGatingUpdateListener>>> updateListeners = new ConcurrentHashMap<>();
    /**
     * Key names already known to have a persisted config entry, so that hasUserConfig can skip the
     * store check. cacheUserKeys adds to it; clearMemCache and clearUserCache remove from it.
     */
    private final Set<String> loadedUids = new CopyOnWriteArraySet<>();
    /**
     * Persisted key sets loaded into memory, per key name. loadKeyConfig fills it lazily from the
     * store, and cacheUserKeys overwrites it with each pushed set.
     */
    private final Map<String, HashSet<String>> keyConfigs = new ConcurrentHashMap<>();
    /**
     * Becomes true once the global no-user config is found in the store or is written by
     * updateNoUserConfig. Nothing in this class resets it.
     */
    private boolean noUserConfigLoaded;
    /**
     * Global no-user set. loadNoUserConfig fills it from the store only while it is empty, and
     * updateNoUserConfig replaces it wholesale with each pushed map's open keys.
     */
    private Set<String> noUserConfigKeys = new CopyOnWriteArraySet<>();
    /**
     * Union of every feature name seen in pushed no-user maps, whether the value was true or
     * false. getNoUserKeys returns it when it is non-empty.
     */
    private Set<String> noUserKeys = new HashSet<>();
    /**
     * Union of the open feature names from every no-user map push. The clear methods in this class
     * never empty it, so a feature stays listed here even after a later push turns it off.
     */
    private Set<String> settingsNoUserKeys = new CopyOnWriteArraySet<>();
    /**
     * Values already returned by isEnabledForUid, per key name. They are served back unchanged on
     * later calls until clearMemCache or clearUserCache removes the map.
     */
    private final Map<String, ConcurrentHashMap<String, Boolean>> usedFeatureMaps = new HashMap<>();
    /**
     * Usage records waiting to be reported, per key name. recordUsedFeature hands a set to
     * ReportTracker and empties it once it holds 100 or more records.
     */
    private final Map<String, CopyOnWriteArraySet<FeatureUsageRecord>> usedFeatureRecords = new HashMap<>();
    /**
     * Runs usage reports off the caller's thread, so that isEnabledForUid and
     * isGlobalFeatureEnabled do not wait for ReportTracker.
     */
    ExecutorService executor = CoreThreadPool.getDefault().newSerialCpuDensityThreadPool("fg_use_client_collect_global_feature_gating_service");
    @Inject
    PassportContext passportHandler;
    @Inject
    Application application;
    /**
     * Fixed at construction. When it is false, the lookups skip keyedFeatureSets and
     * settingsNoUserKeys and go straight to the persisted sets.
     */
    private final boolean isMainProcess;
    /**
     * 是否开启过用户级别的FeatureGating
     */
    public boolean settingsFgWithUserUpdated;

    /**
     * Works out the process kind once and registers with PassportRegistry, so that this instance
     * receives passport state callbacks such as onUserDestroyed.
     */
    @Inject
    public GlobalFeatureGatingService(PassportContext passportHandler) {
        super(passportHandler);
        isMainProcess = ProcessUtils.isMainProcess(LarkContext.getApplication());
        LogLocation.record("modules/platform/featuregating-v2-impl/", "GlobalFeatureGatingService", "132");
        Log.i("GlobalFeatureGatingService", isMainProcess + "");
        PassportRegistry.register(this);
    }

    /**
     * Safe to call repeatedly: the check and set of syncStarted under lock let only the first call
     * build and register the callbacks.
     */
    @Override
    public void startSync() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 182048).isSupported) {
            return;
        }
        synchronized (lock) {
            if (!syncStarted) {
                syncStarted = true;
            } else {
                return;
            }
            // Handles pushed user-level sets. onSuccess drops a null set and moves the work to the
            // fixed thread pool, so the manager's calling thread does not run the store writes or
            // the listener calls.
            final FeatureGatingCallback<Set<String>> runtimeDataCallback = new FeatureGatingCallback<Set<String>>() {
                public static ChangeQuickRedirect patchRedirect;

                static {
                    Covode.recordClassIndex(123597);
                }

                private void processFeatures(Set<String> keys, String uid) {
                    if (PatchProxy.proxy(new Object[]{keys, uid}, this, patchRedirect, false, 182038).isSupported) {
                        return;
                    }
                    // For example, uid "123" gives "123_normal_fg". An empty uid gives "", which
                    // is still saved in memory, but cacheUserKeys persists nothing for an empty
                    // key name.
                    final String key = TextUtils.isEmpty(uid) ? "" : uid + "_normal_fg";
                    // The order of these three calls matters. notifyListeners diffs against the
                    // stored set that cacheUserKeys has not yet overwritten; with the calls
                    // swapped, the diff would compare the new set with itself and no listener
                    // would fire.
                    saveUserConfig(keys, key);
                    notifyListeners(keys, key);
                    cacheUserKeys(keys, key);
                    LogLocation.record("modules/platform/featuregating-v2-impl/", "", "163");
                    Log.i("GlobalFeatureGatingService", "runtimeDataCallback after data success processed.");
                }

                private void dispatchFeatures(final Set keys, final String uid) {
                    if (PatchProxy.proxy(new Object[]{keys, uid}, this, patchRedirect, false, 182039).isSupported) {
                        return;
                    }
                    processFeatures(keys, uid);
                }

                @Override
                public void onSuccess(final Set<String> keys, final String uid) {
                    if (PatchProxy.proxy(new Object[]{keys, uid}, this, patchRedirect, false, 182037).isSupported) {
                        return;
                    }
                    if (keys == null) {
                        return;
                    }
                    CoreThreadPool.getDefault().getFixedThreadPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            dispatchFeatures(keys, uid);
                        }
                    });
                }
            };
            // Handles pushed no-user-level sets, either for a real uid or for "absent_user". Like
            // the runtime callback, it ignores a null set and processes on the fixed thread pool.
            final FeatureGatingCallback<Set<String>> settingsFGDataCallback = new FeatureGatingCallback<Set<String>>() {
                public static ChangeQuickRedirect patchRedirect;

                static {
                    Covode.recordClassIndex(123598);
                }

                private void processSettingsFeatures(Set<String> keys, String uid) {
                    if (PatchProxy.proxy(new Object[]{keys, uid}, this, patchRedirect, false, 182041).isSupported) {
                        return;
                    }
                    // Rejects an empty uid here as well as a null set, so the ternary below always
                    // produces uid plus "_no_user_fg".
                    if (keys == null || TextUtils.isEmpty(uid)) {
                        String content = keys + ", uid:" + UidMasker.mask(uid);
                        LogLocation.record("modules/platform/featuregating-v2-impl/", "", "184");
                        Log.w("GlobalFeatureGatingService", content);
                        return;
                    }
                    final String key = TextUtils.isEmpty(uid) ? "" : uid + "_no_user_fg";
                    saveUserConfig(keys, key);
                    // A push for a real user, rather than for "absent_user", sets the sticky flag.
                    // The flag stays true until clearUserCache resets it.
                    boolean isSettingsFGWithUserUpdated = !TextUtils.isEmpty(uid) && !TextUtils.equals(uid, "absent_user");
                    if (isSettingsFGWithUserUpdated) {
                        LogLocation.record("modules/platform/featuregating-v2-impl/", "", "196");
                        Log.i("GlobalFeatureGatingService", "isSettingsFGWithUserUpdated: true");
                        settingsFgWithUserUpdated = true;
                    }
                    // Once a real user's set has arrived, later "absent_user" pushes are still
                    // saved and persisted but no longer notify listeners. For example, after a
                    // push for uid "123", a push for "absent_user" skips notifyListeners.
                    if (isSettingsFGWithUserUpdated || !settingsFgWithUserUpdated) {
                        notifyListeners(keys, key);
                    }
                    cacheUserKeys(keys, key);
                    LogLocation.record("modules/platform/featuregating-v2-impl/", "", "205");
                    Log.i("GlobalFeatureGatingService", "syncSettingFeatureGatingData after data success processed.");
                }

                private void dispatchSettingsFeatures(final Set keys, final String uid) {
                    if (PatchProxy.proxy(new Object[]{keys, uid}, this, patchRedirect, false, 182042).isSupported) {
                        return;
                    }
                    processSettingsFeatures(keys, uid);
                }

                @Override
                public void onSuccess(final Set<String> keys, final String uid) {
                    if (PatchProxy.proxy(new Object[]{keys, uid}, this, patchRedirect, false, 182040).isSupported) {
                        return;
                    }
                    if (keys == null) {
                        return;
                    }
                    CoreThreadPool.getDefault().getFixedThreadPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            dispatchSettingsFeatures(keys, uid);
                        }
                    });
                }
            };
            // Handles a pushed map of feature name → enabled that applies without a user. Unlike
            // the other callbacks, onSuccess does not check for null; processNoUserMap logs and
            // returns when the map is null.
            final FeatureGatingCallback<Map<String, Boolean>> settingsFGNoUserDataCallback = new FeatureGatingCallback<Map<String, Boolean>>() {
                public static ChangeQuickRedirect patchRedirect;

                static {
                    Covode.recordClassIndex(123599);
                }

                private void processNoUserMap(Map<String, Boolean> settingsFGNoUserMap, String uid) {
                    if (PatchProxy.proxy(new Object[]{settingsFGNoUserMap, uid}, this, patchRedirect, false, 182043).isSupported) {
                        return;
                    }
                    if (settingsFGNoUserMap == null) {
                        LogLocation.record("modules/platform/featuregating-v2-impl/", "", "225");
                        Log.w("GlobalFeatureGatingService", "syncSettingFGNoUserData failed, settingsFGNoUserMap is null");
                        return;
                    }
                    // Only entries whose value is true go into openSet. For example, {a: true, b:
                    // false} gives openSet {a}, while keySet stays {a, b}.
                    Set<String> openSet = new HashSet<>();
                    Set<String> keySet = settingsFGNoUserMap.keySet();
                    for (Map.Entry<String, Boolean> entry : settingsFGNoUserMap.entrySet()) {
                        if (entry.getValue()) {
                            openSet.add(entry.getKey());
                        }
                    }
                    final String key = TextUtils.isEmpty(uid) ? "" : uid + "_no_user_fg";

                    // Listeners are notified after updateNoUserConfig has replaced the global set.
                    // The no-user key name's keyConfigs entry is not updated on this path, so the
                    // per-key diff in notifyListeners compares against whatever was persisted for
                    // that key name earlier.
                    addSettingsNoUserKeys(openSet, key);
                    updateNoUserConfig(openSet, key);
                    notifyListeners(openSet, key);
                    // Receives every name in the map, including those mapped to false, so
                    // getNoUserKeys reports all known no-user features rather than only the open
                    // ones.
                    addNoUserKeys(keySet);
                }

                private void dispatchNoUserMap(final Map settingsFGNoUserMap, final String uid) {
                    if (PatchProxy.proxy(new Object[]{settingsFGNoUserMap, uid}, this, patchRedirect, false, 182045).isSupported) {
                        return;
                    }
                    processNoUserMap(settingsFGNoUserMap, uid);
                }

                @Override
                public void onSuccess(final Map<String, Boolean> settingsFGNoUserMap, final String uid) {
                    if (PatchProxy.proxy(new Object[]{settingsFGNoUserMap, uid}, this, patchRedirect, false, 182044).isSupported) {
                        return;
                    }
                    CoreThreadPool.getDefault().getFixedThreadPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            dispatchNoUserMap(settingsFGNoUserMap, uid);
                        }
                    });
                }
            };
            // Hands over the three callbacks in order: runtime sets, settings sets, then the
            // no-user map.
            FeatureGatingManager.getInstance().registerCallbacks(runtimeDataCallback, settingsFGDataCallback, settingsFGNoUserDataCallback);
        }
    }

    /**
     * Drops in-memory sets, loaded flags, persisted-set copies and used-value memos for every key
     * name. Listeners, no-user sets, usage records and the store are kept, so the next lookup
     * reloads from the store.
     */
    @Override
    public void clearMemCache() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 182060).isSupported) {
            return;
        }
        synchronized (lock) {
            keyedFeatureSets.clear();
            loadedUids.clear();
            keyConfigs.clear();
            usedFeatureMaps.clear();
            LogLocation.record("modules/platform/featuregating-v2-impl/", "GlobalFeatureGatingService", "568");
            Log.i("GlobalFeatureGatingService", "clear global fg mem cache data.");
        }
    }

    @Override
    public void onSpiInject() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 182077).isSupported) {
            return;
        }
        LogLocation.record("modules/platform/featuregating-v2-impl/", "GlobalFeatureGatingService", "574");
        Log.i("GlobalFeatureGatingService", "spiInject called");
    }

    /**
     * Returns the live in-memory set when it is non-empty. Otherwise it falls back to the
     * persisted set, with an empty set as the default.
     */
    @Override
    public Set<String> getNoUserKeys() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 182052);
        if (proxyResult.isSupported) {
            return (Set) proxyResult.result;
        }
        if (CollectionUtils.isNotEmpty(noUserKeys)) {
            return noUserKeys;
        }
        return FeatureGatingStore.getInstance().getStringSet("key_feature_gating_no_user_keys", new HashSet<>());
    }

    /**
     * Returns the set from keyConfigs when the key name has a persisted entry. When it has none,
     * it returns a new empty set rather than null, so callers can call contains or isNotEmpty
     * directly.
     */
    private Set<String> getKeyConfig(final String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, this, patchRedirect, false, 182062);
        if (proxyResult.isSupported) {
            return (Set) proxyResult.result;
        }
        Set<String> config = null;
        if (hasUserConfig(key)) {
            loadKeyConfig(key);
            config = keyConfigs.get(key);
        }
        return config == null ? new HashSet<String>() : config;
    }

    /**
     * An empty key name always gives false. A positive store check is remembered in loadedUids, so
     * later calls skip the store; a negative result is not remembered and is re-checked each time.
     */
    @Override
    public boolean hasUserConfig(final String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, this, patchRedirect, false, 182079);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        if (loadedUids.contains(key)) {
            return true;
        }
        if (FeatureGatingStore.getInstance(key).contains("key_feature_gating_config")) {
            loadedUids.add(key);
            String content = UidMasker.mask(key) + "";
            LogLocation.record("modules/platform/featuregating-v2-impl/", "GlobalFeatureGatingService", "742");
            Log.i("GlobalFeatureGatingService", content);
            return true;
        }
        return false;
    }

    /**
     * Loads at most once per key name, because an existing keyConfigs entry, even an empty one,
     * returns early. putIfAbsent keeps a set that another thread has just stored.
     */
    private void loadKeyConfig(final String key) {
        if (PatchProxy.proxy(new Object[]{key}, this, patchRedirect, false, 182064).isSupported) {
            return;
        }
        if (keyConfigs.containsKey(key)) {
            return;
        }
        String keyConfig = FeatureGatingStore.getInstance(key).getString("key_feature_gating_config", "");
        // The comma-joined form written by cacheUserKeys ends with a comma. String.split drops
        // trailing empty strings, so "a,b," becomes {a, b}.
        if (keyConfig != null) {
            keyConfigs.putIfAbsent(key, new HashSet<>(Arrays.asList(keyConfig.split(","))));
        } else {
            keyConfigs.putIfAbsent(key, new HashSet<String>());
        }
    }

    /**
     * Same pattern as getKeyConfig, but for the single global no-user config. The in-memory set is
     * returned only when the store entry exists or has been written.
     */
    private Set<String> getNoUserConfigKeys() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 182081);
        if (proxyResult.isSupported) {
            return (Set) proxyResult.result;
        }
        Set<String> config = null;
        if (hasNoUserConfig()) {
            loadNoUserConfig();
            config = noUserConfigKeys;
        }
        return config == null ? new HashSet<String>() : config;
    }

    /**
     * Like hasUserConfig, it remembers a positive store check in noUserConfigLoaded and re-checks
     * the store on each negative call.
     */
    private boolean hasNoUserConfig() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 182069);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (noUserConfigLoaded) {
            return true;
        }
        if (FeatureGatingStore.getInstance().contains("key_feature_gating_no_user_config")) {
            noUserConfigLoaded = true;
            return true;
        }
        return false;
    }

    /**
     * Reads the store only while the in-memory set is empty, so a set that updateNoUserConfig has
     * already filled is never overwritten from disk.
     */
    private void loadNoUserConfig() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 182053).isSupported) {
            return;
        }
        if (!CollectionUtils.isEmpty(noUserConfigKeys)) {
            return;
        }
        String configKeys = FeatureGatingStore.getInstance().getString("key_feature_gating_no_user_config", "");
        if (configKeys != null) {
            noUserConfigKeys.addAll(new HashSet<>(Arrays.asList(configKeys.split(","))));
        }
    }

    /**
     * Resolves a feature with no user context, in this order: featureCache; then, in the main
     * process, the pushed "absent_user" no-user set and the union settingsNoUserKeys; then the
     * persisted "absent_user" no-user set; then the global no-user set; finally the settings
     * default. The first non-empty set decides, even when it lacks the key. For example, if the
     * in-memory set is {a}, asking for b returns false without trying the later sources.
     */
    @Override
    public boolean isEnabledWithoutUser(String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, this, patchRedirect, false, 182070);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        String content = key + "";
        LogLocation.record("modules/platform/featuregating-v2-impl/", "GlobalFeatureGatingService", "327");
        Log.i("GlobalFeatureGatingService", content);
        if (TextUtils.isEmpty(key)) {
            LogLocation.record("modules/platform/featuregating-v2-impl/", "GlobalFeatureGatingService", "329");
            Log.e("GlobalFeatureGatingService", "feature name is invalid.");
            return false;
        }
        Set<String> noUserConfigKeys;
        if (!CollectionUtils.isEmpty(featureCache) && featureCache.containsKey(key)) {
            Boolean value = featureCache.get(key);
            String content4 = value + "";
            LogLocation.record("modules/platform/featuregating-v2-impl/", "GlobalFeatureGatingService", "335");
            Log.i("GlobalFeatureGatingService", content4);
            return Boolean.TRUE.equals(value);
        }
        // In-memory sources are consulted only in the main process; other processes start from the
        // persisted sets.
        if (isMainProcess) {
            noUserConfigKeys = keyedFeatureSets.get("absent_user_no_user_fg");
            if (CollectionUtils.isNotEmpty(noUserConfigKeys)) {
                boolean match = noUserConfigKeys.contains(key);
                String content3 = match + "";
                LogLocation.record("modules/platform/featuregating-v2-impl/", "GlobalFeatureGatingService", "343");
                Log.i("GlobalFeatureGatingService", content3);
                return match;
            }
            noUserConfigKeys = this.settingsNoUserKeys;
            if (CollectionUtils.isNotEmpty(noUserConfigKeys)) {
                boolean match = noUserConfigKeys.contains(key);
                String message = match + "";
                LogLocation.record("modules/platform/featuregating-v2-impl/", "GlobalFeatureGatingService", "349");
                Log.i("GlobalFeatureGatingService", message);
                return match;
            }
        }
        // Reads the persisted copy under the same key name as the in-memory set above, so a
        // non-main process sees what cacheUserKeys last stored.
        noUserConfigKeys = getKeyConfig("absent_user_no_user_fg");
        if (CollectionUtils.isNotEmpty(noUserConfigKeys)) {
            boolean match = noUserConfigKeys.contains(key);
            String message = match + "";
            LogLocation.record("modules/platform/featuregating-v2-impl/", "GlobalFeatureGatingService", "357");
            Log.i("GlobalFeatureGatingService", message);
            return match;
        }
        noUserConfigKeys = getNoUserConfigKeys();
        if (CollectionUtils.isNotEmpty(noUserConfigKeys)) {
            boolean match = noUserConfigKeys.contains(key);
            String message = match + "";
            LogLocation.record("modules/platform/featuregating-v2-impl/", "GlobalFeatureGatingService", "364");
            Log.i("GlobalFeatureGatingService", message);
            return match;
        }
        // Reached only when every set source is empty or missing.
        boolean defaultValue = FeatureGatingModule.getDependency().getSettingsDefaultValue(key);
        String content2 = defaultValue + "";
        LogLocation.record("modules/platform/featuregating-v2-impl/", "GlobalFeatureGatingService", "369");
        Log.i("GlobalFeatureGatingService", content2);
        return defaultValue;
    }

    /**
     * Resolves a user-level feature and memoizes the result. An empty uid becomes "", giving the
     * key name "_normal_fg". A uid with non-digit characters is logged but still used.
     */
    @Override
    public boolean isEnabledForUid(String uid, String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid, key}, this, patchRedirect, false, 182073);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (TextUtils.isEmpty(key)) {
            LogLocation.record("modules/platform/featuregating-v2-impl/", "GlobalFeatureGatingService", "305");
            Log.e("GlobalFeatureGatingService", "feature name is illegal.");
            return false;
        }
        if (TextUtils.isEmpty(uid)) {
            LogLocation.record("modules/platform/featuregating-v2-impl/", "GlobalFeatureGatingService", "308");
            Log.w("GlobalFeatureGatingService", "uid is empty.");
            uid = "";
        } else if (!TextUtils.isDigitsOnly(uid)) {
            String content = uid + "";
            LogLocation.record("modules/platform/featuregating-v2-impl/", "GlobalFeatureGatingService", "311");
            Log.w("GlobalFeatureGatingService", content);
        }
        // For example, uid "123" gives "123_normal_fg", the same key name that runtimeDataCallback
        // uses for that user's pushes.
        final String keyName = uid + "_normal_fg";
        if (!CollectionUtils.isEmpty(featureCache) && featureCache.containsKey(key)) {
            Boolean value = featureCache.get(key);
            return Boolean.TRUE.equals(value);
        }
        // The value is memoized in usedFeatureMaps, so later calls return it even after a newer
        // push changes the set, until clearMemCache or clearUserCache. recordUsedFeature then logs
        // it as the cached value next to a fresh evaluation.
        boolean value = checkImmutableFeature(key, keyName);
        cacheUsedFeature(key, value, keyName);
        recordUsedFeature(key, value, false, "", keyName);
        return value;
    }

    /**
     * True if either the user's own no-user set enables the feature or the user-independent lookup
     * does. The right side runs only when the left side is false.
     */
    @Override
    public boolean isFeatureOn(String uid, String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid, key}, this, patchRedirect, false, 182080);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return checkNoUserFeature(uid, key) || isEnabledWithoutUser(key);
    }

    /**
     * Resolves a feature against one user's no-user set, "<uid>_no_user_fg". An empty uid or
     * "absent_user" gives false, so isFeatureOn then relies entirely on isEnabledWithoutUser.
     */
    private boolean checkNoUserFeature(String uid, String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid, key}, this, patchRedirect, false, 182078);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (!CollectionUtils.isEmpty(featureCache) && featureCache.containsKey(key)) {
            Boolean value = featureCache.get(key);
            return Boolean.TRUE.equals(value);
        }
        if (TextUtils.isEmpty(key)) {
            LogLocation.record("modules/platform/featuregating-v2-impl/", "GlobalFeatureGatingService", "390");
            Log.e("GlobalFeatureGatingService", "feature name is invalid.");
            return false;
        }
        // This check runs after the featureCache check, so a cached value still applies when the
        // uid is empty.
        if (TextUtils.isEmpty(uid) || TextUtils.equals(uid, "absent_user")) {
            LogLocation.record("modules/platform/featuregating-v2-impl/", "GlobalFeatureGatingService", "393");
            Log.w("GlobalFeatureGatingService", "uid is empty.");
            return false;
        }
        String keyName = uid + "_no_user_fg";
        if (isMainProcess) {
            final HashSet<String> keySet = keyedFeatureSets.get(keyName);
            if (!CollectionUtils.isEmpty(keySet)) {
                return keySet.contains(key);
            }
        }
        // Any non-empty persisted set decides; an empty or missing set gives false rather than
        // falling back further.
        Set<String> noUserKeyConfig = getKeyConfig(keyName);
        if (CollectionUtils.isNotEmpty(noUserKeyConfig)) {
            return noUserKeyConfig.contains(key);
        }
        return false;
    }

    /**
     * Fresh evaluation without memoization, used by isGlobalFeatureEnabled and by
     * recordUsedFeature. The sources are: the in-memory set (main process only), the persisted
     * set, the "absent_user" in-memory set of the same kind, and finally FallbackGating. The first
     * non-empty set decides.
     */
    private boolean checkUserFeature(final String key, final String keyName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, keyName}, this, patchRedirect, false, 182067);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (isMainProcess) {
            final HashSet<String> keySet = keyedFeatureSets.get(keyName);
            if (!CollectionUtils.isEmpty(keySet)) {
                return keySet.contains(key);
            }
        }
        Set<String> keyConfig = getKeyConfig(keyName);
        if (CollectionUtils.isNotEmpty(keyConfig)) {
            return keyConfig.contains(key);
        }
        String absentKey;
        // The "absent_user" set is chosen by the key name's suffix. For example, "123_no_user_fg"
        // falls back to "absent_user_no_user_fg".
        if (keyName.endsWith("_normal_fg")) {
            absentKey = "absent_user_normal_fg";
        } else {
            absentKey = "absent_user_no_user_fg";
        }
        keyConfig = keyedFeatureSets.get(absentKey);
        if (!CollectionUtils.isEmpty(keyConfig)) {
            return keyConfig.contains(key);
        }
        return FallbackGating.isEnabled(key);
    }

    /**
     * Evaluation behind isEnabledForUid. It first returns any memoized value (under "absent_user",
     * then under the key name), then asks the native immutable gate when isMakeUserOnlineStart is
     * true, then the persisted set, the in-memory "absent_user_normal_fg" set, and FallbackGating.
     */
    private boolean checkImmutableFeature(final String key, final String keyName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, keyName}, this, patchRedirect, false, 182076);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        Map<String, Boolean> fgMap = usedFeatureMaps.get("absent_user");
        if (!CollectionUtils.isEmpty(fgMap) && fgMap.containsKey(key)) {
            Boolean value = fgMap.get(key);
            String message = value + "";
            LogLocation.record("modules/platform/featuregating-v2-impl/", "GlobalFeatureGatingService", "651");
            Log.i("GlobalFeatureGatingService", message);
            return Boolean.TRUE.equals(value);
        }
        fgMap = usedFeatureMaps.get(keyName);
        if (!CollectionUtils.isEmpty(fgMap) && fgMap.containsKey(key)) {
            Boolean value = fgMap.get(key);
            return Boolean.TRUE.equals(value);
        }
        if (FeatureGatingModule.getDependency().isMakeUserOnlineStart()) {
            try {
                // Passes the bare uid by stripping the suffix, so "123_normal_fg" becomes "123".
                // For an empty uid the key name "_normal_fg" becomes "".
                boolean result = Lark_fgKt.getImmutableFeatureGating(
                        keyName.replace("_normal_fg", ""), key);
                return result;
            } catch (Exception e) {
                String message = e.getMessage() + "";
                LogLocation.record("modules/platform/featuregating-v2-impl/", "GlobalFeatureGatingService", "670");
                Log.e("GlobalFeatureGatingService", message, e);
            }
        }
        // Unlike checkUserFeature, this path never reads the user's in-memory keyedFeatureSets
        // entry, only its persisted copy.
        Set<String> keyConfig = getKeyConfig(keyName);
        if (CollectionUtils.isNotEmpty(keyConfig)) {
            return keyConfig.contains(key);
        }
        final HashSet<String> keySet = keyedFeatureSets.get("absent_user_normal_fg");
        if (!CollectionUtils.isEmpty(keySet)) {
            return keySet.contains(key);
        }
        return FallbackGating.isEnabled(key);
    }

    /**
     * Evaluates without memoizing the value, so each call reflects the current sets. It still adds
     * a usage record with cachedValue "0" and a freshly computed realValue.
     */
    @Override
    public boolean isGlobalFeatureEnabled(String uid, String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid, key}, this, patchRedirect, false, 182074);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (TextUtils.isEmpty(key)) {
            LogLocation.record("modules/platform/featuregating-v2-impl/", "GlobalFeatureGatingService", "421");
            Log.e("GlobalFeatureGatingService", "feature name is invalid.");
            return false;
        }
        if (TextUtils.isEmpty(uid)) {
            LogLocation.record("modules/platform/featuregating-v2-impl/", "GlobalFeatureGatingService", "424");
            Log.w("GlobalFeatureGatingService", "uid is empty.");
            uid = "";
        }

        if (!CollectionUtils.isEmpty(featureCache) && featureCache.containsKey(key)) {
            Boolean value = featureCache.get(key);
            return Boolean.TRUE.equals(value);
        }
        final String keyName = uid + "_normal_fg";
        boolean value = checkUserFeature(key, keyName);
        recordUsedFeature(key, false, value, "", keyName);
        return value;
    }

    @Override
    public void onUserPreparing(PassportUser user) {
        if (PatchProxy.proxy(new Object[]{user}, this, patchRedirect, false, 182050).isSupported) {
            return;
        }
        LogLocation.record("modules/platform/featuregating-v2-impl/", "GlobalFeatureGatingService", "782");
        Log.i("GlobalFeatureGatingService", "onPrepared called");
    }

    /**
     * Uses the destroyed user's id to drop that user's in-memory state and listeners. Persisted
     * sets are left in the store.
     */
    @Override
    public void onUserDestroyed(PassportUser user) {
        if (PatchProxy.proxy(new Object[]{user}, this, patchRedirect, false, 182051).isSupported) {
            return;
        }
        LogLocation.record("modules/platform/featuregating-v2-impl/", "GlobalFeatureGatingService", "787");
        Log.i("GlobalFeatureGatingService", "destroy called");
        String uid = user.getUserInfo().userId;
        clearUserCache(uid);
    }

    /**
     * The key argument is a suffix such as "_normal_fg", joined to both "absent_user" and the uid.
     * User entries are applied second, so they override "absent_user" entries with the same
     * feature name. A new map is returned in both branches, so callers cannot change the memo.
     */
    @Override
    public Map<String, Boolean> getUsedFeatures(String uid, String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid, key}, this, patchRedirect, false, 182049);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        Map<String, Boolean> absentFeatures = usedFeatureMaps.get("absent_user" + key);
        Map<String, Boolean> userFeatures = usedFeatureMaps.get(uid + key);
        Map<String, Boolean> usedFeatures = new HashMap<>();
        if (CollectionUtils.isNotEmpty(absentFeatures)) {
            usedFeatures.putAll(absentFeatures);
        }
        if (CollectionUtils.isNotEmpty(userFeatures)) {
            usedFeatures.putAll(userFeatures);
        }
        if (CollectionUtils.isEmpty(usedFeatures)) {
            LogLocation.record("modules/platform/featuregating-v2-impl/", "GlobalFeatureGatingService", "940");
            Log.i("GlobalFeatureGatingService", "no used fg.");
            return new HashMap<>();
        }
        return new HashMap<>(usedFeatures);
    }

    /**
     * The key argument is a suffix joined to the uid, for example "123" and "_no_user_fg". It
     * returns the live persisted set or a new empty one.
     */
    @Override
    public Set<String> getFeatureKeys(String uid, String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid, key}, this, patchRedirect, false, 182047);
        if (proxyResult.isSupported) {
            return (Set) proxyResult.result;
        }
        return getKeyConfig(uid + key);
    }

    /**
     * Passes the map and status straight to FeatureGatingManager; this class keeps no state for
     * it.
     */
    @Override
    public void updateFeatureMap(Map<String, Boolean> map, String status) {
        if (PatchProxy.proxy(new Object[]{map, status}, this, patchRedirect, false, 182061).isSupported) {
            return;
        }
        FeatureGatingManager.getInstance().updateFeatureMap(map, status);
    }

    /**
     * Also a pure delegation to FeatureGatingManager. Whether overriding differs from updating is
     * decided there.
     */
    @Override
    public void overrideFeatureMap(Map<String, Boolean> featureMap, String status) {
        if (PatchProxy.proxy(new Object[]{featureMap, status}, this, patchRedirect, false, 182058).isSupported) {
            return;
        }
        FeatureGatingManager.getInstance().overrideFeatureMap(featureMap, status);
    }

    /**
     * Ignores an empty feature key or a null listener. An empty uid maps to "absent_user" plus the
     * suffix. The same listener can be added more than once to one feature key, and it is then
     * called once per copy.
     */
    @Override
    public void addUpdateListener(final String uid, final String key, final FeatureGatingUpdateListener listener, String suffix) {
        if (PatchProxy.proxy(new Object[]{uid, key, listener, suffix}, this, patchRedirect, false, 182072).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(key) || listener == null) {
            return;
        }
        String keyName;
        if (TextUtils.isEmpty(uid)) {
            LogLocation.record("modules/platform/featuregating-v2-impl/", "GlobalFeatureGatingService", "835");
            Log.i("GlobalFeatureGatingService", "uid is empty, reassign.");
            keyName = "absent_user" + suffix;
        } else {
            keyName = uid + suffix;
        }
        String logUid = UidMasker.mask(keyName);
        // Double-checked creation: the unlocked read handles the common case, and the second read
        // under lock keeps two threads from each installing a separate map for the same key name.
        final ConcurrentHashMap<String, CopyOnWriteArrayList<FeatureGatingUpdateListener>> updateListenerMap = updateListeners.get(keyName);
        if (updateListenerMap == null) {
            synchronized (lock) {
                ConcurrentHashMap<String, CopyOnWriteArrayList<FeatureGatingUpdateListener>> map = updateListeners.get(keyName);
                if (map == null) {
                    map = new ConcurrentHashMap<>();
                    CopyOnWriteArrayList<FeatureGatingUpdateListener> listenersForKey = new CopyOnWriteArrayList<>(Collections.singletonList(listener));
                    map.put(key, listenersForKey);
                    updateListeners.put(keyName, map);
                    String message = "add fg update listener " + listener + " success. "
                            + "uid: " + logUid + ", key: " + key + ". new uid.";
                    LogLocation.record("modules/platform/featuregating-v2-impl/", "GlobalFeatureGatingService", "851");
                    Log.i("GlobalFeatureGatingService", message);
                } else {
                    LogLocation.record("modules/platform/featuregating-v2-impl/", "GlobalFeatureGatingService", "853");
                    Log.i("GlobalFeatureGatingService", "should missed fg update listener, new uid.");
                    CopyOnWriteArrayList<FeatureGatingUpdateListener> listenersForKey = map.get(key);
                    if (listenersForKey == null) {
                        listenersForKey = new CopyOnWriteArrayList<>(Collections.singletonList(listener));
                        map.put(key, listenersForKey);
                        String message = "add fg update listener " + listener + " success. "
                                + "uid: " + logUid + ", key: " + key + ". new key.";
                        LogLocation.record("modules/platform/featuregating-v2-impl/", "GlobalFeatureGatingService", "858");
                        Log.i("GlobalFeatureGatingService", message);
                    } else {
                        listenersForKey.add(listener);
                        String message = "add fg update listener " + listener + " success. "
                                + "uid: " + logUid + ", key: " + key + ".";
                        LogLocation.record("modules/platform/featuregating-v2-impl/", "GlobalFeatureGatingService", "861");
                        Log.i("GlobalFeatureGatingService", message);
                    }
                }
            }
        } else {
            // Same double-checked pattern one level down, for the feature key's listener list
            // inside an existing map.
            CopyOnWriteArrayList<FeatureGatingUpdateListener> listenersForKey = updateListenerMap.get(key);
            if (listenersForKey == null) {
                synchronized (lock) {
                    listenersForKey = updateListenerMap.get(key);
                    if (listenersForKey == null) {
                        listenersForKey = new CopyOnWriteArrayList<>();
                        listenersForKey.add(listener);
                        updateListenerMap.put(key, listenersForKey);
                        String message = "add fg update listener " + listener + " success. "
                                + "uid: " + logUid + ", key: " + key + ". new key.";
                        LogLocation.record("modules/platform/featuregating-v2-impl/", "GlobalFeatureGatingService", "874");
                        Log.i("GlobalFeatureGatingService", message);
                    } else {
                        LogLocation.record("modules/platform/featuregating-v2-impl/", "GlobalFeatureGatingService", "876");
                        Log.i("GlobalFeatureGatingService", "should missed fg update listener, new key.");
                        listenersForKey.add(listener);
                        String message = "add fg update listener " + listener + " success. "
                                + "uid: " + logUid + ", key: " + key + ".";
                        LogLocation.record("modules/platform/featuregating-v2-impl/", "GlobalFeatureGatingService", "878");
                        Log.i("GlobalFeatureGatingService", message);
                    }
                }
            } else {
                listenersForKey.add(listener);
                String message = "add fg update listener " + listener + " success. "
                        + "uid: " + logUid + ", key: " + key + ".";
                LogLocation.record("modules/platform/featuregating-v2-impl/", "GlobalFeatureGatingService", "883");
                Log.i("GlobalFeatureGatingService", message);
            }
        }
    }

    /**
     * Removes the first copy of the listener found in the key name's lists and then stops. A
     * listener registered under several feature keys, or added twice, needs one call per
     * registration.
     */
    @Override
    public void removeUpdateListener(final String uid, FeatureGatingUpdateListener listener, String suffix) {
        if (PatchProxy.proxy(new Object[]{uid, listener, suffix}, this, patchRedirect, false, 182082).isSupported) {
            return;
        }
        if (listener == null) {
            return;
        }
        String keyName;
        if (TextUtils.isEmpty(uid)) {
            LogLocation.record("modules/platform/featuregating-v2-impl/", "GlobalFeatureGatingService", "895");
            Log.i("GlobalFeatureGatingService", "uid is empty, reassign.");
            keyName = "absent_user" + suffix;
        } else {
            keyName = uid + suffix;
        }
        // keyName is non-empty whenever the suffix is non-empty, because an empty uid has already
        // become "absent_user" plus the suffix.
        if (TextUtils.isEmpty(keyName)) {
            LogLocation.record("modules/platform/featuregating-v2-impl/", "GlobalFeatureGatingService", "902");
            Log.i("GlobalFeatureGatingService", "uid is empty, reassign.");
            keyName = "";
        }
        final ConcurrentHashMap<String, CopyOnWriteArrayList<FeatureGatingUpdateListener>> updateListenerMap = updateListeners.get(keyName);
        if (updateListenerMap != null) {
            boolean removed = false;
            for (CopyOnWriteArrayList<FeatureGatingUpdateListener> listenersForKey : updateListenerMap.values()) {
                if (listenersForKey.remove(listener)) {
                    removed = true;
                    break;
                }
            }
            if (removed) {
                String message = "remove fg update listener " + listener + " success.";
                LogLocation.record("modules/platform/featuregating-v2-impl/", "GlobalFeatureGatingService", "910");
                Log.i("GlobalFeatureGatingService", message);
            } else {
                String message = "remove fg update listener " + listener + " failed, not found.";
                LogLocation.record("modules/platform/featuregating-v2-impl/", "GlobalFeatureGatingService", "914");
                Log.i("GlobalFeatureGatingService", message);
            }
        } else {
            LogLocation.record("modules/platform/featuregating-v2-impl/", "GlobalFeatureGatingService", "916");
            Log.i("GlobalFeatureGatingService", "remove fg update listener failed, not contains uid.");
        }
    }

    /**
     * Clears both the "_normal_fg" and "_no_user_fg" state for the uid, including its update
     * listeners, so listeners must be re-added for the next session. Persisted sets, usage records
     * and the no-user unions are not touched.
     */
    public void clearUserCache(String uid) {
        if (PatchProxy.proxy(new Object[]{uid}, this, patchRedirect, false, 182071).isSupported) {
            return;
        }
        synchronized (lock) {
            for (String suffix : Arrays.asList("_normal_fg", "_no_user_fg")) {
                final String keyName = uid + suffix;
                HashSet<String> keySet = keyedFeatureSets.get(keyName);
                if (keySet != null) {
                    // The in-memory set is emptied in place and its map entry stays, so lookups
                    // see an empty set and fall through to the other sources.
                    keySet.clear();
                }
                loadedUids.remove(keyName);
                keyConfigs.remove(keyName);
                // The "absent_user" memos are dropped too, so values memoized before sign-in are
                // also recomputed.
                usedFeatureMaps.remove("absent_user" + suffix);
                usedFeatureMaps.remove(keyName);
                updateListeners.remove(keyName);
            }
            // Lets "absent_user" settings pushes notify listeners again after the user is gone.
            settingsFgWithUserUpdated = false;
            LogLocation.record("modules/platform/featuregating-v2-impl/", "GlobalFeatureGatingService", "556");
            Log.i("GlobalFeatureGatingService", "clear user fg mem cache data and update listeners.");
        }
    }

    /**
     * Memoizes one returned value under the key name. A later call for the same feature overwrites
     * the earlier value; the lock is taken only to create the map.
     */
    private void cacheUsedFeature(String key, boolean value, String keyName) {
        if (PatchProxy.proxy(new Object[]{key, value ? (byte) 1 : (byte) 0, keyName}, this, patchRedirect, false, 182066).isSupported) {
            return;
        }
        ConcurrentHashMap<String, Boolean> fgMap = usedFeatureMaps.get(keyName);
        if (fgMap == null) {
            synchronized (lock) {
                fgMap = usedFeatureMaps.get(keyName);
                if (fgMap == null) {
                    fgMap = new ConcurrentHashMap<>();
                    fgMap.put(key, value);
                    usedFeatureMaps.put(keyName, fgMap);
                } else {
                    LogLocation.record("modules/platform/featuregating-v2-impl/", "GlobalFeatureGatingService", "484");
                    Log.i("GlobalFeatureGatingService", "should missed used fg.");
                    fgMap.put(key, value);
                }
            }
        } else {
            fgMap.put(key, value);
        }
    }

    /**
     * Builds one usage record and adds it to the key name's pending set. When featureRuleResult is
     * "1", only the real value is stored; otherwise checkUserFeature supplies a fresh value to
     * store next to cachedResult. For example, a memoized true and a fresh false give cachedValue
     * "1" and realValue "0". Both callers in this class pass "", so they take the re-evaluating
     * branch.
     */
    private void recordUsedFeature(String key, boolean cachedResult, boolean realResult, String featureRuleResult, String keyName) {
        if (PatchProxy.proxy(new Object[]{key, cachedResult ? (byte) 1 : (byte) 0, realResult ? (byte) 1 : (byte) 0, featureRuleResult, keyName}, this, patchRedirect, false, 182075).isSupported) {
            return;
        }
        FeatureUsageRecord usageRecord = new FeatureUsageRecord();
        if (featureRuleResult.equals("1")) {
            usageRecord.realValue = realResult ? "1" : "0";
        } else {
            boolean trueResult = checkUserFeature(key, keyName);
            usageRecord.cachedValue = cachedResult ? "1" : "0";
            usageRecord.realValue = trueResult ? "1" : "0";
        }
        usageRecord.key = key;
        usageRecord.ruleResult = featureRuleResult;
        usageRecord.count = 1;
        CopyOnWriteArraySet<FeatureUsageRecord> fgMap = usedFeatureRecords.get(keyName);
        if (fgMap == null) {
            synchronized (lock) {
                fgMap = usedFeatureRecords.get(keyName);
                if (fgMap == null) {
                    fgMap = new CopyOnWriteArraySet<>();
                    fgMap.add(usageRecord);
                    usedFeatureRecords.put(keyName, fgMap);
                } else {
                    LogLocation.record("modules/platform/featuregating-v2-impl/", "GlobalFeatureGatingService", "516");
                    Log.i("GlobalFeatureGatingService", "should missed bean.");
                    fgMap.add(usageRecord);
                }
            }
        } else {
            fgMap.add(usageRecord);
        }
        // Triggers reporting at 100 or more records. The set itself is handed to the executor, and
        // it is emptied after ReportTracker.report returns.
        if (fgMap.size() >= 100) {
            final CopyOnWriteArraySet<FeatureUsageRecord> finalFgMap = fgMap;
            executor.execute(new Runnable() {
                public static ChangeQuickRedirect patchRedirect;

                static {
                    Covode.recordClassIndex(123600);
                }

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 182046).isSupported) {
                        return;
                    }
                    ReportTracker.getInstance().report(finalFgMap);
                    finalFgMap.clear();
                }
            });
        }
    }

    /**
     * Returns the elements of keys that config lacks, in keys' iteration order. For example,
     * diffKeys({a, b}, {b, c}) gives [c].
     */
    private List<String> diffKeys(Set<String> config, Set<String> keys) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{config, keys}, this, patchRedirect, false, 182054);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<String> diff = new ArrayList<>();
        for (String key : keys) {
            if (!config.contains(key)) {
                diff.add(key);
            }
        }
        return diff;
    }

    /**
     * An empty or null previous config always counts as changed, so the first push for a key name
     * is always persisted. Otherwise, with new {b, c} and old {a, b}, closeKeys is [a] and
     * openKeys is [c], so the result is true.
     */
    private boolean hasChanged(final Set<String> newKeys, final Set<String> config) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{newKeys, config}, this, patchRedirect, false, 182063);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (CollectionUtils.isEmpty(config)) {
            return true;
        }
        List<String> closeKeys = diffKeys(newKeys, config);
        List<String> openKeys = diffKeys(config, newKeys);
        return !closeKeys.isEmpty() || !openKeys.isEmpty();
    }

    /**
     * Does nothing for a null set or a key name with no listeners. It must run before the new set
     * is persisted, because the old set comes from getKeyConfig.
     */
    public void notifyListeners(final Set<String> keys, final String keyName) {
        if (PatchProxy.proxy(new Object[]{keys, keyName}, this, patchRedirect, false, 182059).isSupported) {
            return;
        }
        LogLocation.record("modules/platform/featuregating-v2-impl/", "GlobalFeatureGatingService", "792");
        Log.i("GlobalFeatureGatingService", "onFeatureGatingUpdate");
        if (keys == null) {
            return;
        }
        if (!updateListeners.containsKey(keyName)) {
            return;
        }
        final ConcurrentHashMap<String, CopyOnWriteArrayList<FeatureGatingUpdateListener>> updateListenerMap = updateListeners.get(keyName);
        if (!CollectionUtils.isNotEmpty(updateListenerMap)) {
            return;
        }
        // For the "absent_user_no_user_fg" key name, the global no-user set is compared as well,
        // so a listener can be called once per old set in which its feature differs.
        List<Set<String>> oldKeySets = new ArrayList<>(Collections.singletonList(getKeyConfig(keyName)));
        if (TextUtils.equals("absent_user_no_user_fg", keyName)) {
            oldKeySets.add(getNoUserConfigKeys());
        }
        for (Set<String> oldKeys : oldKeySets) {
            // Closed features are reported before opened ones. For example, old {a, b} and new {b,
            // c} call a's listeners with false, then c's listeners with true; b's listeners are
            // not called.
            List<String> closeKeys = diffKeys(keys, oldKeys);
            List<String> openKeys = diffKeys(oldKeys, keys);
            for (String key : closeKeys) {
                CopyOnWriteArrayList<FeatureGatingUpdateListener> listenersForKey = updateListenerMap.get(key);
                if (listenersForKey != null) {
                    for (FeatureGatingUpdateListener listener : listenersForKey) {
                        listener.onKeyUpdate(false);
                        String message = key + " close.";
                        LogLocation.record("modules/platform/featuregating-v2-impl/", "GlobalFeatureGatingService", "810");
                        Log.i("GlobalFeatureGatingService", message);
                    }
                }
            }
            for (String key : openKeys) {
                CopyOnWriteArrayList<FeatureGatingUpdateListener> listenersForKey = updateListenerMap.get(key);
                if (listenersForKey != null) {
                    for (FeatureGatingUpdateListener listener : listenersForKey) {
                        listener.onKeyUpdate(true);
                        String message = key + " open.";
                        LogLocation.record("modules/platform/featuregating-v2-impl/", "GlobalFeatureGatingService", "819");
                        Log.i("GlobalFeatureGatingService", message);
                    }
                }
            }
        }
    }

    /**
     * Persists a pushed set for a non-empty key name. An empty key name or a null set leaves
     * everything unchanged.
     */
    public void cacheUserKeys(final Set<String> keys, final String keyName) {
        if (PatchProxy.proxy(new Object[]{keys, keyName}, this, patchRedirect, false, 182068).isSupported) {
            return;
        }
        synchronized (lock) {
            if (!TextUtils.isEmpty(keyName) && keys != null) {
                loadedUids.add(keyName);
                // The previous set is read before keyConfigs is overwritten; it is needed both for
                // hasChanged and for the one-time removal of legacy entries below.
                Set<String> config = getKeyConfig(keyName);
                keyConfigs.put(keyName, new HashSet<>(keys));
                if (hasChanged(keys, config)) {
                    StringBuilder sb = new StringBuilder();
                    for (String key : keys) {
                        sb.append(key);
                        sb.append(",");
                    }
                    // Written as names joined with a trailing comma. For example, {a, b} is stored
                    // as "a,b," (order follows the set), which loadKeyConfig splits back into {a,
                    // b}.
                    FeatureGatingStore.getInstance(keyName).putString("key_feature_gating_config", sb.toString());
                }
                // Runs once per key name's store. Each name in the previous set is removed as its
                // own store entry, then the done flag is written so this step does not repeat.
                if (!FeatureGatingStore.getInstance(keyName).getBoolean("removed_legacy_keys", false)) {
                    LogLocation.record("modules/platform/featuregating-v2-impl/", "GlobalFeatureGatingService", "605");
                    Log.i("GlobalFeatureGatingService", "removing legacy keys.");
                    for (String key : config) {
                        FeatureGatingStore.getInstance(keyName).remove(key);
                    }
                    FeatureGatingStore.getInstance(keyName).putBoolean("removed_legacy_keys", true);
                }
            }
        }
    }

    /**
     * Memory accumulates a union across pushes, while the store holds only the latest set passed
     * in. For example, pushes {a} then {b} leave {a, b} in memory but {b} persisted.
     */
    public void addNoUserKeys(Set<String> openSet) {
        if (PatchProxy.proxy(new Object[]{openSet}, this, patchRedirect, false, 182055).isSupported) {
            return;
        }
        synchronized (lock) {
            if (openSet != null) {
                noUserKeys.addAll(openSet);
                FeatureGatingStore.getInstance().putStringSet("key_feature_gating_no_user_keys", openSet);
            }
        }
    }

    /**
     * Replaces the global no-user set with a copy of the pushed open keys and persists it when it
     * differs from the previous set. The keyName argument is not used here.
     */
    public void updateNoUserConfig(Set<String> noUserKeySet, String keyName) {
        if (PatchProxy.proxy(new Object[]{noUserKeySet, keyName}, this, patchRedirect, false, 182056).isSupported) {
            return;
        }
        LogLocation.record("modules/platform/featuregating-v2-impl/", "GlobalFeatureGatingService", "267");
        Log.i("GlobalFeatureGatingService", "updateSettingsNoUserKeys called");
        synchronized (lock) {
            if (noUserKeySet != null) {
                // Set before getNoUserConfigKeys so that the previous set is returned from memory,
                // or loaded from the store when memory is empty, instead of coming back as an
                // empty placeholder.
                noUserConfigLoaded = true;
                Set<String> config = getNoUserConfigKeys();
                noUserConfigKeys = new HashSet<>(noUserKeySet);
                if (hasChanged(noUserKeySet, config)) {
                    StringBuilder sb = new StringBuilder();
                    for (String key : noUserKeySet) {
                        sb.append(key);
                        sb.append(",");
                    }
                    FeatureGatingStore.getInstance().putString("key_feature_gating_no_user_config", sb.toString());
                }
                // One-time cleanup of legacy per-feature entries in the default store, done the
                // same way as in cacheUserKeys.
                if (!FeatureGatingStore.getInstance().getBoolean("removed_legacy_no_user_keys", false)) {
                    LogLocation.record("modules/platform/featuregating-v2-impl/", "GlobalFeatureGatingService", "282");
                    Log.i("GlobalFeatureGatingService", "removing no user legacy keys.");
                    for (String key : config) {
                        FeatureGatingStore.getInstance().remove(key);
                    }
                    FeatureGatingStore.getInstance().putBoolean("removed_legacy_no_user_keys", true);
                }
            }
        }
    }

    /**
     * Stores a copy, so later changes to the caller's set do not reach keyedFeatureSets. A null
     * set leaves the previous entry in place.
     */
    public void saveUserConfig(Set<String> keys, String keyName) {
        if (PatchProxy.proxy(new Object[]{keys, keyName}, this, patchRedirect, false, 182065).isSupported) {
            return;
        }
        synchronized (lock) {
            if (keys != null) {
                keyedFeatureSets.put(keyName, new HashSet<>(keys));
            }
        }
    }

    /**
     * Adds to the union rather than replacing it, so features that a later push turns off stay
     * listed. The keyName argument is not used.
     */
    public void addSettingsNoUserKeys(Set<String> openSet, String keyName) {
        if (PatchProxy.proxy(new Object[]{openSet, keyName}, this, patchRedirect, false, 182057).isSupported) {
            return;
        }
        LogLocation.record("modules/platform/featuregating-v2-impl/", "GlobalFeatureGatingService", "258");
        Log.i("GlobalFeatureGatingService", "updateSettingsNoUserKeys called");
        synchronized (lock) {
            if (openSet != null) {
                settingsNoUserKeys.addAll(openSet);
            }
        }
    }

    /**
     * The field initializer calls begin$() when the interface itself is initialized. The field is
     * implicitly static and final, so this happens at most once per class loader.
     */
    interface ServiceEntry {
        boolean begin$ = begin$();

        static boolean begin$() {
            Covode.recordClassIndex(123601);
            return true;
        }

        FeatureGatingService getFeatureGatingService();
    }
}
