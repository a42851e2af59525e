/*
 * Span that sets the text size both when text is measured and when it is drawn, but sets the color
 * only when drawing, because color does not change layout.
 */
package com.ss.android.lark.calendar.impl.utils

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Text of [sizePx] pixels in [color].
 */
class TextSizeColorSpan(private val sizePx: Int, private val color: Int) : MetricAffectingSpan() {
    override fun updateMeasureState(paint: TextPaint) {
        paint.textSize = sizePx.toFloat()
    }

    override fun updateDrawState(paint: TextPaint) {
        paint.textSize = sizePx.toFloat()
        paint.color = color
    }
}
