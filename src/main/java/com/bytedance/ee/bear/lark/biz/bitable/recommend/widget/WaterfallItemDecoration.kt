package com.bytedance.ee.bear.lark.biz.bitable.recommend.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ss.android.lark.utils.UIHelper

/**
 * Spacing of the waterfall: 16dp at the left and right edges, 14dp between columns and rows; the
 * edge and gap are shared out so that every column is as wide as the others.
 */
class WaterfallItemDecoration(private var spanCount: Int) : RecyclerView.ItemDecoration() {
    private val edge = UIHelper.dp2px(16f)
    private val gap = UIHelper.dp2px(14f)

    fun updateSpanCount(count: Int) {
        spanCount = count
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val lp = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams ?: return
        if (lp.isFullSpan || spanCount <= 0) {
            outRect.set(edge, 0, edge, 0)
            return
        }
        val column = lp.spanIndex
        val perItem = (edge * 2 + gap * (spanCount - 1)) / spanCount
        outRect.left = edge + column * (gap - perItem)
        outRect.right = perItem - outRect.left
        outRect.top = if (parent.getChildAdapterPosition(view) < spanCount) gap / 2 else 0
        outRect.bottom = gap
    }
}
