/*
 * Every lookup goes through global(), which fetches the global gating service and calls startSync
 * on it before each use. It also goes through uid(), which reads the current user id anew on each
 * call. The defaulting forms first ask hasUserConfig about the id followed by "_normal_fg", and
 * read the gate only when that answers true. Settings changes are forwarded to the manager-package
 * FeatureGatingManager singleton, which hands them to its registered callbacks or holds them.
 */
package com.ss.android.lark.featuregating.service.impl;

import com.ss.android.lark.featuregating.FeatureGatingModule;
import com.ss.android.lark.featuregating.api.ChatWindowHost;
import com.ss.android.lark.featuregating.interfaces.IFeatureGatingService;
import com.ss.android.lark.featuregatingapi.service.FeatureGatingUpdateListener;
import com.ss.android.lark.featuregatingapi.service.GlobalFeatureGatingService;

import java.util.Map;
import java.util.Set;

/**
 * The feature gates of the current user, read from the global gating service. isEnable gives the
 * value fixed for the session, isCurrentEnable the live one; the two-argument forms give the
 * default while no gate data of the user has arrived.
 */
public class FeatureGatingManager implements IFeatureGatingService, ChatWindowHost {
    /**
     * Appended to the uid to form the config key. Example: user "u1" gives "u1_normal_fg"; with no
     * user the key is just "_normal_fg".
     */
    private static final String NORMAL_SUFFIX = "_normal_fg";
    private static final FeatureGatingManager INSTANCE = new FeatureGatingManager();

    private FeatureGatingManager() {
    }

    public static FeatureGatingManager getInstance() {
        return INSTANCE;
    }

    /**
     * Read again on each call, so after a user switch the next lookup reads the new user's gates
     * without this singleton being reset. A null id becomes "".
     */
    private static String uid() {
        String uid = FeatureGatingModule.getDependency().getUserId();
        return uid == null ? "" : uid;
    }

    /**
     * startSync runs before every use, so even the write paths have the service syncing first.
     * notifySettings* and reload call this only for that effect and ignore the result.
     */
    private static GlobalFeatureGatingService global() {
        GlobalFeatureGatingService service = FeatureGatingModule.getGlobalFeatureGatingService();
        service.startSync();
        return service;
    }

    private boolean hasUserData() {
        return global().hasUserConfig(uid() + NORMAL_SUFFIX);
    }

    @Override
    public boolean isEnable(String key) {
        return global().isEnabledForUid(uid(), key);
    }

    @Override
    public boolean isEnable(String key, boolean defaultValue) {
        // Example: before the user's gates arrive, isEnable("x", true) gives true even if "x"
        // turns out to be off once the data comes.
        return hasUserData() ? isEnable(key) : defaultValue;
    }

    @Override
    public boolean isCurrentEnable(String key) {
        return global().isGlobalFeatureEnabled(uid(), key);
    }

    @Override
    public boolean isCurrentEnable(String key, boolean defaultValue) {
        return hasUserData() ? isCurrentEnable(key) : defaultValue;
    }

    @Override
    public boolean isAcrossUserEnable(String key) {
        return global().isFeatureOn(uid(), key);
    }

    @Override
    public boolean isNoUserEnable(String key) {
        return global().isEnabledWithoutUser(key);
    }

    /**
     * Reads the uid given by the caller, not the current user as most methods here do.
     */
    @Override
    public Set<String> getRuntimeFGSPCache(String uid, String suffix) {
        return global().getFeatureKeys(uid, suffix);
    }

    @Override
    public Set<String> getSettingsFGKeys() {
        return global().getNoUserKeys();
    }

    @Override
    public Map<String, Boolean> getUsedFGMap(String uid, String suffix) {
        return global().getUsedFeatures(uid, suffix);
    }

    @Override
    public void notifySettingsFGChanged(Map<String, Boolean> map, String uid) {
        // Called only for its startSync side effect, before the settings reach the manager
        // package.
        global();
        com.ss.android.lark.featuregating.manager.FeatureGatingManager.getInstance().updateSettingsFeatures(map, uid);
    }

    @Override
    public void notifySettingsFGNoUserChanged(Map<String, Boolean> map, String uid) {
        global();
        com.ss.android.lark.featuregating.manager.FeatureGatingManager.getInstance().updateSettingsNoUserFeatures(map, uid);
    }

    @Override
    public void reload() {
        global();
        FeatureGatingModule.getDependency().fetchFeatureGatingData();
    }

    @Override
    public void clear() {
        global().clearMemCache();
    }

    @Override
    public void addFeatureGatingUpdateListener(String key, FeatureGatingUpdateListener listener, String suffix) {
        // Registered under the uid current at this call. Removal reads uid() again, so a removal
        // after a user switch passes the new user's id.
        global().addUpdateListener(uid(), key, listener, suffix);
    }

    @Override
    public void removeFeatureGatingUpdateListener(FeatureGatingUpdateListener listener, String suffix) {
        global().removeUpdateListener(uid(), listener, suffix);
    }
}
