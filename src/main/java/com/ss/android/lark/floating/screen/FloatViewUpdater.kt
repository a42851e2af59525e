/*
 * Switches a package's registered floating view to non-focusable, non-touch-modal mode and pushes
 * its layout params to the window manager.
 */
package com.ss.android.lark.floating.screen

import android.view.WindowManager
import com.ss.android.lark.floating.widget.appfloat.AppFloatRegistry
import kotlin.jvm.JvmStatic

object FloatViewUpdater {
    @JvmStatic
    fun updateAppFloat(packageName: String): Unit? =
        AppFloatRegistry.getHolder(packageName)?.run {
            layoutParamsHolder.mode = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            windowManager.updateViewLayout(view, layoutParamsHolder.params)
        }
}
