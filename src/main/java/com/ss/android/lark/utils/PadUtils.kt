package com.ss.android.lark.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** Sizes for pads, where a page may take only part of the screen. */
object PadUtils {
    /** The width of the context's window in pixels (the screen's when it has none laid out). */
    @JvmStatic
    fun getWindowWidth(context: Context): Int? {
        var base: Context? = context
        while (base is ContextWrapper && base !is Activity) {
            base = base.baseContext
        }
        val width = (base as? Activity)?.window?.decorView?.width ?: 0
        return if (width > 0) width else context.resources.displayMetrics.widthPixels
    }

    /** Whether the device is a pad: its smallest screen width is 600dp or more. */
    @JvmStatic
    fun isPad(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600
}
