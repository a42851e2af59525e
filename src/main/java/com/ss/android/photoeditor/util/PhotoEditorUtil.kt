package com.ss.android.photoeditor.util

import com.ss.android.lark.featuregating.service.manager.FeatureGatingManager

/** Whether photos may be edited from the preview. */
object PhotoEditorUtil {
    @JvmStatic
    fun isEnabled(): Boolean = FeatureGatingManager.get().isEnable("lark.photo_editor.enable")
}
