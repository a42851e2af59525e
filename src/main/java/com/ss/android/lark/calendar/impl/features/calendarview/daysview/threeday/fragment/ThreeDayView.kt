/*
 * FrameLayout for the three-day calendar screen that lays a header over a scrolling instance
 * layout. The init block routes the layout's callbacks into this class. Taps open event details,
 * quick creates open the edit screen, drags save through the interaction helper, and scrolling
 * updates the header, the view model's selected day and the scroll progress controller.
 * setViewModel must run before most of this works: it sets the view model, time zone and selected
 * date, and creates the interaction helper. Until then those calls do nothing. selectedDate, the
 * reused nowDate, dirty and lastJulianDay are shared state that decide what refreshDate and
 * onDisplayed recompute. Every method first calls PatchProxy.proxy and returns early when it
 * reports the call as supported.
 */
package com.ss.android.lark.calendar.impl.features.calendarview.daysview.threeday.fragment

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.lark.pb.calendar.v1.CalendarEventInstance
import com.norriren.framework.utils.UIUtils
import com.ss.android.lark.calendar.impl.features.calendarview.CalendarDate
import com.ss.android.lark.calendar.impl.features.calendarview.EventInteractionHelper
import com.ss.android.lark.calendar.impl.features.calendarview.daysview.threeday.view.ThreeDayInstanceLayout
import com.ss.android.lark.calendar.impl.features.calendarview.daysview.threeday.viewmodel.ThreeDayViewModel
import com.ss.android.lark.calendar.impl.features.calendarview.entity.EventChipViewData
import com.ss.android.lark.calendar.impl.features.calendarview.main.controller.ScrollProgressController
import com.ss.android.lark.calendar.impl.features.calendarview.main.viewmodel.CalendarViewSettings
import com.ss.android.lark.calendar.impl.features.events.detail.EventDetailNavigator
import com.ss.android.lark.calendar.impl.features.events.edit.EventEditNavigator
import com.ss.android.lark.calendar.impl.framework.hitpoint.event2.HitPointTracker
import com.ss.android.lark.calendar.impl.framework.usercomponent.CalendarApp
import com.ss.android.lark.calendar.impl.framework.viewmodel.subscribeWithLifecycle
import com.ss.android.lark.calendar.impl.rustadapter.converter.CalendarEventInstanceConverter
import com.ss.android.lark.calendar.impl.utils.collectIn

class ThreeDayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The header is added to the view only after the instance layout's first pre-draw, so until
     * its first layout header.bottom is 0.
     */
    val header = ThreeDayHeaderView(context)
    val instanceLayout = ThreeDayInstanceLayout(context)

    private val scrollProgressController = ScrollProgressController()

    /**
     * Julian day seen at the last refresh in onDisplayed. Starting at 0 while dirty starts true
     * makes the first onDisplayed always refresh.
     */
    private var lastJulianDay: Int = 0
    /**
     * Null until setViewModel. Every use goes through ?., so earlier scroll and save callbacks
     * skip the view model.
     */
    var viewModel: ThreeDayViewModel? = null
    private val selectedDate = CalendarDate()
    /**
     * Backing object for currentDate. Each read resets its time and returns this same instance, so
     * a value held by a caller changes on the next read. A time zone set on it in applySettings
     * stays in place.
     */
    private val nowDate = CalendarDate()

    /**
     * 每次读取时更新为当前时间
     */
    private val currentDate: CalendarDate
        get() {
            val result = PatchProxy.proxy(
                arrayOfNulls(0),
                this,
                changeQuickRedirect,
                false,
                127842
            )
            if (result.isSupported) {
                return result.result as CalendarDate
            }
            return nowDate.apply {
                timeInMillis = System.currentTimeMillis()
            }
        }
    private var interactionHelper: EventInteractionHelper? = null

    /**
     * Set true again when the selected view mode changes. onDisplayed clears it once it has
     * refreshed.
     */
    var dirty = true

    fun resetInteraction() {
        if (PatchProxy.proxy(
                arrayOfNulls(0),
                this,
                changeQuickRedirect,
                false,
                127853
            ).isSupported
        ) {
            return
        }
        instanceLayout.resetInteraction()
    }


    /**
     * value is a fractional julian-day scroll position. 0.5 is added before truncating, so it
     * rounds half up: 2460000.4 selects 2460000 and 2460000.6 selects 2460001. The controller gets
     * the position relative to today: 2460002.25 with today 2460000 gives 2.25.
     */
    fun updateProgress(value: Double) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(value),
                this,
                changeQuickRedirect,
                false,
                127849
            ).isSupported
        ) {
            return
        }
        viewModel?.selectedDay = (0.5 + value).toInt()
        header.updateProgress(value)
        scrollProgressController.updateProgress(
            false,
            (value - currentDate.julianDay).toFloat()
        )
    }

    /**
     * index is a julian day. The time zone is copied from the current date before julianDay is
     * set, so the day is read in that zone.
     */
    fun updateSelectedPosition(index: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(index),
                this,
                changeQuickRedirect,
                false,
                127845
            ).isSupported
        ) {
            return
        }
        selectedDate.setTimeZone(currentDate.timeZone)
        selectedDate.julianDay = index
        header.updateSelectedDate(selectedDate)
    }

    /**
     * Both times come from one CalendarDate, and timeInSeconds is read straight after each apply.
     * So start is captured before the minutes change, and end keeps start's day. For example, 540
     * and 600 give 09:00 to 10:00 on that day. Seconds are turned into milliseconds for the
     * intent. If createIntent returns null, no activity starts.
     */
    fun onAppendEvent(day: Int, startDayMinutes: Int, endDayMinutes: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(day, startDayMinutes, endDayMinutes),
                this,
                changeQuickRedirect,
                false,
                127841
            ).isSupported
        ) {
            return
        }
        HitPointTracker.track("quick_create_event")
        val date = CalendarDate(currentDate.timeZone)
        val start = date.apply {
            julianDay = day
            dayMinutes = startDayMinutes
        }.timeInSeconds
        val end = date.apply {
            dayMinutes = endDayMinutes
        }.timeInSeconds
        EventEditNavigator.createIntent(this.context, *longArrayOf(start * 1000, end * 1000))?.apply {
            this@ThreeDayView.context.startActivity(this)
        }
    }

    /**
     * Converts the instance and opens details with the context of the tapped view, so taps from
     * the header and the grid behave the same.
     */
    fun onClickInstance(view: View, instance: CalendarEventInstance) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(view, instance),
                this,
                changeQuickRedirect,
                false,
                127839
            ).isSupported
        ) {
            return
        }
        EventDetailNavigator.open(view.context, EventChipViewData(CalendarEventInstanceConverter.getCalendarEventInstance(instance)))

    }

    /**
     * The callback is replaced on every save, so only the latest save's outcome is handled. Both
     * outcomes reload the view model. Only success also resets the drag state. Before
     * setViewModel, interactionHelper is null and nothing is saved.
     */
    fun saveEvent(
        instance: CalendarEventInstance,
        julianDay: Long,
        startDayMinutes: Long
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(instance, julianDay, startDayMinutes),
                this,
                changeQuickRedirect,
                false,
                127851
            ).isSupported
        ) {
            return
        }
        interactionHelper?.setCallback(object : EventInteractionHelper.Callback {
            override fun onSaveSuccess() {
                if (PatchProxy.proxy(
                        arrayOfNulls(0),
                        this,
                        changeQuickRedirect,
                        false,
                        127825
                    ).isSupported
                ) {
                    return
                }
                viewModel?.reload()
                instanceLayout.resetInteraction()
            }

            override fun onSaveFailed() {
                if (PatchProxy.proxy(
                        arrayOfNulls(0),
                        this,
                        changeQuickRedirect,
                        false,
                        127824
                    ).isSupported
                ) {
                    return
                }
                viewModel?.reload()
            }

        })
        interactionHelper?.saveEvent(
            CalendarEventInstanceConverter.getCalendarEventInstance(instance),
            julianDay,
            startDayMinutes
        )
    }

    /**
     * The header gets the same click handler and the layout's associateScrollHelper, so both react
     * to the same scrolling.
     */
    init {
        instanceLayout.setInstanceClickListener(this::onClickInstance)
        instanceLayout.setAppendEventCallback(this::onAppendEvent)
        instanceLayout.setSaveEventCallback(this::saveEvent)
        instanceLayout.setReloadInstanceCallback {
            if (PatchProxy.proxy(
                    arrayOfNulls(0),
                    this,
                    changeQuickRedirect,
                    false,
                    127818
                ).isSupported
            ) {
                return@setReloadInstanceCallback
            }
            viewModel?.reload()
        }
        instanceLayout.setScrollCallbacks(this::updateProgress, this::updateSelectedPosition)
        header.attachScrollHelper(instanceLayout.associateScrollHelper, this::onClickInstance)

        // The instance layout is added first, so the header added later draws above it.
        addView(instanceLayout, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        // The header is set up only after the layout's first pre-draw, and then one more posted
        // turn of the message loop. The listener removes itself after that first call.
        OneShotPreDrawListener.add(instanceLayout, Runnable {
            post(Runnable {
                header.initViews()
                this.addView(header, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
            })
        })
    }


    /**
     * The order matters here. Settings set the time zone before selectedDate takes the view
     * model's day, and the layout gets its instance map before its initial day.
     */
    fun setViewModel(
        viewModel: ThreeDayViewModel,
        owner: LifecycleOwner,
        calendarApp: CalendarApp,
        bundle: Bundle?
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(viewModel, owner, calendarApp, bundle),
                this,
                changeQuickRedirect,
                false,
                127844
            ).isSupported
        ) {
            return
        }
        this.viewModel = viewModel
        applySettings(viewModel.calendarViewSettings)
        selectedDate.setTimeZone(viewModel.calendarViewSettings.timeZone)
        selectedDate.julianDay = viewModel.selectedDay
        instanceLayout.setInstanceListMap(viewModel.dayInstances)
        instanceLayout.setInitialDay(viewModel.selectedDay)
        // With no bundle this is -1. With a bundle lacking the key, getLong gives 0. Either way
        // the check below treats it as no event to go to.
        val selectTime: Long = bundle?.getLong("TO_CALENDAR_VIEW_SELECT_DAY_TIME") ?: -1
        instanceLayout.setSelectTime(selectTime)
        header.setAllDayInstances(viewModel.weekAllDayInstances)
        // These flows are collected in the owner's lifecycleScope, which is cancelled when the
        // owner is destroyed.
        val scope = owner.lifecycleScope
        viewModel.calendarViewSettingsState.collectIn(scope) {
            applySettings(it)
            refreshDate()
        }
        viewModel.selectedViewModeState.collectIn(scope) {
            dirty = true
        }
        viewModel.timeFormat24HoursState.collectIn(scope) {
            instanceLayout.updateTimeFormat(it)
        }
        // Subscribed from CREATED, but ResumeReloadConsumer acts only while the owner is resumed.
        viewModel.backTodayEvent.subscribeWithLifecycle(owner, Lifecycle.State.CREATED, ResumeReloadConsumer(owner, this))
        viewModel.calendarTabViewCreateEvent.subscribeWithLifecycle(owner, Lifecycle.State.RESUMED) {
            refreshDate()
        }
        viewModel.instanceUpdateEvent.subscribeWithLifecycle(owner, Lifecycle.State.CREATED) {
            instanceLayout.refreshInstances()
            header.refreshInstances()
        }
        // Jumps to the current time only when the selected day is today and no select time was
        // passed in.
        instanceLayout.let {
            val is2GoToEvent = selectTime > 0
            if (selectedDate.julianDay == currentDate.julianDay && !is2GoToEvent)
                instanceLayout.scrollToCurrentTime()
        }
        // Created last, and the activity is looked up only when the helper calls the lambda.
        interactionHelper = EventInteractionHelper(
            scope, calendarApp
        ) { UIUtils.getActivityFromContext(context) }
    }

    /**
     * currentDate is the shared nowDate, so setting its zone here sticks for later reads, the
     * offset math included.
     */
    fun applySettings(settings: CalendarViewSettings) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(settings),
                this,
                changeQuickRedirect,
                false,
                127848
            ).isSupported
        ) {
            return
        }
        currentDate.setTimeZone(settings.timeZone)
        instanceLayout.updateTimeZone(settings.timeZone)
        instanceLayout.setDefaultDurationMinutes(settings.defaultDurationMinutes)
        header.applySettings(settings)
    }

    /**
     * Dates are recomputed only when marked dirty or when today's julian day changed since last
     * time, for example after midnight. Instances are reloaded only when no select time is
     * pending.
     */
    fun onDisplayed(hasSelectTime: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any?>((if (hasSelectTime) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                127843
            ).isSupported
        ) {
            return
        }
        val timeJulianDay = currentDate.julianDay
        if (dirty || lastJulianDay != timeJulianDay) {
            dirty = false
            lastJulianDay = timeJulianDay
            refreshDate()
        }
        header.onDisplayed()
        if (!hasSelectTime)
            instanceLayout.apply {
                refreshInstances()
                header.refreshInstances()
            }
    }

    /**
     * 释放资源
     */
    fun release() {
        if (PatchProxy.proxy(
                arrayOfNulls(0),
                this,
                changeQuickRedirect,
                false,
                127852
            ).isSupported
        ) {
            return
        }
        interactionHelper?.release()
    }

    /**
     * 刷新当前日期
     */
    fun refreshDate(): CalendarDate {
        val result = PatchProxy.proxy(
            arrayOfNulls(0),
            this,
            changeQuickRedirect,
            false,
            127847
        )
        if (result.isSupported) {
            return result.result as CalendarDate
        }
        val current = currentDate
        header.updateCurrentDate(current)
        scrollProgressController.updateCurrentDate(current)
        val offset: Float = (selectedDate.julianDay - current.julianDay).toFloat()
        scrollProgressController.updateProgress(false, offset)
        scrollProgressController.updateOffset(offset)
        return current
    }

    /**
     * After the children are laid out, the header's bottom edge becomes the layout's top space, so
     * content starts below the header. This is 0 before the header is added.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>((if (changed) 1 else 0).toByte(), left, top, right, bottom),
                this,
                changeQuickRedirect,
                false,
                127850
            ).isSupported
        ) {
            return
        }
        super.onLayout(changed, left, top, right, bottom)
        instanceLayout.setTopSpace(header.bottom)
    }


}
