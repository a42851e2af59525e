/*
 * Sets top and bottom item offsets of 8 dp, converted to pixels once, when the decoration is made.
 */
package com.bytedance.ee.bear.wikiv2.wikitreev2.scroll

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ee.util.ui.DimenUtils

/** Leaves a gap above the tree's first row and below its last. */
class EdgeItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val edge = DimenUtils.dp2px(8)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == 0) outRect.top = edge
        // A view without an adapter position gets no bottom gap: with zero items, itemCount - 1 is
        // -1, which equals NO_POSITION. A single-item list gets both gaps.
        if (position != RecyclerView.NO_POSITION && position == state.itemCount - 1) outRect.bottom = edge
    }
}
