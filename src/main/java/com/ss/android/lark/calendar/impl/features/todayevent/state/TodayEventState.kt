package com.ss.android.lark.calendar.impl.features.todayevent.state

import com.ss.android.lark.calendar.api.todayevent.data.TodayEventItem

/**
 * The cards of today's events, in the order they are shown.
 */
data class TodayEventState(val items: ArrayList<TodayEventItem>) {
    companion object {
        fun initial(): TodayEventState = TodayEventState(ArrayList())
    }
}
