/*
 * Coordinates event data for a calendar list screen: it holds the shared state (time zone, today,
 * selected date, calendar type, current settings) and feeds event ranges to the event-list and
 * header view models. onInit seeds the list cache, subscribes to the time-zone, event, calendar,
 * settings and back-to-today streams, then starts a disk load and an SDK load in parallel on IO.
 * Queries are always issued per month grid through ListDataRepository.submitRequestTask, and each
 * result goes to both view models. When an SDK result arrives, it cancels the disk job if that job
 * is still running. A result covering exactly today's month grid is also written to disk. onShow
 * and onHide decide whether back-to-today events are honored.
 */
package com.ss.android.lark.calendar.impl.features.calendarview.list.viewmodel.submodel.commondata

import com.ss.android.lark.calendar.arch.logger.CalendarArchLogger
import com.ss.android.lark.calendar.arch.submodule.ContainerViewModel
import com.ss.android.lark.calendar.arch.submodule.base.BaseSubModel
import com.ss.android.lark.calendar.impl.features.calendarview.CalendarDate
import com.ss.android.lark.calendar.impl.features.calendarview.cache.range.DayRange
import com.ss.android.lark.calendar.impl.features.calendarview.list.util.CalendarDateHelper
import com.ss.android.lark.calendar.impl.features.calendarview.list.util.CalendarEventArrayConverter
import com.ss.android.lark.calendar.impl.features.calendarview.list.repository.CalendarDataRepository
import com.ss.android.lark.calendar.impl.features.calendarview.list.repository.EventListRepository
import com.ss.android.lark.calendar.impl.features.calendarview.list.repository.ListDataRepository
import com.ss.android.lark.calendar.impl.features.calendarview.list.viewmodel.subviewmodel.eventlist.EventListAction.EventListRequest
import com.ss.android.lark.calendar.impl.features.calendarview.list.viewmodel.subviewmodel.eventlist.EventListViewModel
import com.ss.android.lark.calendar.impl.features.calendarview.list.viewmodel.subviewmodel.header.HeaderViewModel
import com.ss.android.lark.calendar.impl.features.calendarview.list.viewmodel.subviewmodel.tabview.TabViewModel
import com.ss.android.lark.calendar.impl.features.calendarview.main.viewmodel.CalendarViewSettings
import com.ss.android.lark.calendar.impl.features.calendarview.main.viewmodel.MainViewModelService
import com.ss.android.lark.calendar.impl.features.common.widget.calendar.viewdata.CalendarAttr
import com.ss.android.lark.calendar.impl.framework.hitpoint.event.DefaultViewHitpoint
import com.ss.android.lark.calendar.impl.framework.hitpoint.performance.PerformanceHitpoint
import com.ss.android.lark.calendar.impl.framework.viewmodel.LifecycleBinder
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarSetting
import com.ss.android.lark.calendar.impl.utils.CalendarDateUtils
import com.ss.android.lark.calendar.impl.utils.FlowUtils
import com.ss.android.lark.log.Log
import io.reactivex.disposables.CompositeDisposable
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Exposes itself to sibling view models as CommonDataSubModelApi through registerServiceImpl, so
 * they read today, the selected date, the time zone and settings from here.
 */
class CalendarListCommonDataSubModel(val externalService: MainViewModelService,
                                     containerViewModel: ContainerViewModel
) : BaseSubModel(containerViewModel), CommonDataSubModelApi {

    private val eventRepository = lazy { EventListRepository(externalService) }
    private val dataRepository = lazy {
        CalendarDataRepository(externalService.cacheContext, externalService.cacheKey ?: "")
    }

    /**
     * Built on first use, which onInit triggers through initCacheData; it runs request tasks
     * inside the view model scope.
     */
    private val listRepository = lazy { ListDataRepository(getViewModelScope()) }

    // 仅在页面显示时响应回到今天事件
    var shouldBackToToday = false

    /**
     * Sibling view models are looked up lazily and may be null, so every call on them goes through
     * a safe call and is silently skipped when absent.
     */
    private val tabViewModel = lazy { getViewModel(TabViewModel::class.java) }
    private val headerViewModel = lazy { getViewModel(HeaderViewModel::class.java) }
    private val eventListViewModel= lazy { getViewModel(EventListViewModel::class.java) }

    /**
     * Captured at construction and replaced only by the timeZoneEvent handler; todayDate and
     * selectedDate are built in it, and selectedDate starts from the day stored in
     * externalService.
     */
    private var timeZone = TimeZone.getDefault()
    private var todayDate = CalendarDate(timeZone)
    private var selectedDate = CalendarDate(timeZone).setJulianDay(externalService.calendarSelectedDay)
    private var calendarType: CalendarAttr.CalendarType = CalendarAttr.CalendarType.WEEK
    private val disposables = CompositeDisposable()

    /**
     * Snapshot compared against each calendarViewSettingsState emission; refreshOnSettingChanged
     * replaces it.
     */
    var currentSettings = externalService.calendarViewSettings

    /**
     * Kept so queryEventList can cancel the disk load once SDK data has arrived for any range.
     */
    var initDiskDataJob : Job? = null

    override fun getCalendarType(): CalendarAttr.CalendarType {
        return calendarType
    }

    /**
     * Only a real change of type re-queries the three month grids, without clearing the cache; the
     * header's selected state is updated on every call, even when the type is unchanged.
     */
    override fun setCalendarType(type: CalendarAttr.CalendarType) {
        if (calendarType != type) {
            calendarType = type
            refreshEventList(false)
        }
        headerViewModel.value?.updateSelectedState()
    }

    /**
     * 第一次进入此页面时调用, 初始化缓存并加载磁盘和sdk中的日程数据
     */
     override fun onInit() {
        Log.i(TAG, "init currentSettings calendarViewSettingsState $currentSettings")
        // Runs before the subscriptions and loads below, all of which submit their queries through
        // this repository.
        listRepository.value.initCacheData()
        initDataFlows()

         // The disk and SDK jobs have no ordering between them, and the disk result may be shown
         // first as a provisional display.
         initDiskDataJob = getViewModelScope().launch(Dispatchers.IO) {
             Log.i(TAG, "init loadEventListFromDisk start ${Thread.currentThread().name}")
             loadEventListFromDisk()
         }

         getViewModelScope().launch(Dispatchers.IO) {
             Log.i(TAG, "init loadEventListFromSdk start ${Thread.currentThread().name}")
             // Settings are loaded only after the event query has been submitted, inside a
             // "load_setting" trace.
             headerViewModel.value?.refreshCalendar()
             loadEventListFromSdk()

             PerformanceHitpoint.startTrace("load_setting")
             PerformanceHitpoint.addTraceParam("load_setting", "is_list_new", "true")

             externalService.startLoadSettings()
             externalService.loadSettings()

             PerformanceHitpoint.endTrace("load_setting")
         }

        // Runs right away, without waiting for either launched job.
        headerViewModel.value?.updateSelectedState()
    }

    /**
     * Only the Rx subscriptions are disposed here; the settings flow collector is tied to the view
     * model scope instead.
     */
    override fun onDestroy() {
        disposables.clear()
        externalService.release()
    }


    override fun getSelectedDate(): CalendarDate {
        return selectedDate
    }

    /**
     * Moves the selection to today, which also pushes today's julian day to externalService, then
     * redraws the header.
     */
    private fun refreshCurrentDate() {
        setSelectedDate(todayDate)
        headerViewModel.value?.refreshCalendar()
    }

    override fun isShowLunarCalendar(): Boolean {
        return currentSettings.showLunarCalendar
    }

    fun getEventRepository(): EventListRepository {
        return eventRepository.value
    }

    /**
     * Queries the three month grids around the selection, then asks the list to show selectedDate,
     * passing the start of the combined range.
     */
    suspend fun loadEventListFromSdk() {
        val dataRange = refreshEventList()
        eventListViewModel.value?.handleRequest(EventListRequest(selectedDate, true, dataRange.first))
    }

    /**
     * Expands requiredDate to its whole month grid, including leading and trailing days from the
     * adjacent months according to the first day of the week, submits one query for it and returns
     * the grid bounds.
     */
    override fun queryEventListAsMonthRange(requiredDate: CalendarDate,
                                            needUpdateUi: Boolean,
                                            isForceUpdate:Boolean):
            Pair<CalendarDate, CalendarDate> {
        val queryMonthDateRange = getMonthDateRange(requiredDate)
        val firstDateOfMonthInGrid = queryMonthDateRange.first
        val lastDateOfMonthInGrid = queryMonthDateRange.second
        Log.i(TAG, "queryEventListAsMonthRange of requiredDate: " +
                "$requiredDate getMonthViewDateRange: " +
                "${queryMonthDateRange.first}  $${queryMonthDateRange.second}  ")
        queryEventList(firstDateOfMonthInGrid.julianDay,
                lastDateOfMonthInGrid.julianDay, isForceUpdate, needUpdateUi)
        return queryMonthDateRange
    }

    private fun getListRepository(): ListDataRepository {
        return listRepository.value
    }

    /**
     * 刷新日程列表数据
     */
    override fun refreshEventList(clearCache: Boolean): Pair<CalendarDate, CalendarDate> {
        // With clearCache, the list cache is cleared and the current month is force-queried with a
        // UI update; otherwise it is queried with neither. The adjacent months are always queried
        // without a UI update. For a selection in mid-March, the returned pair runs from the first
        // cell of February's grid to the last cell of April's grid.
        Log.i(TAG, "refreshEventList")
        val date = selectedDate
        if (clearCache) {
            getListRepository().clearCacheData()
            queryEventListAsMonthRange(date, true, true)
        } else {
            queryEventListAsMonthRange(date, false, false)
        }

        val prevMonthDate = queryEventListAsMonthRange(CalendarDateHelper.addMonths(date, -1),
                false)
        val nextMonthDate = queryEventListAsMonthRange(CalendarDateHelper.addMonths(date, 1),
                false)
        return Pair(prevMonthDate.first, nextMonthDate.second)
    }

    override fun getTodayDate(): CalendarDate {
        return todayDate
    }

    fun setTodayDate(date: CalendarDate) {
        todayDate = date
    }

    override fun queryDataAsMonthRange(startDate: CalendarDate,
                                        endDate: CalendarDate,
                                        needUpdateUi: Boolean,
                                        isForceUpdate: Boolean) {
        val startDay = startDate.julianDay
        val endDay = endDate.julianDay
        Log.i(TAG, "queryDataAsMonthRange startDate: $startDate  endDate: $endDate")
        // An empty or reversed range is rejected, but a range longer than 60 days is only logged
        // and still queried.
        if (startDay >= endDay) {
            CalendarArchLogger.logError(TAG,
                    "queryEventListAsMonthRange startDate is after endDate $startDate $endDate")
            return
        }
        if (endDay - startDay > 60) {
            CalendarArchLogger.logError(TAG,
                    "please do not use this method if time range is more than " +
                            "one 2 * GENERAL_DAYS_OF_ONE_MONTH  $startDate  $endDate")
        }
        // Each later query starts the day after the previous grid's last day, so it moves into the
        // next month; the loop stops once a grid's last day reaches or passes endDay.
        var queryMonthDateRange = queryEventListAsMonthRange(startDate, needUpdateUi, isForceUpdate)
        while (queryMonthDateRange.second.julianDay < endDay) {
            queryMonthDateRange = queryEventListAsMonthRange(CalendarDate(timeZone).setJulianDay(queryMonthDateRange.second.julianDay + 1),
                    needUpdateUi, isForceUpdate)
            Log.i(TAG, "queryEventListAsMonthRange in " +
                    "while queryMonthDateRange: ${queryMonthDateRange.first}  " +
                    "${queryMonthDateRange.second}   ")
        }
    }


    /**
     * 订阅要用的所有数据
     */
    private fun initDataFlows() {
        // Order matters: timeZone must be replaced before today and the selection are rebuilt,
        // because CalendarDate takes its zone from it; the selection is rebuilt in the new zone,
        // and then the tab, header and list are reloaded.
        val timeZoneDisposable = externalService.timeZoneEvent.subscribe {
            Log.i(TAG, "receive shellViewModel timeZoneEvent")
            //如果当前时区改变 需要执行
            // 1清空缓存 2获取新的 3刷新日历表格 4刷新日程列表实现日程刷新
            getViewModelScope().launch {
                //清空当页缓存 重新请求
                getEventRepository().clearCache()
                //刷新当前日历表
                timeZone = TimeZone.getDefault()
                setTodayDate(CalendarDate(timeZone))
                val modifiedSelectedDate = CalendarDate(selectedDate, timeZone)
                setSelectedDate(modifiedSelectedDate)
                tabViewModel.value?.refreshTab(false)
                headerViewModel.value?.refreshCalendar()
                //刷新列表
                loadEventListFromSdk()
            }

        }
        LifecycleBinder.addTo(timeZoneDisposable, disposables)

        // An event change clears the repository cache, then re-queries the three month grids
        // around the selection.
        val eventChangeDisposable = externalService.eventChangedFlow.subscribe {
            Log.i(TAG, "receive shellViewModel eventChangedFlow")
            //如果event发生变化 需要执行
            // 1清空当页缓存 2获取新的 3实现日程数据刷新和日历格子数据刷新
            getViewModelScope().launch {
                //清空当页缓存 重新请求
                getEventRepository().clearCache()
                refreshEventList()
            }
        }
        LifecycleBinder.addTo(eventChangeDisposable, disposables)

        // The inequality check drops emissions that equal the snapshot, including a first value
        // identical to the settings read at construction.
        FlowUtils.collectIn(externalService.calendarViewSettingsState, getViewModelScope()) { newSettings ->
            Log.i(TAG, "calendarViewSettingsState newSettings $newSettings  currentSettings: $currentSettings ")
            // 记录需要响应的变化
            if (currentSettings != newSettings) {
                refreshOnSettingChanged(currentSettings, newSettings)
            }
        }

        val backTodayDisposable = externalService.backTodayEvent.subscribe {
            getViewModelScope().launch {
                Log.i(TAG, "backTodayEvent ")
                // Read when the coroutine runs, not when the event was emitted, so a hide in
                // between suppresses the jump.
                if (shouldBackToToday) {
                    backToToday()
                }

            }
        }
        LifecycleBinder.addTo(backTodayDisposable, disposables)

        // A calendar change is handled the same way as an event change: clear the cache, then
        // refresh the three month grids.
        val calendarChangedDisposable = externalService.calendarsChangedEvent.subscribe { _ ->
            //如果日历发生变化 需要清空缓存并刷新日程列表
            Log.i(TAG, "receive shellViewModel calendarsChangedEvent")
            getViewModelScope().launch {
                //清空缓存 重新请求
                getEventRepository().clearCache()
                //刷新日程列表
                refreshEventList()
            }
        }
        LifecycleBinder.addTo(calendarChangedDisposable, disposables)
    }



    /**
     * 设置变化时刷新当前页面的日程
     */
    private fun refreshOnSettingChanged(oldSettings: CalendarViewSettings, newSettings: CalendarViewSettings) {
        Log.i(TAG, "refreshOnSettingChanged $oldSettings  $newSettings")
        // The diffs are computed before currentSettings is replaced. The replacement happens
        // synchronously, so later emissions compare against the new settings even while this
        // launched work is still pending.
        val showLunarCalenderChanged = oldSettings.showLunarCalendar != newSettings.showLunarCalendar
        val firstDayOfWeekChanged = oldSettings.weekStartDay != newSettings.weekStartDay
        val eventChipSkinOrMaskChanged = oldSettings.eventChipSkin != newSettings.eventChipSkin ||
                oldSettings.eventChipMask != newSettings.eventChipMask
        this.currentSettings = newSettings

        getViewModelScope().launch {
            // 农历
            if (showLunarCalenderChanged) {
                eventListViewModel.value?.updateLunarCalendar(
                    newSettings.showLunarCalendar)
            }
            // 农历或一周起始日
            if (showLunarCalenderChanged || firstDayOfWeekChanged) {
                headerViewModel.value?.refreshCalendar()
            }
            // 刷新
            if (firstDayOfWeekChanged || eventChipSkinOrMaskChanged) {
                loadEventListFromSdk()
            }
            // UI层刷新
            if (eventChipSkinOrMaskChanged) {
                eventListViewModel.value?.updateSkinType(newSettings.eventChipSkin)
            }
        }
    }

    /**
     * 页面显示时允许回到今天, 并检查今天的日期是否变化
     */
    fun onShow() {
        // The flag is set first so that a back-to-today triggered by refreshIfDateChanged below,
        // or by an event, is honored.
        shouldBackToToday = true
        getViewModelScope().launch {
            tabViewModel.value?.onPageShow()
            refreshIfDateChanged()
        }
    }

    /**
     * 页面隐藏时不再响应回到今天
     */
    fun onHide() {
        shouldBackToToday = false
    }

    override fun setSelectedDate(date: CalendarDate) {
        selectedDate = date
        externalService.updateCalendarSelectedDay(date.julianDay)
        headerViewModel.value?.updateSelectedState()
    }

    override fun getFirstDayOfWeek(): CalendarSetting.DayOfWeek {
        return CalendarSetting.DayOfWeek.forNumber(currentSettings.weekStartDay.value)
    }

    /**
     * Runs from the first cell of the previous month's grid to the last cell of the next month's
     * grid around the selected date; every query passes it to the repository as the cache window.
     */
    fun getCacheRange(): DayRange {
        // 基于当前选择的日期, 取前后各一个月的范围
        val range = getMonthDateRange(CalendarDateHelper.addMonths(selectedDate, -1))
        val center = getMonthDateRange(CalendarDateHelper.addMonths(selectedDate, 1))
        return DayRange(range.first.julianDay,center.second.julianDay)
    }

    /**
     * Only a query for exactly this range, today's month grid, is saved to disk in queryEventList.
     */
    fun getCurrentCacheRange(): DayRange {
        val monthDateRange = getMonthDateRange(todayDate)
        return DayRange(monthDateRange.first.julianDay,monthDateRange.second.julianDay)
    }

    /**
     * getFirstDayOfWeek is read on each call, so the bounds follow week-start changes in
     * currentSettings.
     */
    private fun getMonthDateRange(date: CalendarDate): Pair<CalendarDate, CalendarDate> {
        val firstDateOfMonthInGrid = CalendarDateUtils.getFirstDateOfMonthInGrid(date, getFirstDayOfWeek())
        val lastDateOfMonthInGrid = CalendarDateUtils.getLastDateOfMonthInGrid(date, getFirstDayOfWeek())
        return Pair(firstDateOfMonthInGrid, lastDateOfMonthInGrid)
    }

    private fun queryEventList(startJulianDay: Int,
                               endJulianDay: Int,
                               isForceUpdate: Boolean,
                               needUpdateUi: Boolean) {
        // The task body receives its jobScope from the repository and loads instances with the
        // time zone and cache range current when it runs, not when it was submitted.
        getListRepository().submitRequestTask(startJulianDay, endJulianDay, needUpdateUi, getCacheRange()) {
            jobScope ->
            Log.i(TAG, "queryEventList submitRequestTask  $startJulianDay $endJulianDay  ")
            PerformanceHitpoint.startTrace("get_instance")
            PerformanceHitpoint.addTraceParam("get_instance", "is_list_new", "true")

            val sdkData = getEventRepository().loadInstances(jobScope, startJulianDay,
                endJulianDay,
                this.timeZone,
                this.getCacheRange())

            PerformanceHitpoint.endTrace("get_instance")

            val result = CalendarEventArrayConverter.convert(sdkData,
                    startJulianDay,
                    endJulianDay)

            // Once SDK data exists, a late disk result must not overwrite it, so a still-running
            // disk load is cancelled.
            if (initDiskDataJob?.isActive == true){
                initDiskDataJob?.cancel()
                Log.i(TAG, "cancel initDiskDataJob because has got sdk data ")
            }

            eventListViewModel.value?.updateEventData(2,
                startJulianDay,
                endJulianDay, isForceUpdate, result)
            headerViewModel.value?.updateEventData(2,startJulianDay, endJulianDay, result)
            // 仅当查询范围为今天所在月份的范围时写入磁盘
            if (this.getCurrentCacheRange() == DayRange(startJulianDay,endJulianDay)) {
                getDataRepository().saveCache(startJulianDay, endJulianDay, result)
            }
        }
    }


    /**
     * 今天的日期发生变化时更新今天并回到今天
     */
    suspend fun refreshIfDateChanged() {
        // Compares julian days in the current zone. If the stored today is day N and the clock has
        // passed midnight into day N+1, they differ: today is replaced, the tab and header
        // refreshed, and the view jumps to today.
        val savedDateJulianDay = todayDate.julianDay
        val currentDate = CalendarDate(timeZone)
        val currentJulianDay = currentDate.julianDay
        if (savedDateJulianDay != currentJulianDay) {
            setTodayDate(currentDate)
            tabViewModel.value?.refreshTab(false)
            headerViewModel.value?.refreshCalendar()
            backToToday()
        }
    }

    /**
     * The locals shadow the fields, so later changes by refreshCurrentDate do not affect the
     * comparisons below. The list and tab are always sent to today, but the header only moves when
     * the selection is on another day.
     */
    suspend fun backToToday() {
        val todayDate = getTodayDate()
        val selectedDate = getSelectedDate()
        eventListViewModel.value?.handleRequest(EventListRequest(todayDate, true))
        tabViewModel.value?.scrollToToday()
        if (!todayDate.sameDay(selectedDate)) {
            // A null header counts as a failed fast jump, so only the selection is reset.
            val fastJumpSuccess = headerViewModel.value?.tryFastJump(
                    todayDate)?:false
            if (!fastJumpSuccess) {
                refreshCurrentDate()
            } else {
                // 翻页方向
                val direction = if (selectedDate.dayDiff(todayDate) >= 0) {
                    0
                } else {
                    2
                }
                headerViewModel.value?.scrollPage(
                        direction, false)
                refreshCurrentDate()
                // After a fast jump, the three months around today are re-queried without clearing
                // the cache.
                refreshEventList(false)
            }
            // Tracked only when the selection had to move to today.
            DefaultViewHitpoint.track("default_view", "today", "list")
        }
    }


    /**
     * 将日历本地数据设置为UI
     */
    suspend fun loadEventListFromDisk() {
        Log.i(TAG, "loadEventListFromDisk $selectedDate")

        // The cache is looked up for selectedDate; a miss returns without touching the UI.
        val cacheInfo = getDataRepository().readCache(selectedDate) ?: return

        val rangeStartDay = cacheInfo.startDay
        val rangeEndDay = cacheInfo.endDay
        val eventListMap = cacheInfo.eventList

        Log.i(TAG, "loadEventListFromDisk hit disk to update UI " +
                "startDay: $rangeStartDay " +
                "endDay: $rangeEndDay  eventListSize: ${eventListMap.size()} ")

        headerViewModel.value?.updateEventData(1, rangeStartDay, rangeEndDay, eventListMap)
        // The list receives the cached range with the force flag set, and the header receives the
        // same range.
        eventListViewModel.value?.updateEventData(
            1, rangeStartDay, rangeEndDay, true, eventListMap)
    }


    override fun registerServiceImpl() {
        registerService(CommonDataSubModelApi::class.java, this)
    }

    private fun getDataRepository(): CalendarDataRepository {
        return dataRepository.value
    }

    override fun getTimeZone(): TimeZone {
        return timeZone
    }

    companion object {
        private const val TAG = "CalendarListCommonDataSubModel"
    }

}
