package com.ss.android.lark.appsetting.api;

import java.util.Map;
import java.util.Set;

/**
 * The feature gates that the settings carry.
 */
public final class FeatureGating {
    private FeatureGating() {
    }

    /**
     * The gating service as the settings see it: which setting keys are gates, and where the
     * gate values read from the settings go.
     */
    public interface FeatureGatingDependency {
        Set<String> getFeatureGatingKeys();

        void updateFeatureGating(Map<String, Boolean> values, String uid);
    }
}
