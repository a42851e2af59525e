package com.ss.android.lark.calendar.impl.features.calendarview.list.viewmodel.submodel.commondata

import com.ss.android.lark.calendar.impl.features.calendarview.CalendarDate
import com.ss.android.lark.calendar.impl.features.common.widget.calendar.viewdata.CalendarAttr
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarSetting
import java.util.TimeZone

/**
 * The list view's shared data as its parts read it: the selected and today's dates, the grid's
 * type and first weekday, the time zone, and the queries of the events of month grids.
 */
interface CommonDataSubModelApi {
    fun getCalendarType(): CalendarAttr.CalendarType

    fun setCalendarType(type: CalendarAttr.CalendarType)

    fun getSelectedDate(): CalendarDate

    fun setSelectedDate(date: CalendarDate)

    fun getTodayDate(): CalendarDate

    fun isShowLunarCalendar(): Boolean

    fun getFirstDayOfWeek(): CalendarSetting.DayOfWeek

    fun getTimeZone(): TimeZone

    /** Queries the events of [requiredDate]'s month grid; gives the grid's first and last dates. */
    fun queryEventListAsMonthRange(requiredDate: CalendarDate, needUpdateUi: Boolean, isForceUpdate: Boolean = false): Pair<CalendarDate, CalendarDate>

    /** Queries the month grids from [startDate]'s to [endDate]'s. */
    fun queryDataAsMonthRange(startDate: CalendarDate, endDate: CalendarDate, needUpdateUi: Boolean, isForceUpdate: Boolean)

    /** Queries the selected month's grid and its neighbours' (first emptying the cache when [clearCache]); gives the days they cover. */
    fun refreshEventList(clearCache: Boolean = true): Pair<CalendarDate, CalendarDate>
}
