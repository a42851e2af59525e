package com.ss.android.lark.featuregating.service.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The values that feature gates take before any gate data has arrived. No gate of this build has
 * such a bundled value, so every lookup falls through to the caller's own default.
 */
public final class FeatureGatingDefaults {
    private static final Map<String, Boolean> DEFAULTS = Collections.emptyMap();

    private FeatureGatingDefaults() {
    }

    /** The bundled value of the gate, or null. */
    public static Boolean getDefault(String key) {
        return DEFAULTS.get(key);
    }

    public static List<String> getAllFeatureKeys() {
        return new ArrayList<>(DEFAULTS.keySet());
    }
}
