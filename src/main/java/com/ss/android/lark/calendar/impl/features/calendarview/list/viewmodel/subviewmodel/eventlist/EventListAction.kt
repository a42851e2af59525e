package com.ss.android.lark.calendar.impl.features.calendarview.list.viewmodel.subviewmodel.eventlist

import com.ss.android.lark.calendar.impl.features.calendarview.CalendarDate

/**
 * What the event list is asked to do.
 */
sealed class EventListAction {
    /**
     * Show the list at [date] ([scroll]: move there); [firstDate] is the first day the list holds
     * events of, when it changed.
     */
    class EventListRequest(val date: CalendarDate, val scroll: Boolean, val firstDate: CalendarDate? = null) : EventListAction()
}
