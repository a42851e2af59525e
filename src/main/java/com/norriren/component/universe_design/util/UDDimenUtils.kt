package com.norriren.component.universe_design.util

import android.content.Context
import android.util.TypedValue

/**
 * The design system's dimensions.
 */
object UDDimenUtils {
    /** [dp] in pixels at the context's density. */
    fun dp2px(context: Context, dp: Int): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)
}
