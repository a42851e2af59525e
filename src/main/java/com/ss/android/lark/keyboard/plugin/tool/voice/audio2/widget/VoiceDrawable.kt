package com.ss.android.lark.keyboard.plugin.tool.voice.audio2.widget

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * The fake cursor the voice plugin shows in the text field while speech is typed: a thin rounded
 * bar filling its bounds, in the given colour.
 */
class VoiceDrawable(color: Int, private val barWidth: Int) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    private val rect = RectF()

    override fun draw(canvas: Canvas) {
        val b = bounds
        val left = b.exactCenterX() - barWidth / 2f
        rect.set(left, b.top.toFloat(), left + barWidth, b.bottom.toFloat())
        canvas.drawRoundRect(rect, barWidth / 2f, barWidth / 2f, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun getIntrinsicWidth(): Int = barWidth
}
