package com.bytedance.ee.android.file.picker.lib.dependency

import com.ss.android.lark.featuregating.FeatureGatingModule

/** The file picker's feature gates, as the app's gating service has them. */
object FeatureFlags {
    @JvmStatic
    fun isEnabled(key: String): Boolean = FeatureGatingModule.getFeatureGatingService().isEnable(key)
}
