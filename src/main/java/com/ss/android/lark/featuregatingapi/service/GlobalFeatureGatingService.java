package com.ss.android.lark.featuregatingapi.service;

import com.ss.android.lark.featuregatingapi.core.FeatureGatingSyncHook;
import com.ss.android.lark.featuregatingapi.core.FeatureGatingUpdateListener;

import java.util.Map;
import java.util.Set;

/**
 * Feature gates of every user: the value fixed for a user's session (isEnabledForUid), the live
 * value (isGlobalFeatureEnabled), and the gates that hold without a user. suffix chooses the
 * normal gates ("_normal_fg") or the no-user ones ("_no_user_fg").
 */
public interface GlobalFeatureGatingService extends FeatureGatingSyncHook {
    boolean isEnabledForUid(String uid, String key);

    boolean isGlobalFeatureEnabled(String uid, String key);

    boolean isFeatureOn(String uid, String key);

    boolean isEnabledWithoutUser(String key);

    Set<String> getNoUserKeys();

    Set<String> getFeatureKeys(String uid, String suffix);

    /** Whether gates of the key (uid + suffix) have arrived, even with none of them open. */
    boolean hasUserConfig(String key);

    Map<String, Boolean> getUsedFeatures(String uid, String suffix);

    void addUpdateListener(String uid, String key, FeatureGatingUpdateListener listener, String suffix);

    void removeUpdateListener(String uid, FeatureGatingUpdateListener listener, String suffix);

    void clearMemCache();
}
