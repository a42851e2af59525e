package com.obralix.lark.platform.component.widget_floatwindow

import android.content.Context
import android.view.View

/**
 * One card of the floating window: its id, whether it closes by itself after timeout (ms), and
 * the view that shows it.
 */
abstract class FloatWindowHandler<T>(val id: String) {
    open val isTimed: Boolean = false
    open val timeout: Long = 0

    abstract fun createView(context: Context): View?
}
