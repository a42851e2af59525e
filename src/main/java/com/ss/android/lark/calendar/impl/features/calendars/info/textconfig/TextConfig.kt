/*
 * Pairs optional display text with a color value.
 */
package com.ss.android.lark.calendar.impl.features.calendars.info.textconfig

data class TextConfig(
    val text: CharSequence?,
    val textColor: Int
)
