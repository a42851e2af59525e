package com.ss.android.lark.keyboard.plugin.tool.voice.audio2.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView

/**
 * A round button of the voice popups that can wait: while rotating (speech is still being
 * recognised) it shows a turning arc and takes no clicks, until stopRotating or the timeout.
 */
class AudioRotatableButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
        color = 0xFF3370FF.toInt()
    }
    private val arcRect = RectF()
    private var angle = 0f
    private var rotating = false
    private val stopTask = Runnable { stopRotating(true) }
    private val animator = ValueAnimator.ofFloat(0f, 360f).apply {
        duration = 1000L
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            angle = it.animatedValue as Float
            invalidate()
        }
    }

    /** Starts waiting: the arc turns and clicks are off, for at most timeoutMs. */
    fun startRotating(timeoutMs: Long) {
        rotating = true
        setEnable(false)
        removeCallbacks(stopTask)
        postDelayed(stopTask, timeoutMs)
        if (!animator.isStarted) animator.start()
    }

    /** Ends the wait and sets whether the button may be clicked. */
    fun stopRotating(enable: Boolean) {
        removeCallbacks(stopTask)
        rotating = false
        animator.cancel()
        invalidate()
        setEnable(enable)
    }

    /** Turns clicks on or off; a button that may not be clicked is shown faded. */
    fun setEnable(enable: Boolean) {
        // While waiting the button stays off whatever the text says; stopRotating sets it.
        val on = enable && !rotating
        isEnabled = on
        alpha = if (on) 1f else 0.4f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!rotating) return
        val inset = arcPaint.strokeWidth
        arcRect.set(inset, inset, width - inset, height - inset)
        canvas.drawArc(arcRect, angle, 90f, false, arcPaint)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(stopTask)
        animator.cancel()
        super.onDetachedFromWindow()
    }
}
