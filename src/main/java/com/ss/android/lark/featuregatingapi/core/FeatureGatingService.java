package com.ss.android.lark.featuregatingapi.core;

import com.ss.android.lark.featuregatingapi.service.GlobalFeatureGatingService;

/**
 * The gating service as its container sees it: the lookups of GlobalFeatureGatingService, and a
 * hook run once its dependencies are injected.
 */
public interface FeatureGatingService extends GlobalFeatureGatingService {
    void onSpiInject();
}
