package com.ss.android.lark.chat.message.menu.v2

import androidx.recyclerview.widget.GridLayoutManager

import com.ss.android.lark.chat.message.menu.v2.adapter.action.MessageActionAdapter

/**
 * spanCount should equal the layout manager's span count, or non-type-5 items won't fill a row.
 */
internal class ActionSpanSizeLookup(private val adapter: MessageActionAdapter, private val spanCount: Int) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // Items of view type 5 take a single span, all others the full row
        return if (adapter.getItemViewType(position) != 5) spanCount else 1
    }
}
