package com.ss.android.lark.featuregatingapi.core;

/**
 * Receives feature gating data for a user id.
 */
public interface FeatureGatingCallback<T> {
    void onSuccess(T data, String uid);
}
