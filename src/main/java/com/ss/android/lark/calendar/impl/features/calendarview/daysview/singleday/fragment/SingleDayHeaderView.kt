/*
 * Header of the single-day view, built on the base day header with one column. It keeps the
 * all-day event holders for each day in a map and hands them to the base through allDayItemsOf.
 * The other public methods pass straight through to the base's methods.
 */
package com.ss.android.lark.calendar.impl.features.calendarview.daysview.singleday.fragment

import android.content.Context
import android.view.View
import com.bytedance.lark.pb.calendar.v1.CalendarEventInstance
import com.ss.android.lark.calendar.impl.features.calendarview.CalendarDate
import com.ss.android.lark.calendar.impl.features.calendarview.daysview.common.AssociateScrollHelper
import com.ss.android.lark.calendar.impl.features.calendarview.daysview.common.DayHeaderView
import com.ss.android.lark.calendar.impl.features.calendarview.daysview.common.event.DayEventHolder
import java.util.concurrent.ConcurrentHashMap

/**
 * The header of the single-day view: the day's date and its all-day events.
 */
class SingleDayHeaderView(context: Context) : DayHeaderView(context, 1) {
    /**
     * Assigning a new map calls refreshItems. Changes made inside the current map are not picked
     * up until refreshAllDay is called.
     */
    var allDayInstances: ConcurrentHashMap<Int, List<DayEventHolder>> = ConcurrentHashMap()
        set(value) {
            field = value
            refreshItems()
        }

    /**
     * A day with no key gives an empty list, so a missing day and a day with no all-day events
     * look the same.
     */
    override fun allDayItemsOf(day: Int): List<DayEventHolder> = allDayInstances[day].orEmpty()

    /**
     * The day-click callback is passed to bind here, whereas the three-day header passes null.
     */
    fun bindScroll(helper: AssociateScrollHelper, eventClick: (View, CalendarEventInstance) -> Unit, dayClick: (Int, Boolean) -> Unit) =
        bind(helper, eventClick, dayClick)

    fun setProgress(progress: Double) = moveTo(progress)

    fun setSelectedDate(date: CalendarDate) = markSelected(date)

    fun setCurrentDate(date: CalendarDate) = markToday(date)

    fun refreshAllDay() = refreshItems()

    /**
     * This only invalidates and does not re-read the all-day items. Use refreshAllDay when the
     * events have changed.
     */
    fun refreshState() = invalidate()
}
