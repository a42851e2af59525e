package com.ss.android.lark.calendar.impl.features.todayevent.state

import com.ss.android.lark.calendar.api.todayevent.data.TodayEventItem

/** Today's cards were loaded. */
class TodayEventsLoadedAction(val items: List<TodayEventItem>)
