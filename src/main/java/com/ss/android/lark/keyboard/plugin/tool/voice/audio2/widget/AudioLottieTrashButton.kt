package com.ss.android.lark.keyboard.plugin.tool.voice.audio2.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The trash can above the record button: it grows as the finger slides up toward it (updateDeltaY,
 * up to maxDeltaY), opens its lid and turns red when the slide reaches it (open), and drops the
 * recording into itself (playTrashAnimation) when the finger lifts there.
 */
class AudioLottieTrashButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val density = resources.displayMetrics.density

    /** How far (px) the finger slides up from the record button before recording is cancelled. */
    val maxDeltaY: Float = 80 * density

    private var progress = 0f
    private var opened = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    fun updateDeltaY(deltaY: Float) {
        progress = (deltaY / maxDeltaY).coerceIn(0f, 1f)
        val scale = 1f + 0.3f * progress
        scaleX = scale
        scaleY = scale
        invalidate()
    }

    fun open() {
        opened = true
        updateDeltaY(maxDeltaY)
    }

    fun close() {
        opened = false
        invalidate()
    }

    /** Shrinks the can away, then runs onEnd and shows it as at rest again. */
    fun playTrashAnimation(onEnd: () -> Any?) {
        animate().cancel()
        animate().scaleX(0f).scaleY(0f).setDuration(300L).withEndAction {
            onEnd()
            reset()
        }.start()
    }

    fun reset() {
        animate().cancel()
        opened = false
        updateDeltaY(0f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = if (opened) RED else GRAY
        val w = width.toFloat()
        val h = height.toFloat()
        // The can's body, and its lid lifted and tilted while open.
        rect.set(w * 0.25f, h * 0.35f, w * 0.75f, h * 0.9f)
        canvas.drawRoundRect(rect, 2 * density, 2 * density, paint)
        canvas.save()
        if (opened) canvas.rotate(-25f, w * 0.2f, h * 0.25f)
        rect.set(w * 0.2f, h * 0.2f, w * 0.8f, h * 0.28f)
        canvas.drawRoundRect(rect, 2 * density, 2 * density, paint)
        canvas.restore()
    }

    companion object {
        private const val RED = 0xFFF54A45.toInt()
        private const val GRAY = 0xFF8F959E.toInt()
    }
}
