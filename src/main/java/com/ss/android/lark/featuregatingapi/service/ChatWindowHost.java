package com.ss.android.lark.featuregatingapi.service;

/**
 * Reads feature gates of the current user, and listens to their changes. isEnable gives the
 * value fixed for the session, isCurrentEnable the live one.
 */
public interface ChatWindowHost {
    boolean isEnable(String key);

    boolean isCurrentEnable(String key);

    void addFeatureGatingUpdateListener(String key, FeatureGatingUpdateListener listener, String suffix);

    void removeFeatureGatingUpdateListener(FeatureGatingUpdateListener listener, String suffix);
}
