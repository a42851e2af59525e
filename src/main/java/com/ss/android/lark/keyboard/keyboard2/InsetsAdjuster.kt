/*
 * A hook that maps an Insets value to a possibly adjusted Insets value.
 */
package com.ss.android.lark.keyboard.keyboard2

import androidx.core.graphics.Insets

interface InsetsAdjuster {
    fun adjustInsets(insets : Insets) : Insets
}
