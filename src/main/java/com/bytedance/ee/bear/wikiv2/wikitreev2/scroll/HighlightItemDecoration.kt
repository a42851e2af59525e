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
 * Draws a rounded highlight at the end of the rows the filter lets through (where such a row
 * takes its add tap); the rect gives, in dp, its width, its top, its margin from the row's end
 * and its bottom margin; the radius (dp) rounds its corners.
 */
class HighlightItemDecoration(
    context: Context,
    private val area: Rect,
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
            val end = child.right - DimenUtils.dp2px(area.right)
            val rect = RectF((end - DimenUtils.dp2px(area.left)).toFloat(), (child.top + DimenUtils.dp2px(area.top)).toFloat(),
                end.toFloat(), (child.bottom - DimenUtils.dp2px(area.bottom)).toFloat())
            c.drawRoundRect(rect, radiusPx, radiusPx, paint)
        }
    }
}
