package com.ss.android.vc.service

import com.ss.android.lark.featuregating.service.impl.FeatureGatingManager

/** The meeting module's feature gates, read from the app's gating service; unknown gates are off. */
object FeatureGate {
    @JvmStatic
    fun isEnabled(key: String): Boolean = try {
        FeatureGatingManager.getInstance().isEnable(key, false)
    } catch (e: RuntimeException) {
        false
    }
}
