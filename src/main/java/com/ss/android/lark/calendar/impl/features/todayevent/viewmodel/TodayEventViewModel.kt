/*
 * Builds the today-event list by asking every requester registered as a TODAY_EVENT_DATA_REQUESTER
 * extension for items, fetching them in parallel, splitting them into schedule/video cards and the
 * rest, sorting each part, and emitting the merged list as a TodayEventsLoadedAction. Closing a
 * card runs dispatch, then closeTodayEvent, which asks the matching requester to delete it,
 * records it in deletedEventCache and emits the action. reduce then drops the row and reloads. Any
 * requester's onDataChanged also triggers a reload, and onCleared closes all requesters.
 */
package com.ss.android.lark.calendar.impl.features.todayevent.viewmodel

import android.os.Bundle

import androidx.lifecycle.viewModelScope

import com.bytedance.lark.pb.calendar.v1.VideoMeeting
import com.ss.android.lark.calendar.api.ext.CalendarExtType
import com.ss.android.lark.calendar.api.todayevent.data.TodayEventItem
import com.ss.android.lark.calendar.api.todayevent.data.TodayEventRequester
import com.ss.android.lark.calendar.api.todayevent.data.TodayEventRequesterFactory
import com.ss.android.lark.calendar.api.todayevent.data.TodayEventType
import com.ss.android.lark.calendar.impl.ext.CalendarExtManager
import com.ss.android.lark.calendar.impl.features.todayevent.model.CalendarScheduleItem
import com.ss.android.lark.calendar.impl.features.todayevent.tracker.TodayEventTracker
import com.ss.android.lark.calendar.impl.features.todayevent.state.CloseTodayEventAction
import com.ss.android.lark.calendar.impl.features.todayevent.state.TodayEventAction
import com.ss.android.lark.calendar.impl.features.todayevent.state.TodayEventState
import com.ss.android.lark.calendar.impl.features.todayevent.state.TodayEventsLoadedAction
import com.ss.android.lark.calendar.impl.framework.mvi.MviViewModel
import com.ss.android.lark.log.Log

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class TodayEventViewModel(private val extra: Bundle?) : MviViewModel<TodayEventState, TodayEventAction, Any>() {
    /**
     * Null extra gives false here and an empty feedTab. Both values are only passed to the view
     * tracker.
     */
    val isTop: Boolean = extra?.getBoolean("CONST_IS_TOP", false) ?: false
    val feedTab: String = extra?.getString("CONST_FEED_TAB", "") ?: ""
    /**
     * Only the first load that reaches tracking reports the view event. The flag is cleared inside
     * the coroutine, so a load cancelled before that point does not use it up.
     */
    var isFirstInTodayEvent = true
    /**
     * Keyed by each provider's key, so a later provider with the same key replaces the earlier
     * one. closeTodayEvent looks requesters up by fixed key strings.
     */
    val requester = mutableMapOf<String, TodayEventRequester>()
    /**
     * Holds only the newest load. Each requestTodayEvent call cancels the previous one, so an
     * older, slower fetch cannot emit over newer data.
     */
    private var requestJob: Job? = null
    /**
     * One callback is shared by all providers, so a change in any source refetches every source.
     */
    private val requestCallback = object : TodayEventRequester.TodayEventRequesterCallback {
        override fun onDataChanged() {
            requestTodayEvent()
        }
    }
    // 记录已删除的事件，数据刷新时过滤掉这些事件
    val deletedEventCache = mutableSetOf<Pair<String, TodayEventType>>()

    /**
     * The map must be filled before the first requestTodayEvent, because fetching iterates it.
     * With no extensions, an empty list is emitted.
     */
    init {
        val list = CalendarExtManager.getExtensions(
            CalendarExtType.TODAY_EVENT_DATA_REQUESTER,
            TodayEventRequesterFactory::class.java)
        list.forEach {
            val provider = it.create(requestCallback)
            requester[provider.key] = provider
        }
        requestTodayEvent()
    }

    override fun createStateInitialValue(): TodayEventState {
        return TodayEventState.initial()
    }

    override fun onCleared() {
        super.onCleared()
        // super.onCleared runs first; each requester is then released.
        requester.entries.forEach {
            it.value.close()
        }
    }

    fun requestTodayEvent() {
        val dataList = arrayListOf<TodayEventItem>()
        requestJob?.cancel()
        requestJob = viewModelScope.launch {
            val list = arrayListOf<Deferred<List<TodayEventItem>>>()
            requester.entries.forEach {
                // Each fetch runs on IO in parallel. Awaiting in map order keeps the concatenated
                // result in requester order, not completion order.
                list.add(async(Dispatchers.IO) { it.value.fetch() })
            }
            list.forEach {
                dataList.addAll(it.await())
            }

            val sortedSchedules = ArrayList<TodayEventItem>()
            val sortedArranges = ArrayList<TodayEventItem>()
            var calendarCount = 0
            var arrangeCount = 0
            var vcCount = 0
            var livingCount = 0
            dataList.forEach {
                when (it.type) {
                    TodayEventType.CALENDAR_SCHEDULE_CARD,
                    TodayEventType.VC_VIDEO_CARD -> {
                        // Only schedule and video cards are checked against deletedEventCache.
                        // Other card types are never filtered here.
                        if (!deletedEventCache.contains(Pair(it.id, it.type))) {
                            sortedSchedules.add(it)
                        }
                        when {
                            it.type == TodayEventType.CALENDAR_SCHEDULE_CARD -> {
                                calendarCount++
                                val businessEvent = it as? CalendarScheduleItem
                                // A failed cast gives null, so a non-CalendarScheduleItem schedule
                                // card is counted as calendar but never as living.
                                if (businessEvent?.event?.video_meeting?.video_meeting_type == VideoMeeting.VideoMeetingType.LARK_LIVE_HOST) {
                                    livingCount++
                                }
                            }
                            else -> {
                                vcCount++
                            }
                        }
                    }
                    else -> {
                        arrangeCount++
                        sortedArranges.add(it)
                    }
                }
            }
            // Both parts are sorted separately. mergeData then puts schedules (capped) before
            // arranges.
            val sortedSchedulesList = sortScheduleItem(sortedSchedules)
            val sortedArrangesList = sortArrangeItem(sortedArranges)

            val resultUiDataList = mergeData(sortedSchedulesList, sortedArrangesList)
            // Group flags are computed over the merged list, so the first arrange card after the
            // schedules starts a group.
            resultUiDataList.forEachIndexed { index, todayEventItem ->
                if (todayEventItem is CalendarScheduleItem) {
                    todayEventItem.isFirstInStartTimeGroup =
                        isFirstArrangeStartTimeInGroup(resultUiDataList, index)
                    todayEventItem.isFirstInGroup = isFirstArrangeItemInGroup(resultUiDataList, index)
                }
            }

            if (isFirstInTodayEvent) {
                isFirstInTodayEvent = false
                TodayEventTracker.TodayEventTrackerHelper.trackTodayEventView(resultUiDataList.size,
                    vcCount, calendarCount, arrangeCount, livingCount, isTop, feedTab)
            }
            // Goes through reduce, which replaces the state items.
            emit(TodayEventsLoadedAction(resultUiDataList))
        }
    }

    private fun closeTodayEvent(action: CloseTodayEventAction) {
        viewModelScope.launch {
            val items = curUiStateValue.items
            // pos is checked against the current state, because the list may have changed since
            // the user acted.
            if (action.pos < 0 || action.pos >= items.size) {
                Log.e("TodayEventVM", "delete Today event invalid pos :  ${action.pos}")
                return@launch
            }
            val item = items[action.pos]
            val key = when (item.type) {
                TodayEventType.CALENDAR_SCHEDULE_CARD -> "CALENDAR_EVENT_REQUESTER"
                TodayEventType.VC_VIDEO_CARD -> "VC_EVENT_REQUESTER"
                else -> ""
            }
            // If no requester matches the key, res is false. The error is logged and the state
            // stays as it was.
            val res = requester[key]?.deleteEvent(item) ?: false
            if (res) {
                // The item is cached before emitting, so the reload started in reduce filters it
                // out even if the source still returns it.
                deletedEventCache.add(Pair(item.id, item.type))
                emit(action)
            } else {
                Log.e("TodayEventVM", "delete Today event api error : ${action.pos}, ${item.type}")
            }
        }
    }

    override fun dispatch(action: TodayEventAction) {
        // Only CloseTodayEventAction is handled; any other action is ignored.
        when (action) {
            is CloseTodayEventAction -> closeTodayEvent(action)
        }
    }

    /**
     * Orders by sortKey. On ties between CalendarScheduleItems, pinned items come first, then
     * latest start, then larger event_id. Example: same sortKey, both unpinned, starts 10 and 9:
     * the item starting at 10 sorts first.
     */
    fun sortArrangeItem(arrangeItems: List<TodayEventItem>): List<TodayEventItem> {
        return arrangeItems.sortedWith(Comparator { a, b ->
            var tmpKey = a.sortKey.compareTo(b.sortKey)
            if (tmpKey == 0 && a is CalendarScheduleItem && b is CalendarScheduleItem) {
                tmpKey = when {
                    (a.isPinned == false) && (b.isPinned == false) -> {
                        compareTodayEventId(b, a) // 降序
                    }
                    a.isPinned && !b.isPinned -> {
                        -1 // 置顶的 a 排在前面
                    }
                    b.isPinned && !a.isPinned -> {
                        1 // 置顶的 b 排在前面
                    }
                    else -> {
                        compareTodayEventId(b, a) // 同为置顶：降序
                    }
                }
            }
            tmpKey
        })
    }

    fun sortScheduleItem(scheduleItems: List<TodayEventItem>): List<TodayEventItem> {
        // Same ordering as sortArrangeItem but without the pinned step. Non-CalendarScheduleItem
        // ties keep input order, since sortedWith is stable.
        return scheduleItems.sortedWith(Comparator { a, b ->
            val tmpKey = a.sortKey.compareTo(b.sortKey)
            if (tmpKey == 0 && a is CalendarScheduleItem && b is CalendarScheduleItem) {
                compareTodayEventId(b, a) // 降序
            } else tmpKey
        })
    }

    fun compareTodayEventId(a: CalendarScheduleItem, b: CalendarScheduleItem): Int {
        // Ascending by startTime, then by event_id. Callers pass (b, a) to get descending order.
        val startTimeCompare = a.startTime.compareTo(b.startTime)
        return if (startTimeCompare == 0)a.instance.event_id.compareTo(b.instance.event_id) else startTimeCompare
    }

    fun isFirstArrangeItemInGroup(dataList: List<TodayEventItem>, position: Int): Boolean {
        // True only for an arrange card at index 0 or after a card of another type. Example: types
        // [schedule, arrange, arrange] give false, true, false. Out-of-range positions give false.
        return if (position in 0 until dataList.size) {
            val curType = dataList[position].type
            if (position == 0) {
                curType == TodayEventType.CALENDAR_SCHEDULE_ARRANGE_CARD
            } else {
                dataList[position - 1].type != curType
                        && curType == TodayEventType.CALENDAR_SCHEDULE_ARRANGE_CARD
            }
        } else false
    }


    fun isFirstArrangeStartTimeInGroup(dataList: List<TodayEventItem>, position: Int): Boolean {
        return if (position in 0 until dataList.size) {
            val curItem = dataList[position]
            val isArrange = curItem.type == TodayEventType.CALENDAR_SCHEDULE_ARRANGE_CARD
            // Marks the start of a run of arrange cards sharing sortKey and pin state. Example:
            // sortKeys 5, 5, 6 give true, false, true. A pin change at equal sortKey also gives
            // true.
            if (!isArrange) false else if (position == 0) true else {
                val preItem  = dataList[position - 1]
                if (preItem.type != curItem.type) {
                    true
                } else {
                    if (preItem is CalendarScheduleItem && curItem is CalendarScheduleItem) {
                        preItem.sortKey != curItem.sortKey || preItem.isPinned != curItem.isPinned
                    } else {
                        preItem.sortKey != curItem.sortKey
                    }
                }
            }
        } else false
    }

    fun mergeData(
        sortedSchedules: List<TodayEventItem>,
        sortedArranges: List<TodayEventItem>
    ) : List<TodayEventItem> {
        val result = ArrayList<TodayEventItem>()
        // 日程最多保留 20 条
        if (sortedSchedules.size > 20) {
            result.addAll(sortedSchedules.subList(0, 20))
        } else {
            result.addAll(sortedSchedules)
        }
        result.addAll(sortedArranges)
        return result
    }

    override suspend fun reduce(state: TodayEventState, intent: Any): TodayEventState {
        when (intent) {
            is CloseTodayEventAction -> {
                // Reads curUiStateValue rather than the state argument. An out-of-range pos falls
                // through and returns state unchanged.
                val items = curUiStateValue.items.toMutableList()
                if (intent.pos >= 0 && intent.pos < items.size) {
                    // The row is removed at once for the UI. The reload then refreshes everything
                    // in a new coroutine.
                    items.removeAt(intent.pos)
                    requestTodayEvent()
                    return state.copy(items = ArrayList(items))
                }
            }
            is TodayEventsLoadedAction -> {
                // Copies into a fresh ArrayList, so the state does not share the list built by the
                // loader.
                return state.copy(items = ArrayList(intent.items))
            }
            else -> {
                // Any other intent is passed on as a one-off UI event, and the state is returned
                // unchanged.
                uiEventPipe.emit(intent)
            }
        }
        return state
    }

    companion object
}
