package com.bytedance.ee.bear.wikiv2.wikitreev2.scroll

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.view.WikItemLeafView
import com.bytedance.ee.util.ui.DimenUtils
import com.ss.android.lark.jxlh.R

/**
 * Draws a rounded highlight behind the rows the filter lets through: the row's bounds inset by
 * the rect (dp: left, top, right, bottom), with corners of the radius (dp).
 */
class HighlightItemDecoration(
    context: Context,
    private val insets: Rect,
    radius: Int,
    private val filter: DecorationDrawFilter
) : RecyclerView.ItemDecoration() {

    interface DecorationDrawFilter {
        fun canDraw(itemView: WikItemLeafView, position: Int): Boolean
    }

    private val radiusPx = DimenUtils.dp2px(radius).toFloat()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.wiki_tree_highlight) }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i) as? WikItemLeafView ?: continue
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || !filter.canDraw(child, position)) continue
            val rect = RectF(
                (child.left + DimenUtils.dp2px(insets.left)).toFloat(), (child.top + DimenUtils.dp2px(insets.top)).toFloat(),
                (child.right - DimenUtils.dp2px(insets.right)).toFloat(), (child.bottom - DimenUtils.dp2px(insets.bottom)).toFloat())
            c.drawRoundRect(rect, radiusPx, radiusPx, paint)
        }
    }
}
