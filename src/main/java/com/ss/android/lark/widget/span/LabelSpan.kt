package com.ss.android.lark.widget.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/** Draws the text it covers as a label: its own text on a rounded light background, with padding. */
abstract class LabelSpan : ReplacementSpan() {
    private var horizontalPadding = 0
    private var verticalPadding = 0
    private var spanPadding = 0
    private val rect = RectF()

    /** The text the label shows. */
    abstract fun label(): CharSequence

    fun setHorizontalPadding(padding: Int) {
        horizontalPadding = padding
    }

    fun setVerticalPadding(padding: Int) {
        verticalPadding = padding
    }

    /** Space kept outside the label on each side; negative for none. */
    fun setSpanPadding(padding: Int) {
        spanPadding = padding.coerceAtLeast(0)
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val label = label()
        return (paint.measureText(label, 0, label.length) + 2 * horizontalPadding + 2 * spanPadding).toInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val label = label()
        val width = paint.measureText(label, 0, label.length) + 2 * horizontalPadding
        rect.set(x + spanPadding, (top + verticalPadding).toFloat(), x + spanPadding + width, (bottom - verticalPadding).toFloat())
        val color = paint.color
        paint.color = 0x1F245BDB
        canvas.drawRoundRect(rect, 6f, 6f, paint)
        paint.color = color
        canvas.drawText(label, 0, label.length, x + spanPadding + horizontalPadding, y.toFloat(), paint)
    }
}
