package com.ss.android.lark.calendar.impl.features.calendarview.daysview.common.event

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import com.ss.android.lark.calendar.impl.utils.DimenUtils
import com.ss.android.lark.calendar.impl.utils.ResourceUtils

/**
 * An event cell's background: a rounded rectangle of [fillColor] with a border of [strokeColor]
 * (dashed when [dashWidth] is set), an outline, and the icon of the event's source at its corner.
 */
class EventBackgroundDrawable(
    private val fillColor: Int,
    private val strokeColor: Int,
    val textColor: Int,
    private val radius: Float,
    private val dashWidth: Float,
    private val dashGap: Float,
    private val strokeWidth: Float
) : CellBackground {
    var sourceBitmap: Bitmap? = null
    var outlineColor: Int = 0
    private var borderColor: Int = 0
    private val rect = RectF()

    fun setBorderColorRes(colorRes: Int) {
        borderColor = ResourceUtils.getColor(colorRes)
    }

    override fun copy(): CellBackground = EventBackgroundDrawable(fillColor, strokeColor, textColor, radius, dashWidth, dashGap, strokeWidth).also {
        it.sourceBitmap = sourceBitmap
        it.outlineColor = outlineColor
        it.borderColor = borderColor
    }

    override fun setBounds(left: Float, top: Float, right: Float, bottom: Float) {
        rect.set(left, top, right, bottom)
    }

    override fun draw(canvas: Canvas, paint: Paint) {
        val r = DimenUtils.dpToPx(radius)
        paint.style = Paint.Style.FILL
        paint.color = fillColor
        canvas.drawRoundRect(rect, r, r, paint)
        if (strokeWidth > 0f) {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = DimenUtils.dpToPx(strokeWidth)
            paint.color = if (outlineColor != 0) outlineColor else strokeColor
            paint.pathEffect = if (dashWidth > 0f) DashPathEffect(floatArrayOf(DimenUtils.dpToPx(dashWidth), dashGap), 0f) else null
            canvas.drawRoundRect(rect, r, r, paint)
            paint.pathEffect = null
        }
        if (borderColor != 0) {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 1f
            paint.color = borderColor
            canvas.drawRoundRect(rect, r, r, paint)
        }
        sourceBitmap?.let { canvas.drawBitmap(it, rect.right - it.width, rect.top, paint) }
        paint.style = Paint.Style.FILL
    }
}
