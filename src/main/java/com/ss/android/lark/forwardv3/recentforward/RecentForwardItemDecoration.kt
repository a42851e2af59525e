/*
 * Gives each recent forward item half of 8 dp on its left and right, so neighbours sit 8 dp apart,
 * with no vertical offset.
 */
package com.ss.android.lark.forwardv3.recentforward

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces the recent forward items apart (8 dp). */
class RecentForwardItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val space = (8 * view.resources.displayMetrics.density).toInt()
        outRect.set(space / 2, 0, space / 2, 0)
    }
}
