package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import com.bytedance.ee.util.ui.DimenUtils
import com.ss.android.lark.jxlh.R

/** The highlight behind a tree row while it is pressed or selected, where the row places it. */
class PressedBackgroundView(context: Context) : View(context) {
    private val rect = RectF()
    private val radius = DimenUtils.dp2px(6).toFloat()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.wiki_tree_pressed) }

    /** Places the highlight for the row in a width: from its start margin, its size, at its gravity. */
    fun refreshRect(itemView: WikItemLeafView, width: Int, offsetY: Int) {
        val start = itemView.getPressedInnerMarginStart().toFloat()
        val w = itemView.getPressedContainerWidth().coerceAtMost(width - start.toInt()).toFloat()
        val h = itemView.getPressedContainerHeight().toFloat()
        val rowHeight = itemView.measuredHeight.toFloat()
        val top = offsetY + if (itemView.getPressedGravityType() == Gravity.BOTTOM) rowHeight - h else (rowHeight - h) / 2
        rect.set(start, top, start + w, top + h)
        invalidate()
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (isPressed || isSelected) canvas.drawRoundRect(rect, radius, radius, paint)
    }
}
