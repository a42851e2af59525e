/*
 * Adds the global watermark to dialogs from the clipboard component by handing each dialog to the
 * compliance module dependency.
 */
package com.ss.android.lark.security.integrator.clipboard.impl

import android.app.Dialog

import com.ss.android.lark.security.integrator.export.SecurityComplianceModule
import com.obralix.lark.emm.impl.clipboard.dependency.WatermarkListener

/**
 * 剪切板组件全局水印扩展：给 dialog 注入全局水印。
 * 委托给 [SecurityComplianceModule.getDependency] 返回的模块依赖。
 */
class ClipboardWatermarkHandler : WatermarkListener {
    /**
     * The dependency is looked up again on every call rather than kept here.
     */
    override fun applyWatermark(dialog: Dialog) {
        SecurityComplianceModule.getDependency().attachGlobalWatermark(dialog)
    }
}
