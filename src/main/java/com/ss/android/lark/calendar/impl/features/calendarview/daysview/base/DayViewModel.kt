package com.ss.android.lark.calendar.impl.features.calendarview.daysview.base

import com.ss.android.lark.calendar.impl.features.calendarview.main.viewmodel.CalendarViewSettings
import com.ss.android.lark.calendar.impl.framework.viewmodel.EventNotifier
import kotlinx.coroutines.flow.StateFlow

/**
 * What the day views read from their view model: the selected day, the settings they draw with,
 * and the events they answer.
 */
interface DayViewModel {
    var selectedDay: Int
    val calendarViewSettings: CalendarViewSettings
    val calendarViewSettingsState: StateFlow<CalendarViewSettings>
    val selectedViewModeState: StateFlow<String>
    val timeFormat24HoursState: StateFlow<Boolean>
    val backTodayEvent: EventNotifier<Any>
    val calendarTabViewCreateEvent: EventNotifier<Any>

    fun init()

    fun reload()
}
