/*
 * Keeps the event instances of a single-day calendar view per day number, as all-day holders and
 * timed layout items, with instancesStatus recording each day's load state. A load fetches only
 * the not-yet-loaded days in the window around the selected day and marks them loading. On success
 * it converts the result into view models, posts instanceUpdateEvent, writes near-future days to
 * the disk cache and trims distant days. A disk-cache preload can fill the selected day before the
 * first fetch. Calendar, event or time-zone changes clear all statuses and reload, while
 * appearance changes restyle loaded days in place.
 */
package com.ss.android.lark.calendar.impl.features.calendarview.daysview.singleday.viewmodel

import android.util.SparseArray
import androidx.lifecycle.viewModelScope
import com.bytedance.lark.pb.calendar.v1.Calendar
import com.bytedance.lark.pb.calendar.v1.CalendarEventInstance
import com.bytedance.lark.pb.calendar.v1.SkinSetting
import com.ss.android.lark.calendar.impl.features.calendarview.daysview.base.BaseDayViewModel
import com.ss.android.lark.calendar.impl.features.calendarview.daysview.common.InstanceSorter
import com.ss.android.lark.calendar.impl.features.calendarview.daysview.common.event.DayEventHolder
import com.ss.android.lark.calendar.impl.features.calendarview.daysview.common.event.EventLayoutItem
import com.ss.android.lark.calendar.impl.features.calendarview.daysview.common.event.bindCalendarRange
import com.ss.android.lark.calendar.impl.features.calendarview.daysview.common.event.bindCalendarRangeWithFlag
import com.ss.android.lark.calendar.impl.features.calendarview.daysview.common.event.bindFillStyle
import com.ss.android.lark.calendar.impl.features.calendarview.main.viewmodel.CalendarViewSettings
import com.ss.android.lark.calendar.impl.features.calendarview.main.viewmodel.ViewRangeChangedEvent
import com.ss.android.lark.calendar.impl.features.calendarview.repository.EventInstanceCache
import com.ss.android.lark.calendar.impl.features.calendarview.repository.InstanceList
import com.ss.android.lark.calendar.impl.features.calendarview.repository.InstanceRepository
import com.ss.android.lark.calendar.impl.features.calendarview.repository.InstanceWithLayout
import com.ss.android.lark.calendar.impl.features.calendarview.repository.InstanceWithLayoutList
import com.ss.android.lark.calendar.impl.framework.hitpoint.performance.PerformanceHitpoint
import com.ss.android.lark.calendar.impl.framework.hitpoint.sla.CalSlaEvent
import com.ss.android.lark.calendar.impl.framework.usercomponent.CalendarApp
import com.ss.android.lark.calendar.impl.framework.viewmodel.EventNotifier
import com.ss.android.lark.calendar.impl.utils.Result
import com.ss.android.lark.log.Log
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SingleDayViewModelImpl @Inject constructor(calendarApp: CalendarApp) :
    BaseDayViewModel(calendarApp), SingleDayViewModel {

    override val logTag: String = "SingleDayViewModel"

    override val instanceUpdateEvent: EventNotifier<Any> = EventNotifier()
    override val allDayInstances: ConcurrentHashMap<Int, List<DayEventHolder>> = ConcurrentHashMap()
    override val dayInstances: ConcurrentHashMap<Int, List<EventLayoutItem>> = ConcurrentHashMap()

    // Load status per day: 0 failed, 1 loading, 2 loaded
    val instancesStatus: ConcurrentHashMap<Int, Int> = ConcurrentHashMap()

    /**
     * Trimming starts only once dayInstances holds at least this many days, and it keeps days
     * within instancePreserveRadius of the selected or current day.
     */
    private val instanceTrimThreshold = 50
    private val instancePreserveRadius = 5

    private val repository = InstanceRepository(externalService)
    val cache = EventInstanceCache(externalService)

    /**
     * Starts from the window selectedDay-1..selectedDay+1 and moves each end inward past days
     * already loaded (status 2). With selectedDay 10, day 9 loaded and days 10 and 11 not loaded,
     * the result is 10..11. If all three days are loaded, start walks to 12 while end stays 11, so
     * the range is empty. A loaded middle day between two unloaded ends is fetched again.
     */
    private fun calculateLoadRange(): IntRange {
        var start = selectedDay - 1
        var end = selectedDay + 1
        while (start <= end) {
            if (instancesStatus[start] != 2) break
            start++
        }
        while (end >= start) {
            if (instancesStatus[end] != 2) break
            end--
        }
        return start..end
    }

    /**
     * preload is launched before the base initialisation but runs asynchronously on the IO
     * dispatcher.
     */
    override fun init() {
        preload()
        super.init()
    }

    override fun onCalendarsChanged(value: Map<String, Calendar>) {
        super.onCalendarsChanged(value)
        reload()
    }

    override fun onCleared() {
        super.onCleared()
        allDayInstances.clear()
        dayInstances.clear()
        instancesStatus.clear()
    }

    override fun onEventsChanged(value: Any) {
        super.onEventsChanged(value)
        reload()
    }

    override fun onSettingsChanged(new: CalendarViewSettings, old: CalendarViewSettings) {
        super.onSettingsChanged(new, old)
        // Only the first matching branch runs. A time-zone change reloads and skips
        // updateAppearance, because rebuilt items take their style from calendarViewSettings in
        // the to...Model functions.
        when {
            new.timeZone != old.timeZone -> reload()
            new.skinType != old.skinType || new.showPastEventsMask != old.showPastEventsMask ->
                updateAppearance(new.skinType, new.showPastEventsMask)
        }
    }


    /**
     * Clearing the statuses makes every day count as unloaded, so calculateLoadRange returns the
     * full three-day window again. Existing day lists stay visible until updateInstances replaces
     * them.
     */
    override fun reload() {
        Log.i(logTag, "reload")
        cancelLoad()
        instancesStatus.clear()
        loadInstances()
    }

    /**
     * Start and end are the same day because only one day is shown.
     */
    override fun updateShellViewRangeInfo(selectedDay: Int) {
        val event = ViewRangeChangedEvent(selectedDay, selectedDay)
        externalService.post(event)
    }

    override suspend fun realLoadInstances(contextId: String) {
        val loadRange = calculateLoadRange()
        if (loadRange.isEmpty()) {
            Log.i(logTag, "realLoadInstances $contextId exit: $loadRange")
            return
        }
        Log.i(logTag, "realLoadInstances $contextId start: $loadRange")

        // Days are marked loading before the suspend call, so they are not counted as loaded while
        // the fetch is in flight.
        for (day in loadRange) {
            instancesStatus[day] = 1
        }
        perfStartLoadInstance()
        val result = repository.fetchInstances(
            contextId,
            loadRange,
            calendarViewSettings.timeZone,
            calendars
        )

        when (result) {
            is Result.Ok -> {
                perfEndLoadInstance(result.value.costTime)
                Log.i(logTag, "realLoadInstances $contextId success: $loadRange")
                CalSlaEvent.updateBegin(
                    CalSlaEvent.CAL_ROSCA_EVENT_INSTANCES_REQUEST
                )
                // Each day moves from loading (1) to loaded (2) only through compareAndSet with 1
                // as the expected value.
                for (day in loadRange) compareAndSet(
                    instancesStatus,
                    day,
                    1,
                    2
                )
                updateInstances(
                    contextId,
                    loadRange,
                    result.value.instances,
                    result.value.dayLayouts
                )
                // Observers are notified only after both maps hold the new lists.
                instanceUpdateEvent.post(Unit)

                // Caching runs on its own IO coroutine, and trimming comes last so freshly loaded
                // days count toward the threshold.
                putCache(loadRange, result.value.dayLayouts)
                trimInstances()
            }
            is Result.Err -> {
                val error = result.error
                Log.i(logTag, "realLoadInstances $contextId error: $loadRange, $error")
                CalSlaEvent.updateBegin(
                    CalSlaEvent.CAL_ROSCA_EVENT_INSTANCES_REQUEST,
                    error
                )
                // Failed days go to 0. Because that is not 2, the next calculateLoadRange includes
                // them again.
                for (day in loadRange) compareAndSet(instancesStatus, day, 1, 0)
            }
        }
    }

    private fun preload() {
        viewModelScope.launch(Dispatchers.IO) {
            Log.i(logTag, "preload")
            PerformanceHitpoint.mark("cache_source", "view_cache")
            // With no cached entry for the selected day, the preload ends without notifying.
            val cached = cache.getDayInstances(selectedDay) ?: return@launch
            // A cached list must not overwrite a day that a network load has already filled. The
            // notification is posted either way.
            if (instancesStatus[selectedDay] != 2) {
                dayInstances[selectedDay] = cached.map { toDayInstanceModel(it) }
                PerformanceHitpoint.mark("instance_source", "launch_hit_disk")
            }
            instanceUpdateEvent.post(Unit)
        }
    }

    private fun putCache(loadRange: IntRange, instanceArray: SparseArray<InstanceWithLayoutList>): Job =
        viewModelScope.launch(Dispatchers.IO) {
            // Only today and the next six days are written to disk. With currentDay 100 and
            // loadRange 105..107, days 105 and 106 are cached. A day without layouts is stored as
            // an empty list.
            val validRange = currentDay..(currentDay + 6)
            for (day in loadRange) {
                if (day in validRange) {
                    val list = instanceArray.get(day) ?: InstanceWithLayoutList(0)
                    cache.putDayInstances(day, list)
                    Log.i(logTag, "putCache($day) ${list.size}")
                }
            }
            // Removes cached days before today, so the disk cache does not keep past days.
            cache.clearDayInstancesBefore(currentDay)
        }

    private fun updateInstances(
        contextId: String,
        loadRange: IntRange,
        allDayInstanceList: InstanceList,
        days: SparseArray<InstanceWithLayoutList>
    ) {
        val log = StringBuilder("updateInstances ${contextId} $loadRange: ")
        val allDayInstances = SparseArray<InstanceList>()
        // Sorting first means each day's list keeps InstanceSorter order as instances are
        // appended.
        for (instance in allDayInstanceList.sortedWith(InstanceSorter.comparator)) {
            // A multi-day instance is added to every day of its span that falls in loadRange. An
            // instance spanning 8..12 with range 9..11 lands on days 9, 10 and 11.
            for (day in instance.start_day..instance.end_day) if (day in loadRange) {
                var list = allDayInstances.get(day)
                if (list == null) {
                    list = InstanceList()
                    allDayInstances.put(day, list)
                }
                list.add(instance)
            }
        }
        // Every day in the range is written, empty if nothing was returned, so earlier lists for
        // that day are always replaced.
        for (day in loadRange) {
            this.allDayInstances[day] = allDayInstances.get(day)?.map { toAllDayInstanceModel(it) } ?: emptyList()
            this.dayInstances[day] = days.get(day)?.map { toDayInstanceModel(it) } ?: emptyList()
            log.append("[$day, ${this.allDayInstances[day]?.size}-${this.dayInstances[day]?.size}], ")
        }
    }

    /**
     * A day is removed from all three maps only when it is more than instancePreserveRadius away
     * from both selectedDay and currentDay. With selected 20 and current 12, day 17 stays and day
     * 30 goes. A removed status sends the day back through a fetch when it is next viewed.
     */
    private fun trimInstances() {
        val oldSize = dayInstances.size
        if (oldSize < instanceTrimThreshold) return
        // Removing entries while iterating keys is allowed on ConcurrentHashMap because its
        // iterators are weakly consistent.
        for (day in dayInstances.keys) {
            if (abs(day - selectedDay) > instancePreserveRadius &&
                abs(day - currentDay) > instancePreserveRadius
            ) {
                instancesStatus.remove(day)
                dayInstances.remove(day)
                allDayInstances.remove(day)
            }
        }
        Log.i(logTag, "trimInstances ${oldSize} -> ${dayInstances.size}")
    }

    /**
     * Restyles existing items in place instead of refetching, only for days with status 2, and
     * then posts a single update for all of them.
     */
    private fun updateAppearance(skinType: SkinSetting.SkinType, showPastEventsMask: Boolean) {
        Log.i(logTag, "updateAppearance ${skinType.value}, $showPastEventsMask")
        for ((day, status) in instancesStatus) {
            if (status != 2) continue
            allDayInstances[day]?.forEach {
                it.bindFillStyle(skinType, showPastEventsMask)
            }
            dayInstances[day]?.forEach {
                it.bindFillStyle(skinType, showPastEventsMask)
            }
        }
        instanceUpdateEvent.post(Unit)
    }

    /**
     * Builds a timed-event item bound to its calendar and that calendar's binding primary
     * calendar, passing the flag as true, and styled from the current skin and past-events
     * setting.
     */
    fun toDayInstanceModel(instanceWithLayout: InstanceWithLayout) =
        EventLayoutItem(instanceWithLayout).apply {
            bindCalendarRangeWithFlag(
                getCalendar(instance.calendar_id),
                getBindingPrimaryCalendar(instance.calendar_id),
                true
            )
            bindFillStyle(calendarViewSettings.skinType, calendarViewSettings.showPastEventsMask)
        }

    /**
     * All-day holders are bound and styled like timed items but start with their renderer hidden.
     */
    private fun toAllDayInstanceModel(instance: CalendarEventInstance) =
        DayEventHolder(instance).apply {
            bindCalendarRange(
                getCalendar(this.instance.calendar_id),
                getBindingPrimaryCalendar(this.instance.calendar_id)
            )
            bindFillStyle(calendarViewSettings.skinType, calendarViewSettings.showPastEventsMask)
            renderer.setVisible(false)
        }

}
