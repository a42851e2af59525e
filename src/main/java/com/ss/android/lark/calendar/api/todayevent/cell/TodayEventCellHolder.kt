package com.ss.android.lark.calendar.api.todayevent.cell

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The holder of one card of today's events, with the data last bound to it.
 */
abstract class TodayEventCellHolder<D>(root: View, val viewType: Int) : RecyclerView.ViewHolder(root) {
    var data: D? = null

    /** The view that the card is placed in. */
    open fun getContainerView(): View = itemView
}
