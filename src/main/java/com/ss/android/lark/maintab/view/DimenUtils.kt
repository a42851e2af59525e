package com.ss.android.lark.maintab.view

import android.content.Context

/** Converts the tab bar's sizes from dp to pixels. */
object DimenUtils {
    @JvmStatic
    fun dp2px(dp: Int, context: Context): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
