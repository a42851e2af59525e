package com.ss.android.lark.calendar.impl.features.calendarview.list.viewmodel.subviewmodel.header

import android.util.SparseArray
import com.bytedance.lark.pb.calendar.v1.CalendarEventInstance
import com.ss.android.lark.calendar.arch.submodule.ContainerViewModel
import com.ss.android.lark.calendar.impl.features.calendarview.CalendarDate
import com.ss.android.lark.calendar.impl.features.calendarview.list.util.CalendarDateHelper
import com.ss.android.lark.calendar.impl.features.calendarview.list.viewmodel.submodel.commondata.CommonDataSubModelApi
import com.ss.android.lark.calendar.impl.utils.CalendarDateUtils
import java.util.concurrent.ConcurrentHashMap

/**
 * The month grid above the list: the month it shows, its first and last days, the selected day,
 * and which days have events.
 */
class HeaderViewModel(private val container: ContainerViewModel) {
    private val commonData: CommonDataSubModelApi?
        get() = container.getService(CommonDataSubModelApi::class.java)

    var pageMonth: CalendarDate = CalendarDate()
        private set
    var gridRange: Pair<CalendarDate, CalendarDate>? = null
        private set
    var selectedDay: Int = 0
        private set
    private val eventCounts = ConcurrentHashMap<Int, Int>()

    /** The number of events on [day], as far as they are known. */
    fun eventCountOf(day: Int): Int = eventCounts[day] ?: 0

    fun updateSelectedState() {
        selectedDay = commonData?.getSelectedDate()?.julianDay ?: selectedDay
    }

    /** Shows the month of the selected date, on the grid of the current first weekday. */
    fun refreshCalendar() {
        val data = commonData ?: return
        pageMonth = data.getSelectedDate()
        updateGrid(data)
        updateSelectedState()
    }

    fun updateEventData(source: Int, startDay: Int, endDay: Int, eventList: SparseArray<List<CalendarEventInstance>>) {
        for (day in startDay..endDay) eventCounts[day] = eventList.get(day)?.size ?: 0
    }

    /** Whether [date] is within a month of the page shown, so the grid can page there. */
    fun tryFastJump(date: CalendarDate): Boolean {
        val months = (date.year - pageMonth.year) * 12 + (date.toCalendar().get(java.util.Calendar.MONTH) - pageMonth.toCalendar().get(java.util.Calendar.MONTH))
        return months in -1..1
    }

    /** Pages the grid: [direction] 0 to the month before, 1 stays, 2 to the month after. */
    fun scrollPage(direction: Int, smooth: Boolean) {
        pageMonth = CalendarDateHelper.addMonths(pageMonth, direction - 1)
        commonData?.let { updateGrid(it) }
    }

    private fun updateGrid(data: CommonDataSubModelApi) {
        gridRange = Pair(
            CalendarDateUtils.getFirstDateOfMonthInGrid(pageMonth, data.getFirstDayOfWeek()),
            CalendarDateUtils.getLastDateOfMonthInGrid(pageMonth, data.getFirstDayOfWeek())
        )
    }
}
