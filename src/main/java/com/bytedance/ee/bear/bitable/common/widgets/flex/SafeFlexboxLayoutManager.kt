package com.bytedance.ee.bear.bitable.common.widgets.flex

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ee.log.Logger
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * A wrapping row flexbox layout manager for lists whose data changes between a change notice and
 * the next layout: a layout that finds its item positions out of date is skipped (logged) instead
 * of crashing, and the next layout lays the list out again.
 */
class SafeFlexboxLayoutManager(context: Context) : FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Logger.error("SafeFlexboxLayoutManager", e)
        }
    }
}
