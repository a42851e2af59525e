package com.ss.android.lark.featuregatingapi.core;

/**
 * Told when a feature gate it listens to opens (true) or closes (false).
 */
public interface FeatureGatingUpdateListener {
    void onKeyUpdate(boolean updated);
}
