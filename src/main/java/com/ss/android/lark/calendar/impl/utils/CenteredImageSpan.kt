/*
 * Draws an ImageSpan's drawable vertically centered on the text line. Its width and position come
 * from the drawable's bounds, so those bounds must be set, starting at 0, before the span is
 * measured.
 */
package com.ss.android.lark.calendar.impl.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * An image centered on the text line, [offsetY] pixels lower, with [marginLeft] and [marginRight]
 * of space around it.
 */
class CenteredImageSpan(drawable: Drawable, private val offsetY: Int, private val marginLeft: Int, private val marginRight: Int) : ImageSpan(drawable) {
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // Returns the width only and leaves fm untouched, so the line height comes from the text
        // and not from the image.
        return marginLeft + drawable.bounds.right + marginRight
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val d = drawable
        val fm = paint.fontMetricsInt
        // The text's middle is the baseline y plus half of (ascent + descent), where ascent is
        // negative. Subtracting half the drawable's height puts its center there. For example, y
        // 40, ascent -20, descent 6 and height 16 give a top of 40 - 7 - 8 = 25, before offsetY is
        // added.
        val transY = y + (fm.descent + fm.ascent) / 2 - d.bounds.bottom / 2 + offsetY
        canvas.save()
        canvas.translate(x + marginLeft, transY.toFloat())
        d.draw(canvas)
        canvas.restore()
    }
}
