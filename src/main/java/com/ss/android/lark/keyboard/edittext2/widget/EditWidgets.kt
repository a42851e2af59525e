package com.ss.android.lark.keyboard.edittext2.widget

/** Spans of the keyboard's text field. */
object EditWidgets {
    /** Marks text that stands for content (a placeholder), so it is kept or removed whole. */
    class PlaceholderSpan

    @JvmStatic
    fun createPlaceholderSpan(): PlaceholderSpan = PlaceholderSpan()
}
