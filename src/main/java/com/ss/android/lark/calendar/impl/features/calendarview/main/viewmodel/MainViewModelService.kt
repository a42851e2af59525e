package com.ss.android.lark.calendar.impl.features.calendarview.main.viewmodel

import android.content.Context
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.calendar.v1.Calendar
import com.bytedance.lark.pb.calendar.v1.GetAllCalendarsRequest
import com.bytedance.lark.pb.calendar.v1.GetAllCalendarsResponse
import com.ss.android.lark.calendar.dependency.CalendarDependencies
import com.ss.android.lark.calendar.impl.framework.CalendarFramework
import com.ss.android.lark.calendar.impl.framework.hitpoint.performance.PerformanceHitpoint
import com.ss.android.lark.calendar.impl.framework.viewmodel.EventNotifier
import com.ss.android.lark.calendar.impl.rustadapter.extentions.RustEntityExtensions
import com.ss.android.lark.log.Log
import com.ss.android.lark.sdk.SdkSender
import java.util.TimeZone
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * What the calendar's views share: the time zone they show, and whose calendar it is; the view
 * settings, the user's calendars, the selected day and view, and the events that the views
 * answer (back to today, time zone, calendars or events changed, the range a view shows).
 */
open class MainViewModelService(private val userId: String, private val tenantId: String?) {
    /** The time zone that the views show. */
    interface TimeZoneSource {
        fun getTimeZone(): TimeZone
    }

    private val timeZoneSource = object : TimeZoneSource {
        override fun getTimeZone(): TimeZone = calendarViewSettings.timeZone
    }

    fun getTimeZoneSource(): TimeZoneSource = timeZoneSource

    fun getUserId(): String = userId

    fun getTenantId(): String? = tenantId

    private val settingsState = MutableStateFlow(defaultSettings())
    val calendarViewSettingsState: StateFlow<CalendarViewSettings> = settingsState
    val calendarViewSettings: CalendarViewSettings get() = settingsState.value

    /** The view shown: "day", "three_day" or "list". */
    val selectedViewModeState = MutableStateFlow("day")
    val timeFormat24HoursState = MutableStateFlow(false)

    val backTodayEvent = EventNotifier<Any>()
    val calendarTabViewCreateEvent = EventNotifier<Any>()
    val timeZoneEvent = EventNotifier<TimeZone>()
    val eventChangedFlow = EventNotifier<Any>()
    val calendarsChangedEvent = EventNotifier<Map<String, Calendar>>()
    val viewRangeChangedEvent = EventNotifier<ViewRangeChangedEvent>()

    @Volatile
    var calendars: Map<String, Calendar> = emptyMap()
        private set

    var calendarSelectedDay: Int = com.ss.android.lark.calendar.impl.features.calendarview.CalendarDate().julianDay
        private set

    /** The context and key of the views' disk caches. */
    val cacheContext: Context get() = CalendarFramework().get().getApplicationContext()
    val cacheKey: String? get() = userId

    fun updateCalendarSelectedDay(julianDay: Int) {
        calendarSelectedDay = julianDay
    }

    /** A view tells the range of days it shows. */
    fun updateViewRange(event: ViewRangeChangedEvent) {
        viewRangeChangedEvent.post(event)
    }

    fun post(event: Any) {
        if (event is ViewRangeChangedEvent) updateViewRange(event)
    }

    /** Sets the settings the views show, and tells them if the time zone changed. */
    fun updateSettings(settings: CalendarViewSettings) {
        val old = settingsState.value
        settingsState.value = settings
        if (old.timeZone != settings.timeZone) timeZoneEvent.post(settings.timeZone)
    }

    fun startLoadSettings() {
        PerformanceHitpoint.putParam("setting_source", "sdk")
    }

    /** Reads the user's settings and time format from the app. */
    fun loadSettings() {
        val setting = RustEntityExtensions.toPbSetting(CalendarDependencies.settingDependency.getCalendarSetting())
        val current = settingsState.value
        updateSettings(CalendarViewSettings(setting, current.timeZone, current.weekStartDay,
            current.defaultDurationMinutes, current.showLunarCalendar))
        timeFormat24HoursState.value = CalendarDependencies.timeFormatDependency().is24HourTimeFormat()
    }

    /** Loads the user's calendars from the server; the views are told when they change. */
    fun loadCalendars(): Map<String, Calendar> {
        val response = SdkSender.syncSendMayError(Command.GET_ALL_CALENDARS, GetAllCalendarsRequest.Builder()) {
            GetAllCalendarsResponse.ADAPTER.decode(it)
        }
        val loaded = response.data?.calendars
        if (loaded == null) {
            Log.i(TAG, "loadCalendars failed: ${response.error}")
            return calendars
        }
        if (loaded != calendars) {
            calendars = loaded
            calendarsChangedEvent.post(loaded)
        }
        return loaded
    }

    /** The user's own calendar: the primary one of the calendars from the server that is the user's. */
    fun loadPrimaryCalendar(): Calendar? = loadCalendars().values.firstOrNull { it.type == Calendar.Type.PRIMARY && it.user_id == userId }

    open fun release() {
        Log.i(TAG, "release")
    }

    private fun defaultSettings() = CalendarViewSettings(com.bytedance.lark.pb.calendar.v1.CalendarSetting.Builder().build())

    companion object {
        private const val TAG = "MainViewModelService"
    }
}
