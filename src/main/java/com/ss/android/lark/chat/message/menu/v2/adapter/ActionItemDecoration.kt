package com.ss.android.lark.chat.message.menu.v2.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.lark.utils.UIHelper

/** Spacing of the fully opened panel: a gap below each of its itemCount entries but the last. */
class ActionItemDecoration(context: Context, private val itemCount: Int) : RecyclerView.ItemDecoration() {
    private val gap = UIHelper.dp2px(4f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.bottom = if (position in 0 until itemCount - 1) gap else 0
    }
}
