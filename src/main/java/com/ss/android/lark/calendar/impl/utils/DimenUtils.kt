package com.ss.android.lark.calendar.impl.utils

import android.util.TypedValue

/**
 * Converts dp to pixels at the app's screen density, rounded to the nearest pixel.
 */
object DimenUtils {
    fun dpToPx(dp: Number): Int = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), ResourceUtils.getContext().resources.displayMetrics) + 0.5f).toInt()

    fun toPx(dp: Number): Int = dpToPx(dp)

    fun dp2px(dp: Int): Int = dpToPx(dp)
}
