/*
 * Loads today's instances from the SDK and turns each into a schedule item. Instances whose event
 * was hidden, or whose event is absent from the response, are dropped. A push saying that reminded
 * instances changed only notifies the callback; close stops listening.
 */
package com.ss.android.lark.calendar.impl.features.todayevent.model

import android.text.format.DateUtils
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.calendar.v1.GetDaysInstancesRequest
import com.bytedance.lark.pb.calendar.v1.GetDaysInstancesResponse
import com.ss.android.lark.calendar.api.todayevent.data.TodayEventItem
import com.ss.android.lark.calendar.api.todayevent.data.TodayEventRequester
import com.ss.android.lark.calendar.api.todayevent.data.TodayEventRequesterFactory
import com.ss.android.lark.calendar.api.todayevent.data.TodayEventType
import com.ss.android.lark.calendar.impl.features.calendarview.CalendarDate
import com.ss.android.lark.calendar.impl.rustadapter.push.CalendarPushFlows
import com.ss.android.lark.calendar.impl.utils.ResourceUtils
import com.ss.android.lark.sdk.SdkSender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * Today's calendar events. Events in progress or starting within the hour are schedule cards, the
 * others arrange cards. Removed cards stay hidden for the requester's life; the cards are loaded
 * again when today's reminded instances change.
 */
class CalendarTodayEventRequester(private val callback: TodayEventRequester.TodayEventRequesterCallback) : TodayEventRequester {
    private val removed = mutableSetOf<String>()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Starts when the requester is constructed and runs until close cancels it.
     */
    private val pushJob: Job = scope.launch {
        CalendarPushFlows.reminderInstanceChangedFlow.collect { callback.onDataChanged() }
    }

    override val key: String = KEY

    override suspend fun fetch(): List<TodayEventItem> {
        val today = CalendarDate().julianDay
        // Start and end day are both today's Julian day, so only one day is requested.
        val builder = GetDaysInstancesRequest.Builder().start_day(today).end_day(today)
        val response = SdkSender.syncSendMayError(Command.GET_DAYS_INSTANCES, builder) { GetDaysInstancesResponse.ADAPTER.decode(it) }
        // A response without data yields no cards rather than an error.
        val data = response.data ?: return emptyList()
        val now = System.currentTimeMillis()
        return data.instances.filter { it.event_id !in removed }.mapNotNull { instance ->
            val event = data.events[instance.key] ?: return@mapNotNull null
            // The SDK gives seconds, and the times here are in milliseconds.
            val start = (instance.start_time ?: 0L) * 1000
            val end = (instance.end_time ?: 0L) * 1000
            // Example: at 10:00, an event from 10:45 to 11:30 starts within the hour and has not
            // ended, so it is soon. One from 9:00 to 9:30 has ended, and one at 12:00 starts two
            // hours later, so neither is soon.
            val soon = start - now <= TimeUnit.HOURS.toMillis(1) && end > now
            // All-day events are always arrange cards, even while they are in progress.
            val type = if (soon && instance.is_all_day != true) TodayEventType.CALENDAR_SCHEDULE_CARD else TodayEventType.CALENDAR_SCHEDULE_ARRANGE_CARD
            // All-day cards get an empty time text.
            val time = if (instance.is_all_day == true) "" else DateUtils.formatDateRange(ResourceUtils.getContext(), start, end, DateUtils.FORMAT_SHOW_TIME)
            CalendarScheduleItem(event, instance, type, instance.summary ?: event.summary ?: "", event.location ?: "", time)
        }
    }

    override suspend fun deleteEvent(item: TodayEventItem): Boolean {
        // For a calendar item the id is its event id, so every instance of that event is filtered
        // out of later fetches. Nothing is sent to the server, and the result is always true.
        removed.add(item.id)
        return true
    }

    override fun close() {
        // Only the push collection is cancelled here.
        pushJob.cancel()
    }

    /** Makes the requester; the calendar's extension gives it. */
    object Factory : TodayEventRequesterFactory {
        /**
         * Each call makes a new requester, with its own set of hidden ids and its own push
         * listener.
         */
        override fun create(callback: TodayEventRequester.TodayEventRequesterCallback): TodayEventRequester = CalendarTodayEventRequester(callback)
    }

    companion object {
        const val KEY = "CALENDAR_EVENT_REQUESTER"
    }
}
