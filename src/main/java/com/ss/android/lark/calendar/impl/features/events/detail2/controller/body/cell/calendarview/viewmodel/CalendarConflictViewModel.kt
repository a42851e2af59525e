/*
 * Loads the events that clash with the event on a detail screen, lays them out by day, styles each
 * cell and turns the result into a ConflictInfo state for the conflict view. init stores the
 * detail model and starts a background job. That job picks a repository call by detail source and
 * hands the response to handleResponse. handleResponse pairs instances with layouts, marks the
 * conflicting instance with its own border and background, measures the time span on the conflict
 * day and emits a ConflictTypeInfo. reduce turns that event into ConflictInfo, and it flips the
 * overlay flag for the ConflictCellImpl clicks that dispatch lets through. The shared
 * conflictViewDate is set by handleResponse and read by the loader and by the calendar-view link
 * that dispatch builds.
 */
package com.ss.android.lark.calendar.impl.features.events.detail2.controller.body.cell.calendarview.viewmodel

import android.net.Uri
import android.util.SparseArray
import androidx.lifecycle.viewModelScope
import com.bytedance.lark.pb.calendar.v1.Calendar
import com.bytedance.lark.pb.calendar.v1.CalendarEvent
import com.bytedance.lark.pb.calendar.v1.CalendarEventAttendee
import com.bytedance.lark.pb.calendar.v1.CalendarEventInstance
import com.bytedance.lark.pb.calendar.v1.ConflictType
import com.bytedance.lark.pb.calendar.v1.DayInstancesLayout
import com.bytedance.lark.pb.calendar.v1.SkinSetting
import com.norriren.component.universe_design.color.UDColorUtils
import com.ss.android.lark.calendar.api.detail.action.DetailAction
import com.ss.android.lark.calendar.api.detail.state.DetailStateEvent
import com.ss.android.lark.calendar.api.entity.CalendarEventType
import com.ss.android.lark.calendar.api.entity.EventDetailSource
import com.ss.android.lark.calendar.dependency.CalendarDependencies
import com.ss.android.lark.calendar.impl.features.calendars.utils.CalendarEventUtils
import com.ss.android.lark.calendar.impl.features.calendarview.CalendarDate
import com.ss.android.lark.calendar.impl.features.calendarview.daysview.common.event.CellBackground
import com.ss.android.lark.calendar.impl.features.calendarview.daysview.common.event.CellBorderHelper
import com.ss.android.lark.calendar.impl.features.calendarview.daysview.common.event.EventBackgroundDrawable
import com.ss.android.lark.calendar.impl.features.calendarview.daysview.common.event.EventColorMapper
import com.ss.android.lark.calendar.impl.features.calendarview.daysview.common.event.EventLayoutItem
import com.ss.android.lark.calendar.impl.features.calendarview.daysview.common.event.EventShapeFactory
import com.ss.android.lark.calendar.impl.features.calendarview.daysview.common.event.SourceIconCache
import com.ss.android.lark.calendar.impl.features.calendarview.daysview.common.event.bindCalendarRangeWithFlag
import com.ss.android.lark.calendar.impl.features.calendarview.daysview.common.event.bindFillStyle
import com.ss.android.lark.calendar.impl.features.calendarview.main.viewmodel.CalendarViewSettings
import com.ss.android.lark.calendar.impl.features.calendarview.repository.InstanceWithLayout
import com.ss.android.lark.calendar.impl.features.calendarview.repository.InstanceWithLayoutList
import com.ss.android.lark.calendar.impl.features.common.utils.event.EventIdentity
import com.ss.android.lark.calendar.impl.features.events.detail2.controller.body.cell.calendarview.background.EventBlockDrawable
import com.ss.android.lark.calendar.impl.features.events.detail2.controller.body.cell.calendarview.conflict.ConflictCellImpl
import com.ss.android.lark.calendar.impl.features.events.detail2.controller.body.cell.calendarview.conflict.ConflictInfo
import com.ss.android.lark.calendar.impl.features.events.detail2.controller.body.cell.calendarview.conflict.ConflictTypeInfo
import com.ss.android.lark.calendar.impl.features.events.detail2.controller.body.cell.calendarview.conflict.ConflictViewProvider
import com.ss.android.lark.calendar.impl.features.events.detail2.controller.body.cell.calendarview.repository.CalendarConflictRepository
import com.ss.android.lark.calendar.impl.features.events.detail2.main.model.EventDetailModel
import com.ss.android.lark.calendar.impl.features.messagecard.entity.content.CalendarInternalContent
import com.ss.android.lark.calendar.impl.features.messagecard.helper.ConflictInfoHelper
import com.ss.android.lark.calendar.impl.framework.mvi.MviViewModel
import com.ss.android.lark.calendar.impl.rustadapter.converter.CalendarEventInstanceConverter
import com.ss.android.lark.calendar.impl.rustadapter.extentions.RustEntityExtensions
import com.ss.android.lark.calendar.impl.utils.DimenUtils
import com.ss.android.lark.calendar.impl.utils.ResourceUtils
import com.ss.android.lark.calendar.impl.utils.UDTimeUtils
import com.ss.android.lark.dynamicconfig.service.impl.DynamicConfigManager
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * @className: CalendarConflictViewModel
 * @classDescription: 时间冲突详情视图 ViewModel
 */
class CalendarConflictViewModel : MviViewModel<ConflictInfo?, DetailAction, DetailStateEvent>() {
    /**
     * Set only by init. The loader, handleResponse and reduce all return early while it is null,
     * so init must run before any state can appear.
     */
    private var model: EventDetailModel? = null
    /**
     * Holds the running load so that each new load cancels the previous one before it starts.
     */
    private var getDayInstanceJob: Job? = null
    /**
     * Protobuf calendars keyed by the repository's map keys. They are filled once, on the first
     * load's IO coroutine, and reused by getBindingPrimaryCalendar on every later load.
     */
    private var calendars: Map<String, Calendar>? = null
    /**
     * Starts in the device's default time zone. handleResponse moves it to the conflict time, or
     * to the event start when there is no conflict, and its zone id is sent with the
     * default-source request.
     */
    val conflictViewDate = CalendarDate().apply { timeZone = TimeZone.getDefault() } // 冲突视图日期
    /**
     * Built on first use from the user's calendar setting, and supplies the skin type and fill
     * style for every cell and conflict background.
     */
    private val calendarViewSettings by lazy {
        CalendarViewSettings(RustEntityExtensions.toPbSetting(CalendarDependencies.settingDependency.getCalendarSetting()))
    }

    /**
     * Runs on the IO dispatcher. Share sources query by the event entity, meeting chat cards by
     * the chat id, and every other source by the entity plus the view's time zone id. A non-null
     * response goes to handleResponse; a null one is only logged, so the current state stays as it
     * is.
     */
    private fun getConflictDayInstance() {
        getDayInstanceJob?.cancel()
        // The earlier job has already been cancelled on the line above, so a missing model also
        // stops any load still in flight.
        val eventDetailModel = model ?: return
        getDayInstanceJob = viewModelScope.launch(Dispatchers.IO) {
            // Only the first load fetches calendars. Later loads reuse this map even if calendars
            // have changed since then.
            if (calendars == null) {
                calendars = mutableMapOf<String, Calendar>().apply {
                    CalendarConflictRepository.getCalendars().forEach { (key, value) ->
                        put(key, CalendarEventInstanceConverter.getPbCalendar(value))
                    }
                }
            }

            // Missing event data or a missing event ends the job quietly, with no log and no state
            // emitted.
            val details = eventDetailModel.getEventData() ?: return@launch
            val entity = details.getEvent() ?: return@launch
            when (eventDetailModel.getSource()) {
                EventDetailSource.FROM_SHARE_EVENT, EventDetailSource.FROM_SHARE_APP_LINK -> {
                    val result = CalendarConflictRepository.getDayInstancesForEventConflictWithEvent(entity).data
                    if (result != null) {
                        handleResponse(
                            result.event,
                            result.conflict_time,
                            result.conflict_type,
                            result.day_instances,
                            result.display_original_time
                        )
                    } else {
                        Log.e(
                            TAG,
                            "result is null : ${eventDetailModel.getSource()}, ${eventDetailModel.getEvent()?.getCalendarId()}, ${eventDetailModel.getEvent()?.getKey()}"
                        )
                    }
                }
                EventDetailSource.FROM_MEETING_CHAT_CARD -> {
                    val confId = eventDetailModel.getMeetingChatId()
                    // A null or empty chat id ends the load before any request is made and without
                    // logging.
                    if (confId.isNullOrEmpty()) return@launch

                    val result = CalendarConflictRepository.getMeetingConflict(confId).data
                    if (result != null) {
                        handleResponse(
                            result.event,
                            result.conflict_time,
                            result.conflict_type,
                            result.day_instances,
                            result.display_original_time
                        )
                    } else {
                        Log.e(
                            TAG,
                            "result is null : ${eventDetailModel.getSource()}, ${eventDetailModel.getEvent()?.getCalendarId()}, ${eventDetailModel.getEvent()?.getKey()}"
                        )
                    }
                }
                else -> {
                    // This is the only branch that passes a time zone id. The id comes from
                    // conflictViewDate, so it is the device default captured when the view model
                    // was created.
                    val result = CalendarConflictRepository.getDayInstancesForEventConflict(
                        entity,
                        conflictViewDate.timeZone.id
                    ).data
                    if (result != null) {
                        handleResponse(
                            result.event,
                            result.conflict_time,
                            result.conflict_type,
                            result.day_instances,
                            result.display_original_time
                        )
                    } else {
                        Log.e(
                            TAG,
                            "result is null : ${eventDetailModel.getSource()}, ${eventDetailModel.getEvent()?.getCalendarId()}, ${eventDetailModel.getEvent()?.getKey()}"
                        )
                    }
                }
            }
        }
    }

    /**
     * For all-day events this returns the start of the day that contains startTime, as
     * CalendarDate computes it. Timed events get startTime back unchanged.
     */
    private fun getReelStartTime(startTime: Long, isAllDay: Boolean): Long {
        // 全天日程取当天起始时间
        return if (isAllDay) {
            CalendarDate().apply {
                timeInSeconds = startTime
            }.moveToDayStart().timeInSeconds
        } else startTime
    }

    /**
     * For a linked calendar, finds the primary calendar that belongs to the same user. It returns
     * null when the id is unknown, the calendar is not linked, its user id is invalid, or no
     * primary calendar of that user is in the map.
     */
    private fun getBindingPrimaryCalendar(calendarId: String): Calendar? {
        calendars?.get(calendarId)?.also { calendar ->
            // 关联日历
            if (CalendarEventUtils.isLinkedCalendar(calendar)) {
                calendar.user_id.takeIf { id ->
                    CalendarEventUtils.isValidUserId(id)
                }?.let { userId ->
                    // 查找
                    calendars?.values?.forEach { item ->
                        if (item != null && item.type == Calendar.Type.PRIMARY && item.user_id == userId) {
                            // This is a non-local return out of the inline forEach, so the first
                            // matching primary calendar found in map order is returned.
                            return item
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Pairs each layout entry with the instance whose instance key equals the layout id, and
     * groups the pairs into a SparseArray keyed by layout_day. If either list is null the result
     * is empty. Layouts with no matching instance are dropped, so a day can map to an empty list.
     * Each lookup scans all instances, so the cost grows with layouts times instances.
     */
    private fun mergeInstanceAndLayouts(
        dayInstanceList: List<CalendarEventInstance>?,
        layoutList: List<DayInstancesLayout>?
    ): SparseArray<InstanceWithLayoutList> {
        val result = SparseArray<InstanceWithLayoutList>()
        dayInstanceList ?: return result
        layoutList ?: return result
        for (dayLayout in layoutList) {
            val day = dayLayout.layout_day
            val mergeList = InstanceWithLayoutList(dayLayout.instances_layout.size)
            for (layout in dayLayout.instances_layout) {
                var instance: CalendarEventInstance? = dayInstanceList.find { instance ->
                    EventIdentity.getInstanceKey(instance) == layout.id
                }
                if (instance != null) {
                    val sourceEvent = model?.getEvent()
                    // The instance that is the event open on the detail screen takes the detail
                    // model's own self attendee status. Its cell style then follows the screen
                    // rather than the status stored on the fetched instance.
                    if (EventIdentity.getInstanceKey(instance) == sourceEvent?.let { EventIdentity.getRustEventKey(it) }) {
                        instance = instance.newBuilder().selfAttendeeStatus(
                            CalendarEventAttendee.Status.fromValue(sourceEvent!!.getSelfAttendeeStatus().number)
                        ).build()
                    }
                    mergeList.add(InstanceWithLayout(instance, layout))
                }
            }
            // If two layouts share a layout_day, the later list replaces the earlier one for that
            // day.
            result.put(day, mergeList)
        }
        return result
    }

    /**
     * Picks the view date, asks the repository to lay out the fetched instances around it, builds
     * a styled EventLayoutItem for each pair and tracks the earliest start and latest end over all
     * days. It then emits the result. Nothing is emitted when the model or its event is missing.
     */
    suspend fun handleResponse(
        event: CalendarEvent?,
        conflictTime: Long,
        conflictType: ConflictType,
        daysInstanceListArray: List<CalendarEventInstance>?,
        displayOriginalTime: Long
    ) {
        val eventDetailModel = model ?: return
        val sourceEvent = eventDetailModel.getEvent() ?: return
        // Prefers the start of the event in the response and falls back to the detail model's
        // event. An all-day start is snapped to its day start; for example, an all-day event
        // starting at 08:00 local yields that day's 00:00.
        val defaultDate = if (event != null) {
            getReelStartTime(event.start_time, event.is_all_day)
        } else {
            getReelStartTime(sourceEvent.getStartTime(), sourceEvent.isAllDay())
        }
        // With ConflictType.NONE the view opens on defaultDate. Any other type opens on
        // conflict_time; for NORMAL with conflictTime 1700000000, the view date becomes exactly
        // that second.
        conflictViewDate.timeInSeconds = if (conflictType == ConflictType.NONE) defaultDate else conflictTime
        val layoutsResult = CalendarConflictRepository.getInstancesLayout(
            daysInstanceListArray,
            conflictViewDate,
            event
        ).data
        // A null layout response gives a null day list, which mergeInstanceAndLayouts turns into
        // an empty array, so no cells are built.
        val result = mergeInstanceAndLayouts(daysInstanceListArray, layoutsResult?.days_instance_layout)

        // 处理信息
        val instancesMap = ConcurrentHashMap<Int, List<EventLayoutItem>>()
        // These start at the extremes so that the first instance sets both. The loop covers every
        // day in the result, not just the conflict day, which is why they are clipped afterwards.
        // With no instances they stay inverted, and the fallback below applies.
        var currentDayMinStartTime = Long.MAX_VALUE
        var currentDayMaxEndTime = Long.MIN_VALUE
        // Only the first instance that matches the conflict gets the conflict border and
        // background. Any later match gets the plain border.
        var isConflictEventBg = false
        // SparseArray iterates keys in ascending order, so the first match comes from the lowest
        // day key and, within that day, from the earliest position in its list.
        for (pos in 0 until result.size()) {
            val instances = result.valueAt(pos)
            val dateTime = result.keyAt(pos)
            instancesMap[dateTime] = instances.map { pair ->
                if (currentDayMinStartTime > pair.instance.start_time) {
                    currentDayMinStartTime = pair.instance.start_time
                }
                if (currentDayMaxEndTime < pair.instance.end_time) {
                    currentDayMaxEndTime = pair.instance.end_time
                }
                EventLayoutItem(pair).apply {
                    // Each cell receives the detail screen's calendar and, when its own calendar
                    // is linked, the matching primary calendar from getBindingPrimaryCalendar.
                    bindCalendarRangeWithFlag(
                        eventDetailModel.getEventData()?.getCalendar(),
                        getBindingPrimaryCalendar(instance.calendar_id),
                        true
                    )
                    bindFillStyle(
                        calendarViewSettings.getSkinType(),
                        calendarViewSettings.getFillStyle()
                    )

                    // 日程严格模式 (设定宽高后小于最短宽高，则显示兜底样式)
                    renderer.setStrictMode(true)
                    renderer.setMinSize(DimenUtils.dpToPx(12), DimenUtils.dpToPx(10))

                    // 处理边框
                    val render = renderer.getBackground() as? EventBackgroundDrawable
                    // The safe cast yields null for any other drawable type, and then no border
                    // color is set.
                    render?.setBorderColorRes(R.color.bg_float_overlay)

                    // For a recurrence conflict, a single occurrence is chosen: the instance must
                    // match both the event key and display_original_time. Otherwise any instance
                    // whose instance key equals the event's key counts as the conflicting one.
                    val isConflictEvent = if (conflictType == ConflictType.RECURRENCE) {
                        instance.key == event?.key && instance.original_time == displayOriginalTime
                    } else {
                        event?.let { EventIdentity.getEventKey(it) } == EventIdentity.getInstanceKey(instance)
                    }

                    if (isConflictEvent && !isConflictEventBg) {
                        // An event the user has not joined is always drawn as NEEDS_ACTION,
                        // whatever status the instance carries.
                        val status = if (eventDetailModel.getEventType() == CalendarEventType.NOT_JOIN_EVENT) {
                            CalendarEventAttendee.Status.NEEDS_ACTION
                        } else {
                            CalendarEventUtils.getAttendeeStatus(instance)
                        }

                        // Both branches use a 1.5 dp stroke. NEEDS_ACTION is inset 3.5 dp and
                        // every other status 4.5 dp.
                        if (status == CalendarEventAttendee.Status.NEEDS_ACTION) {
                            CellBorderHelper.setBorder(
                                renderer,
                                strokeWidth = DimenUtils.dpToPx(1.5),
                                strokeInset = DimenUtils.dpToPx(3.5)
                            )
                        } else {
                            CellBorderHelper.setBorder(
                                renderer,
                                strokeWidth = DimenUtils.dpToPx(1.5),
                                strokeInset = DimenUtils.dpToPx(4.5)
                            )
                        }
                        // The conflict cell gets a background chosen by attendee status from
                        // createConflictInstanceBg, in place of the one it had.
                        renderer.setBackground(
                            createConflictInstanceBg(
                                instance,
                                calendarViewSettings.getSkinType(),
                                status
                            )
                        )
                        isConflictEventBg = true
                    } else {
                        // Non-conflict cells get only the 1.5 dp stroke, with the helper's default
                        // inset.
                        CellBorderHelper.setBorder(renderer, strokeWidth = DimenUtils.dpToPx(1.5))
                    }
                }
            }
        }

        // Read before the day bounds are taken, so the fallback below uses the chosen view time.
        val conflictViewTimeSeconds = conflictViewDate.timeInSeconds
        val currentDayStartTime = conflictViewDate.moveToDayStart().timeInSeconds
        val currentDayEndTime = conflictViewDate.moveToDayEnd().timeInSeconds
        // Instances spilling into neighbouring days are cut to the conflict day's start and end.
        // When no instance was seen on the conflict day, the span collapses to the view time.
        if (currentDayMinStartTime < currentDayStartTime) {
            currentDayMinStartTime = currentDayStartTime
        }
        // Example: instances at 22:00 the previous day to 01:00, and 09:00 to 10:00, give a
        // minimum clipped to the conflict day's start and a maximum of 10:00.
        if (currentDayMaxEndTime > currentDayEndTime) {
            currentDayMaxEndTime = currentDayEndTime
        }
        if (currentDayMinStartTime > currentDayMaxEndTime) {
            currentDayMinStartTime = conflictViewTimeSeconds
            currentDayMaxEndTime = conflictViewTimeSeconds
        }
        // Carries the view date, default date, conflict type, cells and span; reduce is what turns
        // a ConflictTypeInfo into ConflictInfo.
        emit(
            ConflictTypeInfo(
                conflictViewDate,
                defaultDate,
                conflictType,
                instancesMap,
                currentDayMinStartTime,
                currentDayMaxEndTime
            )
        )
    }

    /**
     * Maps the protobuf conflict type to the message-card enum. Any value other than NORMAL, NONE
     * or RECURRENCE becomes NONE.
     */
    private fun convert2ConflictType(conflictType: ConflictType): CalendarInternalContent.ConflictType {
        return when (conflictType) {
            ConflictType.NORMAL -> CalendarInternalContent.ConflictType.NORMAL
            ConflictType.NONE -> CalendarInternalContent.ConflictType.NONE
            ConflictType.RECURRENCE -> CalendarInternalContent.ConflictType.RECURRENCE
            else -> {
                CalendarInternalContent.ConflictType.NONE
            }
        }
    }

    /**
     * A null state means no conflict data has been reduced yet. dispatch ignores cell clicks while
     * there is no UI state.
     */
    override fun createStateInitialValue(): ConflictInfo? = null

    /**
     * A ConflictTypeInfo builds a fresh ConflictInfo, a ConflictCellImpl flips the overlay flag,
     * and any other event leaves the state unchanged. Without a model the state is returned as it
     * is.
     */
    override suspend fun reduce(state: ConflictInfo?, event: DetailStateEvent): ConflictInfo? {
        val model = model ?: return state
        if (event is ConflictTypeInfo) {
            val sourceEvent = model.getEvent()
            val isAllDay = sourceEvent?.isAllDay() ?: false

            val instance = model.getInstance()
            // The instance start is converted from seconds to milliseconds; a missing instance
            // gives 0.
            val instanceStartTime = (instance?.getStartTime() ?: 0L) * 1000
            // Despite its name this is epoch milliseconds. It feeds both the header text and the
            // conflict tag.
            val dateStr = event.conflictDate.timeInMilliSeconds
            val header = UDTimeUtils.formatDate(
                dateStr,
                TimeZone.getDefault().id
            )
            val conflictTypeValue = convert2ConflictType(event.conflictType)
            val info = ConflictInfoHelper.getConflictInfo(
                conflictTypeValue,
                dateStr,
                isAllDay,
                instanceStartTime
            )

            // The span is converted to hours and multiplied by 40. For example, 09:00 to 11:30 is
            // 9000 s, which is 2.5 h, giving 100.
            val height = (event.currentDayMaxEndTime - event.currentDayMinStartTime) / 60f / 60f * 40
            // Start of the day holding the earliest start. bottomTime below is the next day start
            // after the latest end.
            val topTime = CalendarDate().run {
                timeInSeconds = event.currentDayMinStartTime
                moveToDayStart().timeInSeconds
            }
            val bottomTime = CalendarDate().run {
                timeInSeconds = event.currentDayMaxEndTime
                moveToNextDayStartAsEnd().timeInSeconds
            }

            // topCut is 0 when the span begins within the day's first hour and 40 otherwise.
            // bottomCut is 8 when the span ends within an hour of the next day start and 40
            // otherwise. For 09:00 to 11:30 both are 40, giving 100 + 80 = 180.
            val topCut = if (event.currentDayMinStartTime - topTime < 3600L) 0 else 40
            val bottomCut = if (bottomTime - event.currentDayMaxEndTime < 3600L) 8 else 40

            // The height is clamped to the range 138 to 960. A collapsed span at 14:00 gives 0 +
            // 40 + 40 = 80, which is raised to 138; a span of 23 hours or more is capped at 960.
            val maxHour = max(min(height.toInt() + topCut + bottomCut, 960), 40 + 98)

            // An existing state keeps its overlay flag across reloads. Only the first result
            // derives it, and it is true when maxHour exceeds the 138 default height.
            return ConflictInfo(
                conflictDate = event.conflictDate,
                conflictInstanceStartTime = event.conflictInstanceStartTime,
                firstInstanceTimeTimeSeconds = event.currentDayMinStartTime,
                time = header,
                conflictTag = info,
                showJumpToCalendarView = model.getEventType() != CalendarEventType.NOT_JOIN_EVENT,
                dayInstances = event.dayInstances,
                showConflictViewOverlay = state?.showConflictViewOverlay ?: (maxHour > 98 + 40),
                conflictViewDefaultHeightDp = 98 + 40,
                conflictViewMaxHeightDp = maxHour
            )
        } else if (event is ConflictCellImpl) {
            // The click flips the overlay flag on the current state; a null state stays null.
            return state?.copy(showConflictViewOverlay = state.showConflictViewOverlay.not())
        }
        return state
    }

    /**
     * ConflictCellImpl is passed on to reduce only when a state exists and there is something to
     * toggle. ConflictViewProvider opens the calendar view at the conflict date. All other actions
     * are ignored.
     */
    override fun dispatch(action: DetailAction) {
        if (action is ConflictCellImpl) {
            val uiData = curUiStateValue ?: return
            // Example: with a max height of 138, equal to the default, and the overlay off, the
            // click is dropped. With a max of 180 it is forwarded.
            if (uiData.conflictViewMaxHeightDp != uiData.conflictViewDefaultHeightDp || uiData.showConflictViewOverlay) {
                emit(action)
            }
        } else if (action is ConflictViewProvider) {
            // If no applink domain is configured, nothing is opened.
            val host = DynamicConfigManager.getInstance().getDomain("applink")
            if (host != null) {
                // The path client/calendar/view is appended without further encoding. The query
                // carries the view date in epoch seconds and to_target_time set to true, and the
                // result is opened through the browser module with the action's context.
                val url = Uri.parse("https://$host").buildUpon()
                url.appendEncodedPath("client/calendar/view")
                url.appendQueryParameter(
                    "date",
                    conflictViewDate.timeInSeconds.toString()
                )
                url.appendQueryParameter(
                    "to_target_time",
                    "true"
                )
                CalendarDependencies.moduleDependency.browserModuleDependency().openUrl(action.context, url.toString())
            }
        }
    }

    /**
     * NEEDS_ACTION gets a stripe shader that alternates the event color and the body background in
     * 4 dp bands. TENTATIVE gets a floating start color and is highlighted. DECLINE tints its icon
     * at 40% alpha of the end color. Every other status gets a plain fill.
     */
    private fun createConflictInstanceBg(
        instance: CalendarEventInstance,
        skinType: SkinSetting.SkinType,
        status: CalendarEventAttendee.Status
    ): CellBackground {
        val eventBgColor = ResourceUtils.getColor(R.color.bg_body)
        val eventStartColor = CalendarEventUtils.getEventStartColor(instance, skinType)
        val eventColor = CalendarEventUtils.getEventColor(instance, skinType)
        val eventEndColor = CalendarEventUtils.getEventEndColor(instance, skinType)
        val eventTileColor = CalendarEventUtils.getEventTileColor(instance, skinType)
        return when (status) {
            CalendarEventAttendee.Status.NEEDS_ACTION -> {
                EventBlockDrawable(0f, 0f).apply {
                    setFillShader(
                        EventColorMapper.createStripeShader(
                            intArrayOf(eventColor, ResourceUtils.getColor(R.color.bg_body)),
                            floatArrayOf(DimenUtils.dpToPx(4), DimenUtils.dpToPx(4))
                        )
                    )
                    setEndColor(eventEndColor)
                    // The icon tint here is computed with a null skin type, whereas TENTATIVE and
                    // the default case pass the current skin type.
                    setBitmapTint(EventShapeFactory.getBitmapTintColor(eventEndColor, null))
                }
            }
            CalendarEventAttendee.Status.TENTATIVE -> {
                EventBlockDrawable().apply {
                    setStartColor(ResourceUtils.getColor(R.color.bg_float))
                    setFillColor(eventColor)
                    setEndColor(eventEndColor)
                    setHighlighted(true)
                    setBitmapTint(EventShapeFactory.getBitmapTintColor(eventEndColor, skinType))
                }
            }
            CalendarEventAttendee.Status.DECLINE -> {
                EventBlockDrawable().apply {
                    setFillColor(eventColor)
                    setEndColor(eventEndColor)
                    setBitmapTint(UDColorUtils.getAlphaColor(eventEndColor, 0.4f))
                }
            }
            else -> {
                EventBlockDrawable().apply {
                    setFillColor(eventColor)
                    setEndColor(eventEndColor)
                    setBitmapTint(EventShapeFactory.getBitmapTintColor(eventEndColor, skinType))
                }
            }
        }.apply {
            // This is applied after the when, so every status gets the bitmap for the instance's
            // source.
            setBitmap(SourceIconCache.loadSourceBitmap(instance.source))
        }
    }

    /**
     * Calling init again replaces the model and cancels any load still running before it starts a
     * new one.
     */
    fun init(model: EventDetailModel) {
        this.model = model
        getConflictDayInstance()
    }

    companion object {
        private const val TAG = "CalendarConflictViewModel"
    }
}
