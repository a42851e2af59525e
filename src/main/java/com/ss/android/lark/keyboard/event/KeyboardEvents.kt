package com.ss.android.lark.keyboard.event

/** The keyboard's own events. */
object KeyboardEvents {
    /** The input area should redraw its content (after text was put in from outside). */
    @JvmField
    val INPUT_REFRESH = KeyboardEvent("input_refresh")
}
