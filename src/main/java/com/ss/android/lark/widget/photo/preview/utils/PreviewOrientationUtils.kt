package com.ss.android.lark.widget.photo.preview.utils

import com.ss.android.lark.featuregating.service.manager.FeatureGatingManager

/** Whether the photo preview turns with the device. */
object PreviewOrientationUtils {
    @JvmStatic
    fun isRotationEnabled(): Boolean = FeatureGatingManager.get().isEnable("lark.image_preview.rotation")
}
