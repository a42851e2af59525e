package com.ss.android.lark.calendar.impl.utils

import android.util.TypedValue

/**
 * Converts dp to pixels at the app's screen density; the Int forms round to the nearest pixel.
 */
object DimenUtils {
    /** [dp] in pixels, unrounded. */
    fun dpToPx(dp: Number): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), ResourceUtils.getContext().resources.displayMetrics)

    fun toPx(dp: Number): Int = (dpToPx(dp) + 0.5f).toInt()

    fun dp2px(dp: Int): Int = toPx(dp)
}
