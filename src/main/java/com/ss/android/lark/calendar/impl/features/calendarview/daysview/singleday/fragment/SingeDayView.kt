/*
 * Shows one day's calendar as a scrolling timeline of event instances, with a header view added on
 * top after the first draw. Scroll callbacks from the timeline update the view model's selected
 * day, the header and a progress controller. Taps open event details, drags save through an
 * interaction helper, and slot gestures open the event editor. setViewModel must run first: it
 * hands over the instance maps, collects the settings, view-mode and time-format flows in the
 * owner's scope, and binds the back-to-today, tab-creation and instance-update events. All date
 * math reads currentDate, one cached CalendarDate that is re-stamped with the clock on each read.
 */
package com.ss.android.lark.calendar.impl.features.calendarview.daysview.singleday.fragment

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bytedance.lark.pb.calendar.v1.CalendarEventInstance
import com.norriren.framework.utils.UIUtils
import com.ss.android.lark.calendar.impl.features.calendarview.CalendarDate
import com.ss.android.lark.calendar.impl.features.calendarview.EventInteractionHelper
import com.ss.android.lark.calendar.impl.features.calendarview.daysview.singleday.view.SingleDayInstanceLayout
import com.ss.android.lark.calendar.impl.features.calendarview.daysview.singleday.viewmodel.SingleDayViewModel
import com.ss.android.lark.calendar.impl.features.calendarview.entity.EventChipViewData
import com.ss.android.lark.calendar.impl.features.calendarview.main.controller.ScrollProgressController
import com.ss.android.lark.calendar.impl.features.calendarview.main.viewmodel.CalendarViewSettings
import com.ss.android.lark.calendar.impl.features.events.detail.EventDetailNavigator
import com.ss.android.lark.calendar.impl.features.events.edit.EventEditNavigator
import com.ss.android.lark.calendar.impl.framework.hitpoint.event2.HitPointTracker
import com.ss.android.lark.calendar.impl.framework.usercomponent.CalendarApp
import com.ss.android.lark.calendar.impl.framework.viewmodel.LifecycleBinder
import com.ss.android.lark.calendar.impl.rustadapter.converter.CalendarEventInstanceConverter
import com.ss.android.lark.calendar.impl.utils.FlowUtils
import io.reactivex.functions.Consumer

class SingeDayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                             defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    var viewModel: SingleDayViewModel? = null
    private var lastJulianDay: Int = 0
    private var eventHelper: EventInteractionHelper? = null

    /**
     * The timeline's callbacks all route back into this view. The reload callback does nothing
     * while viewModel is still null.
     */
    private val instanceLayout = SingleDayInstanceLayout(context).apply {
        instanceClickListener = ::onClickInstance
        appendEventCallback = ::onAppendEvent
        saveEventCallback = ::saveEvent
        reloadInstanceCallback = { viewModel?.reload() }
        setScrollListeners(::updateProgress, ::updateSelectedPosition)
    }

    /**
     * Added before truncating, so the selected day is the nearest whole day. For example, progress
     * 10.6 becomes 11 and 10.4 becomes 10.
     */
    private val baseOffset = 0.5
    /**
     * The header shares the timeline's associateScrollHelper. Picking a position in the header
     * scrolls the timeline to it.
     */
    private val headerView = SingleDayHeaderView(context).apply {
        bindScroll(instanceLayout.associateScrollHelper, ::onClickInstance) { position, _ ->
            instanceLayout.scrollToPosition(position)
        }
    }
    private val scrollProgress = ScrollProgressController()
    private val selectedDate = CalendarDate()
    private val currentDateCache = CalendarDate()
    private var needsRefresh = true

    init {
        addView(instanceLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // The header is added only after the timeline's first pre-draw, then posted. Being the
        // later child of the FrameLayout, it draws above the timeline.
        instanceLayout.doOnPreDraw {
            post {
                addView(headerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            }
        }
    }

    fun resetInstanceLayout() {
        instanceLayout.resetLayout()
    }

    fun updateProgress(progress: Double) {
        viewModel?.selectedDay = (progress + baseOffset).toInt()
        headerView.setProgress(progress)
        // The controller receives progress relative to today. A position 2.3 days after today
        // passes 2.3.
        scrollProgress.updateProgress(false, (progress - currentDate.julianDay).toFloat())
    }

    fun updateSelectedPosition(position: Int) {
        // The time zone is copied from currentDate before the day is set, so the header's selected
        // date stays in the same zone as today.
        selectedDate.timeZone = currentDate.timeZone
        selectedDate.julianDay = position
        headerView.setSelectedDate(selectedDate)
    }

    fun onAppendEvent(julianDay: Int, startMinutes: Int, endMinutes: Int) {
        HitPointTracker.track("quick_create_event")
        // One date object yields both bounds by changing only dayMinutes. For example, 540 and 600
        // give 09:00 and 10:00 of that day, sent to the editor in milliseconds. If no intent comes
        // back, nothing starts.
        val date = CalendarDate(currentDate.timeZone)
        date.julianDay = julianDay
        date.dayMinutes = startMinutes
        val startSecond = date.timeInSeconds
        date.dayMinutes = endMinutes
        val endSecond = date.timeInSeconds
        EventEditNavigator.createIntent(context, *longArrayOf(startSecond * 1000, endSecond * 1000))?.let {
            context.startActivity(it)
        }
    }

    fun onClickInstance(view: View, instance: CalendarEventInstance) {
        val entity = CalendarEventInstanceConverter.getCalendarEventInstance(instance)
        EventDetailNavigator.open(view.context, EventChipViewData(entity))
    }

    fun saveEvent(instance: CalendarEventInstance, startSeconds: Long, endSeconds: Long) {
        // The callback is replaced on every save, so only the latest save's outcome is handled.
        // Both outcomes reload; success also resets the layout. Before setViewModel, eventHelper
        // is null and the save is dropped.
        eventHelper?.setCallback(object : EventInteractionHelper.Callback {
            override fun onSaveSuccess() {
                viewModel?.reload()
                instanceLayout.resetLayout()
            }

            override fun onSaveFailed() {
                viewModel?.reload()
            }
        })
        eventHelper?.saveEvent(CalendarEventInstanceConverter.getCalendarEventInstance(instance), startSeconds, endSeconds)
    }

    fun setViewModel(viewModel: SingleDayViewModel, lifecycleOwner: LifecycleOwner, calendarApp: CalendarApp, arguments: Bundle?) {
        this.viewModel = viewModel

        applyViewState(viewModel.calendarViewSettings)
        selectedDate.timeZone = viewModel.calendarViewSettings.timeZone
        selectedDate.julianDay = viewModel.selectedDay
        instanceLayout.instanceListMap = viewModel.dayInstances
        instanceLayout.setSelectedDay(viewModel.selectedDay)
        // -1 when no target time was passed in.
        val toSelectTime = arguments?.getLong("TO_CALENDAR_VIEW_SELECT_DAY_TIME") ?: -1L
        instanceLayout.setSelectTime(toSelectTime)
        headerView.allDayInstances = viewModel.allDayInstances

        val scope = lifecycleOwner.lifecycleScope
        FlowUtils.collectIn(viewModel.calendarViewSettingsState, scope) {
            applyViewState(it)
            refreshDate()
        }
        FlowUtils.collectIn(viewModel.selectedViewModeState, scope) {
            // This only raises a flag. The refresh itself waits for the next onVisibilityChanged.
            needsRefresh = true
        }
        FlowUtils.collectIn(viewModel.timeFormat24HoursState, scope) {
            instanceLayout.setTimeFormat24Hours(it)
        }
        // The binding is active from CREATED, but the jump to today runs only while the owner is
        // resumed.
        LifecycleBinder.bind(viewModel.backTodayEvent, lifecycleOwner, Lifecycle.State.CREATED, Consumer {
            if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                refreshDate()
                instanceLayout.scrollToCurrentTime()
            }
        })
        LifecycleBinder.bind(viewModel.calendarTabViewCreateEvent, lifecycleOwner, Lifecycle.State.RESUMED, Consumer {
            refreshDate()
        })
        LifecycleBinder.bind(viewModel.instanceUpdateEvent, lifecycleOwner, Lifecycle.State.CREATED, Consumer {
            instanceLayout.refreshInstances()
            headerView.refreshAllDay()
        })
        // The timeline auto-scrolls to now only when the selected day is today and no explicit
        // target time was given.
        if (selectedDate.julianDay == currentDate.julianDay && toSelectTime <= 0L)
            instanceLayout.scrollToCurrentTime()
        // The helper is created last. Its activity is looked up lazily from this view's context.
        eventHelper = EventInteractionHelper(scope, calendarApp) { UIUtils.getActivityFromContext(context) }
    }

    private fun applyViewState(calendarViewSettings: CalendarViewSettings) {
        // currentDate returns the shared cache, so this zone persists into every later read.
        currentDate.timeZone = calendarViewSettings.timeZone
        instanceLayout.applyTimeZone(calendarViewSettings.timeZone)
        instanceLayout.defaultDurationMinutes = calendarViewSettings.defaultDurationMinutes
        headerView.applySettings(calendarViewSettings)
    }

    fun onVisibilityChanged(visible: Boolean) {
        val julianDay: Int = currentDate.julianDay
        // Refreshes once after a view-mode change, or when the day has rolled over since the last
        // call.
        if (needsRefresh || lastJulianDay != julianDay) {
            needsRefresh = false
            lastJulianDay = julianDay
            refreshDate()
        }
        headerView.refreshState()
        // When the view is hidden, the timeline and all-day rows are reloaded.
        if (!visible) {
            instanceLayout.refreshInstances()
            headerView.refreshAllDay()
        }
    }

    fun pauseEventHelper() {
        eventHelper?.release()
    }

    fun refreshDate(): CalendarDate {
        val date = currentDate
        headerView.setCurrentDate(date)
        scrollProgress.updateCurrentDate(date)
        // The offset of the selected day from today, in days. A selection three days ahead gives
        // 3.0, used as both progress and offset.
        val progress: Float = (selectedDate.julianDay - date.julianDay).toFloat()
        scrollProgress.updateProgress(false, progress)
        scrollProgress.updateOffset(progress)
        return date
    }

    // Shared instance, reset to the current time on every access
    private val currentDate: CalendarDate
        get() {
            // apply mutates the cache and returns the same object. A caller holding the reference
            // sees it change on the next read.
            return currentDateCache.apply {
                timeInMillis = System.currentTimeMillis()
            }
        }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Runs on every layout so timeline content starts below the header. Until the header is
        // attached, its bottom is 0.
        instanceLayout.topSpace = headerView.bottom
    }
}
