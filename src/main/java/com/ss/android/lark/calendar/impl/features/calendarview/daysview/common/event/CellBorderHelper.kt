package com.ss.android.lark.calendar.impl.features.calendarview.daysview.common.event

import android.graphics.Color
import android.graphics.Rect
import com.ss.android.lark.calendar.impl.utils.DimenUtils

/**
 * What an event's cell in the day views draws and where: its bounds, the text area inside its
 * border, its background, texts and colours. Events that have ended before the mask time are
 * covered with [fillColor].
 */
class CellBorderHelper {
    val bounds = Rect()
    val textBounds = Rect()
    var textLayout: EventTextLayout? = null
    var summary: CharSequence? = null
        private set
    var location: CharSequence? = null
        private set
    var summaryTextSize: Float = DimenUtils.dpToPx(12)
    var locationTextSize: Float = DimenUtils.dpToPx(11)
    var drawable: CellBackground? = null
        private set
    var endTimeSeconds: Long = Long.MAX_VALUE
        private set
    var textColor: Int = Color.BLACK
    var strikeThrough = false
    var isFakeBold = true
    var lineSpacing: Float = DimenUtils.dpToPx(2)
    var fillColor: Int = Color.TRANSPARENT
        private set
    var isRounded = true
    var borderColor: Int = Color.TRANSPARENT
        private set
    var isVisible = true
        private set
    var isBackgroundEnabled = false
        private set

    private var textInsetLeft = 0f
    private var textInsetTop = 0f
    private var textInsetRight = 0f
    private var strictMode = false
    private var minWidth = 0
    private var minHeight = 0
    private var strokeWidth = 0f
    private var strokeInset = 0f

    fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        var r = right
        var b = bottom
        if (strictMode) {
            // Too small a cell is drawn at its minimum size instead.
            r = maxOf(right, left + minWidth)
            b = maxOf(bottom, top + minHeight)
        }
        bounds.set(left, top, r, b)
        textBounds.set((left + textInsetLeft).toInt(), (top + textInsetTop).toInt(), (r - textInsetRight).toInt(), b)
        val inset = strokeInset
        drawable?.setBounds(left + inset, top + inset, r - inset, b - inset)
        textLayout = null
    }

    fun setFillColor(color: Int) {
        fillColor = color
    }

    fun setBackgroundEnabled(enabled: Boolean) {
        isBackgroundEnabled = enabled
    }

    /** The text starts [left] pixels in and [top] down, and ends [right] before the cell's right. */
    fun applyBorder(left: Number, top: Number, right: Number = top) {
        textInsetLeft = left.toFloat()
        textInsetTop = top.toFloat()
        textInsetRight = right.toFloat()
        setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom)
    }

    fun setBackground(background: CellBackground) {
        drawable = background
        (background as? EventBackgroundDrawable)?.let { textColor = it.textColor }
        setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom)
    }

    fun getBackground(): CellBackground? = drawable

    fun setBorderColor(color: Int) {
        borderColor = color
    }

    /** Events ending before [endTimeSeconds] are masked once that time has passed. */
    fun setMaskEndTime(endTimeSeconds: Long?) {
        this.endTimeSeconds = endTimeSeconds ?: Long.MAX_VALUE
    }

    fun setTexts(summary: CharSequence?, location: CharSequence?) {
        this.summary = summary
        this.location = location
        textLayout = null
    }

    fun setVisible(visible: Boolean) {
        isVisible = visible
    }

    fun setStrictMode(strict: Boolean) {
        strictMode = strict
    }

    fun setMinSize(width: Number, height: Number) {
        minWidth = width.toInt()
        minHeight = height.toInt()
    }

    companion object {
        /** Gives the cell a border [strokeWidth] wide, its background drawn [strokeInset] inside. */
        fun setBorder(helper: CellBorderHelper, strokeWidth: Number, strokeInset: Number = 0) {
            helper.strokeWidth = strokeWidth.toFloat()
            helper.strokeInset = strokeInset.toFloat()
            helper.setBounds(helper.bounds.left, helper.bounds.top, helper.bounds.right, helper.bounds.bottom)
        }
    }
}
