package com.ss.android.lark.featuregating.service.util;

import com.ss.android.lark.featuregating.FeatureGatingModule;

/**
 * The value of a gate when no gate data is known: its bundled default, else off.
 */
public final class FallbackGating {
    private FallbackGating() {
    }

    public static boolean isEnabled(String key) {
        return Boolean.TRUE.equals(FeatureGatingModule.getDefault(key));
    }
}
