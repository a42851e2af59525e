package com.ss.android.lark.calendar.impl.features.calendarview.list.viewmodel.subviewmodel.eventlist

import android.util.SparseArray
import com.bytedance.lark.pb.calendar.v1.CalendarEventInstance
import com.bytedance.lark.pb.calendar.v1.SkinSetting
import com.ss.android.lark.calendar.impl.features.calendarview.CalendarDate
import com.ss.android.lark.calendar.impl.framework.viewmodel.EventNotifier
import java.util.TreeMap

/**
 * The event list of the list view: the events of each day it holds, the day it shows, and how it
 * draws them. Data from the server replaces what the disk gave; data of days the list holds only
 * replaces them when forced. [listChanged] tells the page to show the list again.
 */
class EventListViewModel {
    /** Where a day's events came from: the disk cache or the server. */
    companion object {
        const val SOURCE_DISK = 1
        const val SOURCE_SDK = 2
    }

    private val days = TreeMap<Int, List<CalendarEventInstance>>()
    private val sources = HashMap<Int, Int>()

    @Volatile
    var anchorDay: Int = CalendarDate().julianDay
        private set
    var showLunarCalendar = false
        private set
    var skinType: SkinSetting.SkinType = SkinSetting.SkinType.LIGHT
        private set
    val listChanged = EventNotifier<Any>()

    fun handleRequest(request: EventListAction.EventListRequest) {
        anchorDay = request.date.julianDay
        listChanged.post(Unit)
    }

    @Synchronized
    fun updateEventData(source: Int, startDay: Int, endDay: Int, isForceUpdate: Boolean, eventList: SparseArray<List<CalendarEventInstance>>) {
        for (day in startDay..endDay) {
            val held = sources[day]
            if (held != null && !isForceUpdate && (held == SOURCE_SDK || source == SOURCE_DISK)) continue
            days[day] = eventList.get(day).orEmpty()
            sources[day] = source
        }
        listChanged.post(Unit)
    }

    /** The days held with their events, from [fromDay] on, the days without events left out. */
    @Synchronized
    fun eventDays(fromDay: Int = Int.MIN_VALUE): List<Pair<Int, List<CalendarEventInstance>>> =
        days.tailMap(fromDay).filterValues { it.isNotEmpty() }.map { it.key to it.value }

    fun updateLunarCalendar(show: Boolean) {
        showLunarCalendar = show
        listChanged.post(Unit)
    }

    fun updateSkinType(skinType: SkinSetting.SkinType) {
        this.skinType = skinType
        listChanged.post(Unit)
    }
}
