/*
 * Resolves a colour resource id to a colour value for the given context, through ContextCompat.
 */
package com.ss.android.lark.keyboard.input.schedulesend

import android.content.Context
import androidx.core.content.ContextCompat

/** Colours of the keyboard's theme. */
object ThemeColors {
    @JvmStatic
    fun resolveColor(colorRes: Int, context: Context): Int = ContextCompat.getColor(context, colorRes)
}
