package com.ss.android.lark.calendar.api.todayevent.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ss.android.lark.calendar.api.todayevent.TodayEventContext

/**
 * Makes and binds the holders of one kind of card of today's events.
 */
interface TodayEventCellFactory<H : TodayEventCellHolder<*>, D> {
    fun getViewType(): Int

    fun createHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): H

    fun bindHolder(context: TodayEventContext, holder: H, data: D, position: Int)

    fun unbindHolder(context: TodayEventContext, holder: H) {}

    /** The holder is recycled. */
    fun releaseHolder(holder: H) {}
}
