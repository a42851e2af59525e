package com.ss.android.lark.featuregatingapi.core;

import java.util.Map;

/**
 * Feeds feature gating data into the gating service: startSync connects it to the data source;
 * updateFeatureMap merges values for a user id, overrideFeatureMap replaces them.
 */
public interface FeatureGatingSyncHook {
    void startSync();

    void updateFeatureMap(Map<String, Boolean> map, String uid);

    void overrideFeatureMap(Map<String, Boolean> map, String uid);
}
