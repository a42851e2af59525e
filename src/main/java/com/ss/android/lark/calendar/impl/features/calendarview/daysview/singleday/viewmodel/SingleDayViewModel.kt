package com.ss.android.lark.calendar.impl.features.calendarview.daysview.singleday.viewmodel

import com.ss.android.lark.calendar.impl.features.calendarview.daysview.base.DayViewModel
import com.ss.android.lark.calendar.impl.features.calendarview.daysview.common.event.DayEventHolder
import com.ss.android.lark.calendar.impl.features.calendarview.daysview.common.event.EventLayoutItem
import com.ss.android.lark.calendar.impl.framework.viewmodel.EventNotifier
import java.util.concurrent.ConcurrentHashMap

/**
 * The single-day view's model: the timed events of each day with their layouts, the all-day
 * events of each day, and the event that tells the view they changed.
 */
interface SingleDayViewModel : DayViewModel {
    val logTag: String
    val instanceUpdateEvent: EventNotifier<Any>
    val allDayInstances: ConcurrentHashMap<Int, List<DayEventHolder>>
    val dayInstances: ConcurrentHashMap<Int, List<EventLayoutItem>>
}
