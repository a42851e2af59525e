/*
 * Header of the three-day view, built on the base day header with three columns. The all-day
 * events come from week bundles rather than per-day lists. allDayItemsOf finds the bundle whose
 * week contains the requested day and asks it for that day's events. Setting new bundles or
 * calling refreshInstances or initViews calls refreshItems, while onDisplayed only invalidates.
 */
package com.ss.android.lark.calendar.impl.features.calendarview.daysview.threeday.fragment

import android.content.Context
import android.view.View
import com.bytedance.lark.pb.calendar.v1.CalendarEventInstance
import com.ss.android.lark.calendar.impl.features.calendarview.CalendarDate
import com.ss.android.lark.calendar.impl.features.calendarview.daysview.common.AssociateScrollHelper
import com.ss.android.lark.calendar.impl.features.calendarview.daysview.common.DayHeaderView
import com.ss.android.lark.calendar.impl.features.calendarview.daysview.common.event.DayEventHolder
import com.ss.android.lark.calendar.impl.features.calendarview.daysview.threeday.viewmodel.WeekAllDayBundle
import java.util.concurrent.ConcurrentHashMap

/**
 * The header of the three-day view: the dates of the three days and their all-day events, read
 * from the bundles of their weeks.
 */
class ThreeDayHeaderView(context: Context) : DayHeaderView(context, 3) {
    /**
     * This is replaced only through setAllDayInstances.
     */
    private var weekInstances: Map<Int, WeekAllDayBundle> = ConcurrentHashMap()

    /**
     * The bundles are scanned in the map's iteration order instead of looked up by key. For
     * example, with weekFirstDay 100, day 104 gives 4, which is in 0..6, so that bundle's
     * eventsOf(104) is used. Day 107 gives 7 and falls through to the next bundle. If no bundle
     * matches, the result is an empty list.
     */
    override fun allDayItemsOf(day: Int): List<DayEventHolder> =
        weekInstances.values.firstOrNull { day - it.weekFirstDay in 0..6 }?.eventsOf(day).orEmpty()

    /**
     * The map's keys play no part in the lookup above; only each bundle's weekFirstDay counts.
     */
    fun setAllDayInstances(instances: ConcurrentHashMap<Int, WeekAllDayBundle>) {
        weekInstances = instances
        refreshItems()
    }

    /**
     * No day-click callback is passed (null), unlike the single-day header.
     */
    fun attachScrollHelper(helper: AssociateScrollHelper, eventClick: (View, CalendarEventInstance) -> Unit) =
        bind(helper, eventClick, null)

    fun updateProgress(progress: Double) = moveTo(progress)

    fun updateSelectedDate(date: CalendarDate) = markSelected(date)

    fun updateCurrentDate(date: CalendarDate) = markToday(date)

    fun refreshInstances() = refreshItems()

    /**
     * This only invalidates and does not re-read the bundles.
     */
    fun onDisplayed() = invalidate()

    /** The header is ready to be shown. */
    fun initViews() = refreshItems()
}
