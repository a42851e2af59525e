package com.ss.android.lark.featuregatingapi.service;

/**
 * A listener for one feature gate, as the app-facing gating service takes it.
 */
public interface FeatureGatingUpdateListener extends com.ss.android.lark.featuregatingapi.core.FeatureGatingUpdateListener {
}
