package com.ss.android.lark.docs.icon.util

import android.graphics.Color

/**
 * The colours that document icons are drawn on.
 */
object IconColors {
    /** The circle behind a wiki icon. */
    fun getBackgroundColor(): Int = Color.parseColor("#14A3A3")
}
