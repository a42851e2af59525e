package com.bytedance.ttnet;

/**
 * Stands in for the maker's network library's entry point. The library's network-quality
 * estimator is not there, so the effective connection type is always unknown.
 */
public final class TTNetInit {
    /** The estimator's "unknown" connection type. */
    public static final int EFFECTIVE_CONNECTION_TYPE_UNKNOWN = 0;

    private TTNetInit() {
    }

    public static int getEffectiveConnectionType() {
        return EFFECTIVE_CONNECTION_TYPE_UNKNOWN;
    }
}
