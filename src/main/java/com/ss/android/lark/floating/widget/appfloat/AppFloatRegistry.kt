package com.ss.android.lark.floating.widget.appfloat

import android.view.View
import android.view.WindowManager
import java.util.concurrent.ConcurrentHashMap

/**
 * The floats shown over the app, by the package name they were shown for.
 */
object AppFloatRegistry {
    private val holders = ConcurrentHashMap<String, AppFloatHolder>()

    @JvmStatic
    fun register(packageName: String, holder: AppFloatHolder) {
        holders[packageName] = holder
    }

    @JvmStatic
    fun getHolder(packageName: String): AppFloatHolder? = holders[packageName]
}

/**
 * A float on screen: its view, the window manager it was added with, and its layout.
 */
class AppFloatHolder(
    val view: View,
    val windowManager: WindowManager,
    val layoutParamsHolder: LayoutParamsHolder
)

/**
 * The layout of a float; mode is the window flags it is laid out with.
 */
class LayoutParamsHolder(val params: WindowManager.LayoutParams) {
    var mode: Int
        get() = params.flags
        set(value) {
            params.flags = value
        }
}
