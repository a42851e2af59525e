/*
 * Gives static access to the service-impl FeatureGatingManager singleton, typed as
 * IFeatureGatingService. get and getInstance return the same object.
 */
package com.ss.android.lark.featuregating.service.manager;

import com.ss.android.lark.featuregating.interfaces.IFeatureGatingService;

/**
 * Another name for the app's feature gating service.
 */
public final class FeatureGatingManager {
    private FeatureGatingManager() {
    }

    public static IFeatureGatingService getInstance() {
        return com.ss.android.lark.featuregating.service.impl.FeatureGatingManager.getInstance();
    }

    public static IFeatureGatingService get() {
        return getInstance();
    }
}
