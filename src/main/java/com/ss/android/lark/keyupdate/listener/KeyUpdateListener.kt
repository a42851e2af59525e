package com.ss.android.lark.keyupdate.listener

/** Told when a feature gate's value is updated. */
interface KeyUpdateListener : com.ss.android.lark.featuregatingapi.service.FeatureGatingUpdateListener
