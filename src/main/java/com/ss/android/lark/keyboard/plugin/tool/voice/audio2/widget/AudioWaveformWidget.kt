package com.ss.android.lark.keyboard.plugin.tool.voice.audio2.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.utils.AudioPluginEnums.WaveformWidgetTheme

/**
 * The recording's waveform: a row of bars, the newest volume entering on the right, with the
 * recorded time (setText) drawn in the middle when there is one. While paused (stopAnimation,
 * pause) volumes are not taken in; the theme colours the bars blue (listening) or grey (done).
 */
class AudioWaveformWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val density = resources.displayMetrics.density
    private val barWidth = 3 * density
    private val barGap = 3 * density
    private val minBarHeight = 3 * density
    private val levels = FloatArray(MAX_BARS)
    private var running = false
    private var text: String? = null
    private var theme = WaveformWidgetTheme.BLUE
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 14 * density
        textAlign = Paint.Align.CENTER
        color = 0xFF1F2329.toInt()
    }
    private val rect = RectF()

    /** Takes volumes in again. */
    fun startAnimation() {
        running = true
    }

    fun start() = startAnimation()

    /** Stops taking volumes in; the bars keep their heights. */
    fun stopAnimation(): AudioWaveformWidget {
        running = false
        return this
    }

    fun pause() {
        stopAnimation()
    }

    fun applyTheme(theme: WaveformWidgetTheme): AudioWaveformWidget {
        this.theme = theme
        invalidate()
        return this
    }

    fun changeTheme(theme: WaveformWidgetTheme) {
        applyTheme(theme)
    }

    /** The text drawn in the middle (the recorded time). */
    fun setText(text: String?) {
        this.text = text
        invalidate()
    }

    /** Adds the volume as the newest bar (while running). */
    fun setVolume(volume: Int) {
        if (!running) return
        System.arraycopy(levels, 1, levels, 0, MAX_BARS - 1)
        levels[MAX_BARS - 1] = (volume / FULL_VOLUME).coerceIn(0f, 1f)
        invalidate()
    }

    fun updateVolume(volume: Int) = setVolume(volume)

    /** Flattens every bar and starts taking volumes in. */
    fun clean() {
        levels.fill(0f)
        text = null
        running = true
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        barPaint.color = if (theme == WaveformWidgetTheme.BLUE) BLUE else GRAY
        val centerY = height / 2f
        val textWidth = text?.let { textPaint.measureText(it) + 4 * barGap } ?: 0f
        val step = barWidth + barGap
        val count = ((width - textWidth) / step).toInt().coerceIn(0, MAX_BARS)
        // Half the bars on each side of the text; the newest volumes are the rightmost bars.
        val left = (width - textWidth - count * step) / 2f
        for (i in 0 until count) {
            val level = levels[MAX_BARS - count + i]
            val h = minBarHeight + level * (height - minBarHeight)
            var x = left + i * step
            if (i >= count / 2) x += textWidth
            rect.set(x, centerY - h / 2, x + barWidth, centerY + h / 2)
            canvas.drawRoundRect(rect, barWidth / 2, barWidth / 2, barPaint)
        }
        text?.let {
            val baseline = centerY - (textPaint.descent() + textPaint.ascent()) / 2
            canvas.drawText(it, left + (count / 2) * step + textWidth / 2, baseline, textPaint)
        }
    }

    companion object {
        private const val MAX_BARS = 60
        private const val FULL_VOLUME = 300f
        private const val BLUE = 0xFF3370FF.toInt()
        private const val GRAY = 0xFFBBBFC4.toInt()
    }
}
