/*
 * Converts dp to pixels by the screen's density.
 */
package com.ss.android.lark.newemoji

import android.content.Context

/** Display sizes. */
object DisplayUtils {
    /**
     * Adding 0.5 rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5, so 28.
     */
    @JvmStatic
    fun dpToPx(dp: Float, context: Context): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
