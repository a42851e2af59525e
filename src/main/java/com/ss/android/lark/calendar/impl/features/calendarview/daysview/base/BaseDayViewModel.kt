package com.ss.android.lark.calendar.impl.features.calendarview.daysview.base

import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bytedance.lark.pb.calendar.v1.Calendar
import com.ss.android.lark.calendar.impl.features.calendars.utils.CalendarEventUtils
import com.ss.android.lark.calendar.impl.features.calendarview.CalendarDate
import com.ss.android.lark.calendar.impl.features.calendarview.main.viewmodel.CalendarViewSettings
import com.ss.android.lark.calendar.impl.framework.hitpoint.performance.PerformanceHitpoint
import com.ss.android.lark.calendar.impl.framework.usercomponent.CalendarApp
import com.ss.android.lark.calendar.impl.utils.collectIn
import com.ss.android.lark.log.Log
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The view model of the day views: the selected day, the user's calendars and the view settings
 * from the calendar's shared service, and the loading of the instances around the selected day
 * (one load at a time; a load asked for while one runs follows it).
 */
abstract class BaseDayViewModel(val calendarApp: CalendarApp) : ViewModel(), DayViewModel {
    val externalService = calendarApp.mainViewModelService

    private var settings: CalendarViewSettings = externalService.calendarViewSettings
    override val calendarViewSettings: CalendarViewSettings get() = settings
    override val calendarViewSettingsState: StateFlow<CalendarViewSettings> get() = externalService.calendarViewSettingsState
    override val selectedViewModeState: StateFlow<String> get() = externalService.selectedViewModeState
    override val timeFormat24HoursState: StateFlow<Boolean> get() = externalService.timeFormat24HoursState
    override val backTodayEvent get() = externalService.backTodayEvent
    override val calendarTabViewCreateEvent get() = externalService.calendarTabViewCreateEvent

    val calendars: Map<String, Calendar> get() = externalService.calendars

    /** Today, in the time zone the views show. */
    val currentDay: Int get() = CalendarDate(settings.timeZone).julianDay

    override var selectedDay: Int = externalService.calendarSelectedDay
        set(value) {
            if (field == value) return
            field = value
            externalService.updateCalendarSelectedDay(value)
            updateShellViewRangeInfo(value)
            loadInstances()
        }

    private val disposables = CompositeDisposable()
    private var loadJob: Job? = null
    @Volatile
    private var loadPending = false
    private var loadStart = 0L

    override fun init() {
        calendarViewSettingsState.collectIn(viewModelScope) {
            val old = settings
            if (old != it) {
                settings = it
                onSettingsChanged(it, old)
            }
        }
        disposables.add(externalService.calendarsChangedEvent.subscribe(Consumer { onCalendarsChanged(it) }))
        disposables.add(externalService.eventChangedFlow.subscribe(Consumer { onEventsChanged(it) }))
        updateShellViewRangeInfo(selectedDay)
        viewModelScope.launch(Dispatchers.IO) {
            // A change of the calendars reloads through onCalendarsChanged; otherwise the first
            // load starts here.
            if (externalService.calendars.isNotEmpty() || externalService.loadCalendars().isEmpty()) loadInstances()
        }
    }

    open fun onCalendarsChanged(value: Map<String, Calendar>) {}

    open fun onEventsChanged(value: Any) {}

    open fun onSettingsChanged(new: CalendarViewSettings, old: CalendarViewSettings) {}

    abstract suspend fun realLoadInstances(contextId: String)

    abstract fun updateShellViewRangeInfo(selectedDay: Int)

    @Synchronized
    fun loadInstances() {
        if (loadJob?.isActive == true) {
            loadPending = true
            return
        }
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            do {
                loadPending = false
                realLoadInstances(UUID.randomUUID().toString().substring(0, 8))
            } while (continueLoad(coroutineContext[Job]))
        }
    }

    @Synchronized
    private fun continueLoad(job: Job?): Boolean {
        // A load cancelled or replaced meanwhile stops; the pending one is the current load's.
        if (loadJob !== job) return false
        if (loadPending) return true
        loadJob = null
        return false
    }

    @Synchronized
    fun cancelLoad() {
        loadPending = false
        loadJob?.cancel()
        loadJob = null
    }

    fun perfStartLoadInstance() {
        loadStart = SystemClock.elapsedRealtime()
    }

    fun perfEndLoadInstance(costTime: Long) {
        PerformanceHitpoint.putParam("instance_cost", costTime.toString())
        PerformanceHitpoint.putParam("load_cost", (SystemClock.elapsedRealtime() - loadStart).toString())
    }

    /** Sets [key] to [update] only while it holds [expect]. */
    fun compareAndSet(map: ConcurrentHashMap<Int, Int>, key: Int, expect: Int, update: Int): Boolean =
        map.replace(key, expect, update)

    @JvmName("compareAndSetIn")
    fun ConcurrentHashMap<Int, Int>.compareAndSet(key: Int, expect: Int, update: Int): Boolean =
        compareAndSet(this, key, expect, update)

    fun getCalendar(calendarId: String?): Calendar? = calendarId?.let { calendars[it] }

    /**
     * The primary calendar of the same user, for a linked calendar with a valid user id; any other
     * calendar gives null.
     */
    fun getBindingPrimaryCalendar(calendarId: String?): Calendar? {
        val calendar = getCalendar(calendarId) ?: return null
        if (!CalendarEventUtils.isLinkedCalendar(calendar)) return null
        val userId = calendar.user_id.takeIf { CalendarEventUtils.isValidUserId(it) } ?: return null
        return calendars.values.firstOrNull { it.type == Calendar.Type.PRIMARY && it.user_id == userId }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        Log.i("BaseDayViewModel", "onCleared")
    }
}
