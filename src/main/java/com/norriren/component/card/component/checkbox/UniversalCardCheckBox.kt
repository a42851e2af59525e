package com.norriren.component.card.component.checkbox

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View

/**
 * The check box of cards: a square (check box) or a circle (radio), filled when checked, drawn with
 * its unchecked background and border colours otherwise. A non-zero colour outlines it (as when an
 * answer is required).
 */
class UniversalCardCheckBox(context: Context) : View(context) {
    enum class CheckBoxType {
        CHECK_BOX,
        RADIO
    }

    private val shape = GradientDrawable()
    private var type = CheckBoxType.CHECK_BOX
    private var checked = false
    private var uncheckedBackgroundColor = 0
    private var uncheckedBorderColor = 0
    private var color = 0
    private val size = (18 * context.resources.displayMetrics.density).toInt()
    private val stroke = (context.resources.displayMetrics.density).toInt().coerceAtLeast(1)

    init {
        background = shape
        refresh()
    }

    fun setType(type: CheckBoxType) {
        this.type = type
        refresh()
    }

    fun getType(): CheckBoxType = type

    fun setChecked(checked: Boolean) {
        this.checked = checked
        refresh()
    }

    fun isChecked(): Boolean = checked

    fun setUncheckedBackgroundColor(color: Int) {
        uncheckedBackgroundColor = color
        refresh()
    }

    fun setUncheckedBorderColor(color: Int) {
        uncheckedBorderColor = color
        refresh()
    }

    /** Outlines the box in this colour; 0 takes the outline off. */
    fun setColor(color: Int) {
        this.color = color
        refresh()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(resolveSize(size + paddingLeft + paddingRight, widthMeasureSpec), resolveSize(size + paddingTop + paddingBottom, heightMeasureSpec))
    }

    private fun refresh() {
        shape.shape = if (type == CheckBoxType.RADIO) GradientDrawable.OVAL else GradientDrawable.RECTANGLE
        val accent = 0xFF3370FF.toInt()
        shape.setColor(if (checked) accent else uncheckedBackgroundColor)
        shape.setStroke(stroke, if (color != 0) color else if (checked) accent else uncheckedBorderColor)
        invalidate()
    }
}
