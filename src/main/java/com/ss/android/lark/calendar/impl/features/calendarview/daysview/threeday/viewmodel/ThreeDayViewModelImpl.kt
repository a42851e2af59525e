/*
 * Loads and holds the event instances for a three-day calendar view. Day layouts are keyed by day
 * index and all-day bundles by week index. Loading works in whole weeks: calculateLoadWeekRange
 * picks the weeks around the selected day that are not yet loaded, and realLoadInstances marks
 * them loading and fetches them from the repository. It then fills both maps, posts
 * instanceUpdateEvent, caches the next seven days and trims far-away entries. Calendar, event and
 * time-zone changes reset the week status and reload, while skin or past-mask changes only restyle
 * loaded items.
 */
package com.ss.android.lark.calendar.impl.features.calendarview.daysview.threeday.viewmodel

import android.util.SparseArray
import androidx.lifecycle.viewModelScope
import com.bytedance.lark.pb.calendar.v1.Calendar
import com.bytedance.lark.pb.calendar.v1.CalendarEventInstance
import com.bytedance.lark.pb.calendar.v1.DayOfWeek
import com.bytedance.lark.pb.calendar.v1.SkinSetting
import com.norriren.framework.callback.Entity.ErrorResult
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
import com.ss.android.lark.calendar.impl.features.calendarview.repository.InstanceLoadResult
import com.ss.android.lark.calendar.impl.features.calendarview.repository.InstanceRepository
import com.ss.android.lark.calendar.impl.features.calendarview.repository.InstanceWithLayout
import com.ss.android.lark.calendar.impl.features.calendarview.repository.InstanceWithLayoutList
import com.ss.android.lark.calendar.impl.framework.hitpoint.performance.PerformanceHitpoint
import com.ss.android.lark.calendar.impl.framework.hitpoint.sla.CalSlaEvent
import com.ss.android.lark.calendar.impl.framework.usercomponent.CalendarApp
import com.ss.android.lark.calendar.impl.framework.viewmodel.EventNotifier
import com.ss.android.lark.calendar.impl.utils.Result
import com.ss.android.lark.calendar.impl.utils.WeekDayUtils
import com.ss.android.lark.log.Log
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ThreeDayViewModelImpl @Inject constructor(calendarApp: CalendarApp) :
    BaseDayViewModel(calendarApp), ThreeDayViewModel {

    private val logTag = "ThreeDayViewModel"

    /**
     * All-day bundles keyed by week index; the index depends on weekStartDay, so this map is
     * cleared when the week start changes.
     */
    private val weekAllDayInstances = ConcurrentHashMap<Int, WeekAllDayBundle>()
    /**
     * Layout items per day index, handed to the view through getDayInstances and overwritten day
     * by day on each successful load.
     */
    private val dayInstances = ConcurrentHashMap<Int, List<EventLayoutItem>>()

    /**
     * Posted with Unit whenever day or week data changes, so observers redraw from the two maps.
     */
    private val instanceUpdateEvent = EventNotifier<Any>()
    // 周的加载状态：0 未加载或加载失败，1 加载中，2 已加载
    private val weekInstancesStatus = ConcurrentHashMap<Int, Int>()

    /**
     * Trimming only starts once dayInstances holds at least this many days.
     */
    private val instanceTrimThreshold = 100
    /**
     * Days within this distance of either the selected day or the current day survive trimming.
     */
    private val instancePreserveRadius = 14

    private val repository = InstanceRepository(externalService)
    /**
     * Disk cache of day layouts, read by preload and written by putCache.
     */
    @JvmField
    val cache = EventInstanceCache(externalService)

    /*
        以选中日为中心计算需要加载的周范围，两端已加载完成（状态 2）的周不再重复加载
     */
    private fun calculateLoadWeekRange(weekStartDay: DayOfWeek): IntRange {
        // Spans selectedDay-3 to selectedDay+5 in weeks, then only trims loaded weeks off the two
        // ends, so a loaded week in the middle is fetched again. Example: with weeks 10..12 and
        // weeks 10 and 12 at status 2, the result is 11..11; with all three at 2, startWeek
        // reaches 13 and the result is the empty range 13..12.
        return WeekDayUtils.weekOfDay(selectedDay - 3, weekStartDay).let { first ->
            WeekDayUtils.weekOfDay(selectedDay + 5, weekStartDay).let { last -> IntRange(first, last) }
        }.run {
            var startWeek = first
            // A week with no entry counts as status 0.
            while (startWeek <= last && (weekInstancesStatus[startWeek] ?: 0) == 2) startWeek++
            var endWeek = last
            while (endWeek >= startWeek && (weekInstancesStatus[endWeek] ?: 0) == 2) endWeek--
            IntRange(startWeek, endWeek)
        }
    }

    override fun onCalendarsChanged(value: Map<String, Calendar>) {
        super.onCalendarsChanged(value)
        reload()
    }

    override fun onEventsChanged(value: Any) {
        super.onEventsChanged(value)
        reload()
    }

    override fun onSettingsChanged(newSettings: CalendarViewSettings, oldSettings: CalendarViewSettings) {
        super.onSettingsChanged(newSettings, oldSettings)
        when {
            // Only the first matching branch runs, so a time-zone change that comes with a skin
            // change goes through reload alone.
            newSettings.timeZone != oldSettings.timeZone -> reload()
            // Bundles under the old week indices would be misplaced, so they are dropped before
            // reloading.
            newSettings.weekStartDay != oldSettings.weekStartDay -> { weekAllDayInstances.clear(); reload() }
            newSettings.skinType != oldSettings.skinType ||
                    newSettings.showPastEventsMask != oldSettings.showPastEventsMask ->
                updateAppearance(newSettings.skinType, newSettings.showPastEventsMask)
        }
    }

    override fun init() {
        // preload is launched before the base init.
        preload()
        super.init()
    }

    override fun onCleared() {
        super.onCleared()
        weekAllDayInstances.clear()
        dayInstances.clear()
        weekInstancesStatus.clear()
    }

    override fun getLogTag(): String {
        return logTag
    }

    override fun getDayInstances(): ConcurrentHashMap<Int, List<EventLayoutItem>> {
        return dayInstances
    }

    override fun getWeekAllDayInstances(): ConcurrentHashMap<Int, WeekAllDayBundle> {
        return weekAllDayInstances
    }

    override fun getInstanceUpdateEvent(): EventNotifier<Any> {
        return instanceUpdateEvent
    }

    /**
     * Clearing the status makes every week look unloaded, so the whole range is fetched again;
     * data already in the maps stays visible until it is overwritten.
     */
    override fun reload() {
        Log.i(logTag, "reload")
        cancelLoad()
        weekInstancesStatus.clear()
        loadInstances()
    }

    private fun preload() {
        viewModelScope.launch(Dispatchers.IO) {
            Log.i(logTag, "preload")
            PerformanceHitpoint.putParam(
                "cache_source",
                "view_cache"
            )
            // The selected day and the two after it, the three visible columns.
            for (day in selectedDay..(selectedDay + 2)) {
                val cachedInstances = cache.getDayInstances(day) ?: continue // 没有缓存说明没有缓存过
                // Skips a day that a network load has already filled.
                if (dayInstances[day] != null) continue // 已经有数据了，就不用重新画第一次了
                dayInstances[day] = cachedInstances.map { it.toDayInstanceModel() }
                PerformanceHitpoint.putParam(
                    "instance_source",
                    "launch_hit_disk"
                )
            }
            // Posts even when no day was found in the cache.
            getInstanceUpdateEvent().post(Unit)
        }
    }

    /**
     * Wraps one cached or fetched layout into an EventLayoutItem, binding its calendar range with
     * setItemVisible false and its fill style from the current settings.
     */
    fun InstanceWithLayout.toDayInstanceModel(): EventLayoutItem {
        return EventLayoutItem(this).apply {
            bindCalendarRangeWithFlag(
                dayEventHolder = this,
                calendar = getCalendar(this.instance.calendar_id),
                primaryCalendar = getBindingPrimaryCalendar(this.instance.calendar_id),
                setItemVisible = false
            )
            bindFillStyle(
                dayEventHolder = this,
                skinType = calendarViewSettings.skinType,
                showPastEventsMask = calendarViewSettings.showPastEventsMask
            )
        }
    }

    override suspend fun realLoadInstances(contextId: String) {
        val weekStartDay = calendarViewSettings.weekStartDay
        val loadWeekRange = calculateLoadWeekRange(weekStartDay)
        // An empty range means every needed week is already loaded.
        if (loadWeekRange.isEmpty()) {
            Log.i(logTag, "realLoadInstances $contextId exit: weeks=$loadWeekRange($weekStartDay)")
            return
        }
        // Whole weeks turned into days: from the first day of the first week to the last day of
        // the last week.
        val loadDayRange = IntRange(
            WeekDayUtils.firstDayOfWeek(loadWeekRange.first, weekStartDay),
            WeekDayUtils.lastDayOfWeek(loadWeekRange.last, weekStartDay)
        )
        Log.i(logTag, "realLoadInstances $contextId start: " +
                "weeks=$loadWeekRange($weekStartDay) -> days=$loadDayRange")
        for (week in loadWeekRange) {
            // Status 1 marks the week as loading.
            weekInstancesStatus[week] = 1
        }
        perfStartLoadInstance()
        when (val result = repository.fetchInstances(
            contextId,
            loadDayRange,
            calendarViewSettings.timeZone,
            calendars
        )) {
            is Result.Ok -> {
                val instanceLoadResult: InstanceLoadResult = result.data
                val costTime = instanceLoadResult.costTime

                perfEndLoadInstance(costTime)
                Log.i(logTag, "realLoadInstances $contextId success: days=$loadDayRange")
                CalSlaEvent.reportSuccess(CalSlaEvent.loadInstanceScene())
                // Moves only from 1 to 2, so a week whose status was cleared by reload or
                // trimInstances during the fetch is not marked loaded.
                loadWeekRange.forEach { weekInstancesStatus.compareAndSet(it, 1, 2) }
                updateDayInstances(contextId, loadDayRange, instanceLoadResult.dayLayouts)
                updateWeekInstances(contextId, loadWeekRange, weekStartDay, instanceLoadResult.instances)
                getInstanceUpdateEvent().post(Unit)

                // Runs on its own IO job after observers are notified.
                putCache(loadDayRange, instanceLoadResult.dayLayouts)

                trimInstances()
            }
            else -> {
                val error: ErrorResult = (result as Result.Err).error
                Log.i(logTag, "realLoadInstances $contextId error: days=$loadDayRange, $error")
                CalSlaEvent.reportError(CalSlaEvent.loadInstanceScene(), error)
                // Failed weeks go back to 0 so the next range calculation picks them up again.
                loadWeekRange.forEach { weekInstancesStatus.compareAndSet(it, 1, 0) }
            }
        }
    }

    private fun putCache(loadDayRange: IntRange, instanceArray: SparseArray<InstanceWithLayoutList>): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            // Only today and the six days after it are cached; loaded days outside that window are
            // skipped.
            val cacheRange = IntRange(currentDay, currentDay + 6)
            for (day in loadDayRange.first..loadDayRange.last) {
                if (day in cacheRange && cacheRange.first <= day) {
                    // A day with no instances stores an empty list, so the cache also records
                    // empty days.
                    val instances = instanceArray[day] ?: InstanceWithLayoutList(0)
                    cache.putDayInstances(day, instances)
                }
            }
            // Cached days before today are dropped on every write.
            cache.clearDayInstancesBefore(currentDay)
        }
    }

    private fun updateWeekInstances(contextId: String, weekRange: IntRange, weekStartDay: DayOfWeek,
                                    instanceList: InstanceList) {
        val log = StringBuilder("updateWeekAllDayInstances $contextId weeks=$weekRange($weekStartDay): ")
        val weekInstances = SparseArray<InstanceList>()
        // Sorting before bucketing keeps that order inside each week's list. An instance is added
        // to every week in weekRange that it overlaps; for example, an instance from week 5 to
        // week 7 with weekRange 6..8 goes into weeks 6 and 7.
        instanceList.sortedWith(InstanceSorter.allDayComparator).forEach {
            var firstWeek = WeekDayUtils.weekOfDay(it.start_day, weekStartDay)
            val lastWeek = WeekDayUtils.weekOfDay(it.end_day, weekStartDay)
            for (week in firstWeek..lastWeek) {
                if (week in weekRange) {
                    (weekInstances[week] ?: InstanceList().also { list -> weekInstances.put(week, list) }).add(it)
                }
            }
        }
        // Every week in the range gets a new bundle, even an empty one, which replaces the
        // previous bundle for that week.
        weekRange.forEach { week ->
            val orderedInstances = weekInstances[week] ?: emptyList<CalendarEventInstance>()
            val bundle = WeekAllDayBundle(
                orderedInstances,
                WeekDayUtils.firstDayOfWeek(week, weekStartDay)
            ).apply {
                // Binds each all-day item through update before the bundle is stored.
                allDayEvents.forEach { update(it) }
            }
            weekAllDayInstances[week] = bundle
            log.append("[$week, ${bundle.allDayEvents.size}], ")
        }
        Log.i(logTag, log.toString())
    }

    private fun updateDayInstances(contextId: String, loadDayRange: IntRange,
                                   instanceArray: SparseArray<InstanceWithLayoutList>) {
        val log = StringBuilder("updateDayInstances $contextId days=$loadDayRange: ")
        // Days missing from the SparseArray get an empty list, so items left from an earlier load
        // do not linger.
        loadDayRange.forEach { day ->
            dayInstances[day] = instanceArray[day]?.map {
                it.toDayInstanceModel()
            } ?: emptyList()
            log.append("[$day: ${dayInstances[day]?.size}], ")
        }
        Log.i(logTag, log.toString())
    }

    /**
     * Once the day map is large, drops days that are more than 14 days from both the selected and
     * the current day, along with their week's status and bundle, so returning to that week loads
     * it again. Example: with selectedDay 200 and currentDay 180, day 190 stays and day 160 is
     * removed. Removing keys while iterating a ConcurrentHashMap is allowed.
     */
    private fun trimInstances() {
        val dayInstanceSize = dayInstances.size
        if (dayInstanceSize < instanceTrimThreshold) return
        dayInstances.keys.forEach { day ->
            if (abs(day - selectedDay) > instancePreserveRadius &&
                abs(day - currentDay) > instancePreserveRadius) {
                val week = WeekDayUtils.weekOfDay(day, calendarViewSettings.weekStartDay)
                weekInstancesStatus.remove(week)
                weekAllDayInstances.remove(week)
                dayInstances.remove(day)
            }
        }
        Log.i(logTag, "trimInstances $dayInstanceSize -> ${dayInstances.size}")
    }

    private fun update(entity: InstanceDisplayItem) {
        // The cast throws if the item is not a DayEventHolder.
        entity  as DayEventHolder
        bindCalendarRange(
            dayEventHolder = entity,
            calendar = getCalendar(entity.instance.calendar_id),
            primaryCalendar = getBindingPrimaryCalendar(entity.instance.calendar_id)
        )
        bindFillStyle(
            dayEventHolder = entity,
            skinType = calendarViewSettings.skinType,
            showPastEventsMask = calendarViewSettings.showPastEventsMask
        )
        // The item starts hidden after binding.
        entity.renderer.setVisible(false)
    }

    /**
     * Reports the three visible days to the shell; for example, selected day 100 gives 100..102.
     */
    override fun updateShellViewRangeInfo(selectedDay: Int) {
        externalService.updateViewRange(
            ViewRangeChangedEvent(
                selectedDay,
                selectedDay + 3 - 1
            )
        )
    }

    /**
     * Restyles only weeks with status 2, covering both their all-day items and the day items of
     * each day in the week, then posts a single update.
     */
    private fun updateAppearance(skinType: SkinSetting.SkinType, showPastEventsMask: Boolean) {
        Log.i(logTag, "updateAppearance ${skinType.value}, $showPastEventsMask")
        val weekStartDay = calendarViewSettings.weekStartDay
        weekInstancesStatus.forEach { (key, value) ->
            if (value != 2) return@forEach
            weekAllDayInstances[key]?.allDayEvents?.forEach {
                bindFillStyle(
                    dayEventHolder = it as DayEventHolder,
                    skinType = skinType,
                    showPastEventsMask = showPastEventsMask
                )
            }
            val firstDay = WeekDayUtils.firstDayOfWeek(key, weekStartDay)
            val lastDay = WeekDayUtils.lastDayOfWeek(key, weekStartDay)
            for (day in firstDay..lastDay) {
                dayInstances[day]?.forEach { eventLayout ->
                    bindFillStyle(
                        dayEventHolder = eventLayout as DayEventHolder,
                        skinType = skinType,
                        showPastEventsMask = showPastEventsMask
                    )
                }
            }
        }
        instanceUpdateEvent.post(Unit)
    }

    companion object
}
