package com.ss.android.lark.keyboard.plugin.tool.voice.audio2.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The background of the speech-to-text popup: a light ring around the main button that widens
 * with the speaker's volume. updateMainBtnInfo tells it the button's radius and its margin from
 * the bottom.
 */
class AudioPopupBackground @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x333370FF }
    private var btnRadius = 0
    private var btnBottomMargin = 0
    private var level = 0f

    init {
        setWillNotDraw(false)
    }

    fun updateMainBtnInfo(radius: Int, bottomMargin: Int) {
        btnRadius = radius
        btnBottomMargin = bottomMargin
        invalidate()
    }

    fun setVolume(volume: Int) {
        level = (volume / FULL_VOLUME).coerceIn(0f, 1f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (btnRadius <= 0 || level <= 0f) return
        val cx = width / 2f
        val cy = (height - paddingBottom - btnBottomMargin - btnRadius).toFloat()
        canvas.drawCircle(cx, cy, btnRadius * (1f + level), paint)
    }

    companion object {
        private const val FULL_VOLUME = 300f
    }
}
