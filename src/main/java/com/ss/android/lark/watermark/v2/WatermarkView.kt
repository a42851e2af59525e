/*
 * Shows the watermark over a view: while attached, the view observes one LiveData of
 * WatermarkState and hands each state to its WatermarkDrawable, whose state setter calls
 * invalidateSelf. Since the view is the drawable's callback and verifyDrawable accepts it, that
 * invalidation redraws the view. onDraw then sizes the drawable to the whole view and draws it.
 */
package com.ss.android.lark.watermark.v2

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/** Draws the watermark text, rotated and repeated over the bounds, in the state's style. */
class WatermarkDrawable(private val context: Context, private val color: Int = Color.GRAY) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var state: WatermarkState? = null
        set(value) {
            field = value
            invalidateSelf()
        }

    override fun draw(canvas: Canvas) {
        // With no state, or with empty text (as after WatermarkStateLiveData.reset), nothing is
        // drawn, so the watermark disappears.
        val data = state?.data ?: return
        if (data.text.isEmpty()) return
        val dark = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES
        paint.color = color
        // Night mode picks alphaDarkMode. The value is clamped to 0..1 and scaled to 0..255, so an
        // alpha of 0.08 gives 20.
        paint.alpha = ((if (dark) data.alphaDarkMode else data.alpha).coerceIn(0f, 1f) * 255).toInt()
        paint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, data.fontSize.toFloat(), context.resources.displayMetrics
        )
        // The spacing between copies is the text width plus the text size times 8 (low), 2 (high)
        // or 4 (otherwise). For example, 100px of text at a 42px size with normal density gives a
        // step of 100 + 168 = 268px.
        val step = paint.measureText(data.text) + paint.textSize * when (data.density) {
            WatermarkDensity.LOW_DENSITY.value -> 8
            WatermarkDensity.HIGH_DENSITY.value -> 2
            else -> 4
        }
        val b = bounds
        canvas.save()
        canvas.rotate(data.rotateAngleInDegree.toFloat(), b.exactCenterX(), b.exactCenterY())
        // The rows fill a square as wide as the bounds' diagonal, centred on the centre, so the
        // rotated grid still covers every corner at any angle.
        val diagonal = Math.hypot(b.width().toDouble(), b.height().toDouble()).toFloat()
        var y = b.exactCenterY() - diagonal / 2
        while (y < b.exactCenterY() + diagonal / 2) {
            var x = b.exactCenterX() - diagonal / 2
            while (x < b.exactCenterX() + diagonal / 2) {
                canvas.drawText(data.text, x, y, paint)
                x += step
            }
            // Rows are half a step apart, so they sit closer together than copies within a row.
            y += step / 2
        }
        canvas.restore()
    }

    /**
     * Has no effect; the paint's alpha comes only from the state data in draw.
     */
    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}

/** The watermark over a page or layout: follows the state of one stream while attached. */
class WatermarkView(context: Context, private val source: LiveData<WatermarkState>) : View(context) {
    val drawable = WatermarkDrawable(context)
    private val observer = Observer<WatermarkState> { drawable.state = it }

    init {
        isClickable = false
        isFocusable = false
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        // Makes invalidateSelf reach this view; verifyDrawable below must accept the drawable too,
        // or nothing redraws.
        drawable.callback = this
    }

    override fun verifyDrawable(who: Drawable): Boolean = who === drawable || super.verifyDrawable(who)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Observation lasts only while the view is attached and is removed on detach, so the
        // source stops holding the view.
        source.observeForever(observer)
    }

    override fun onDetachedFromWindow() {
        source.removeObserver(observer)
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
    }
}
