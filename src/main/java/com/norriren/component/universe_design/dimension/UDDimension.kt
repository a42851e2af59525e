package com.norriren.component.universe_design.dimension

import android.content.Context
import android.util.TypedValue

/**
 * A size in one of the design system's units.
 */
sealed class UDDimension {
    abstract fun toPixels(context: Context): Int

    class Dp(val value: Int) : UDDimension() {
        override fun toPixels(context: Context): Int = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), context.resources.displayMetrics
        ).toInt()
    }
}
