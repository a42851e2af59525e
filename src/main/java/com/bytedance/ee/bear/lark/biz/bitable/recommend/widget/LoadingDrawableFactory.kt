/*
 * Builds a spinner drawable: a round-capped 270-degree arc drawn about the centre of its bounds.
 * While it is started, each draw works out the start angle from the time since start and asks for
 * the next draw, so the arc turns once a second. After stop, it rests at angle zero.
 */
package com.bytedance.ee.bear.lark.biz.bitable.recommend.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.SystemClock

/** Makes the footer's loading spinner: an arc of the colour that turns while started. */
object LoadingDrawableFactory {
    /**
     * radius and strokeWidth are in pixels; the header passes dp2px values.
     */
    @JvmStatic
    fun create(context: Context, color: Int, radius: Int, strokeWidth: Int): SpinnerDrawable =
        SpinnerDrawable(color, radius, strokeWidth)

    class SpinnerDrawable(color: Int, private val radius: Int, private val strokeWidth: Int) : Drawable(), Animatable {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color
            style = Paint.Style.STROKE
            this.strokeWidth = strokeWidth.toFloat()
            strokeCap = Paint.Cap.ROUND
        }
        private var running = false
        private var startTime = 0L

        // The radius plus the stroke, on each side: radius 8 and stroke 2 give 20 pixels.
        override fun getIntrinsicWidth(): Int = (radius + strokeWidth) * 2

        override fun getIntrinsicHeight(): Int = (radius + strokeWidth) * 2

        override fun draw(canvas: Canvas) {
            val cx = bounds.exactCenterX()
            val cy = bounds.exactCenterY()
            // The elapsed milliseconds modulo 1000 map to 0–360 degrees: 250 ms after start gives
            // 90.
            val angle = if (running) ((SystemClock.uptimeMillis() - startTime) % 1000) * 360f / 1000 else 0f
            canvas.drawArc(RectF(cx - radius, cy - radius, cx + radius, cy + radius), angle, 270f, false, paint)
            // Asking for a redraw from inside draw keeps the animation going with no separate
            // animator; it ends once running is false.
            if (running) invalidateSelf()
        }

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

        override fun start() {
            // A repeated start keeps the first start time, so the arc does not jump back.
            if (running) return
            running = true
            startTime = SystemClock.uptimeMillis()
            invalidateSelf()
        }

        override fun stop() {
            running = false
            invalidateSelf()
        }

        override fun isRunning(): Boolean = running
    }
}
