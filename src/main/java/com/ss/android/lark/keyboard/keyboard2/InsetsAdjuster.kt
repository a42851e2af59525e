package com.ss.android.lark.keyboard.keyboard2

/**
 * Takes an insets value and returns the value to use in its place.
 */
interface InsetsAdjuster {
    fun adjustInsets(insets : androidx.core.graphics.c_2) : androidx.core.graphics.c_2
}
