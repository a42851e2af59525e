/*
 * AppCompatDialog that skips dismissing when its context resolves to a destroyed Activity, reports
 * back presses to an optional callback, and uses a window that lets touches pass through and does
 * not dim.
 */
package com.obralix.lark.platform.component.widget_biz_dinghelper.helper.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog

class SafeDialog(context: Context) : AppCompatDialog(context) {

    var onBackPressedCallback: (() -> Unit)? = null

    override fun dismiss() {
        // findActivity walks the ContextWrapper chain; when no Activity is found, the dismiss goes
        // ahead.
        val activity = findActivity(context)
        if (activity == null || !activity.isDestroyed) {
            super.dismiss()
        }
    }

    override fun onBackPressed() {
        // The callback runs after the default handling, which cancels a cancelable dialog.
        super.onBackPressed()
        onBackPressedCallback?.invoke()
    }

    private fun findActivity(context: Context?): Activity? {
        if (context == null || context is Activity) {
            return context as Activity?
        }
        return if (context is ContextWrapper) findActivity(context.baseContext) else null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // These flags are applied before super.onCreate: NOT_TOUCHABLE gives the window no
        // touches, and NOT_TOUCH_MODAL sends outside touches to the windows behind.
        window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        super.onCreate(savedInstanceState)
    }
}
