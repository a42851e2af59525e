package com.ss.android.lark.calendar.impl.features.calendarview.list.repository

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.calendar.v1.CalendarEventInstance
import com.bytedance.lark.pb.calendar.v1.GetDaysInstancesRequest
import com.bytedance.lark.pb.calendar.v1.GetDaysInstancesResponse
import com.ss.android.lark.calendar.impl.features.calendarview.cache.range.DayRange
import com.ss.android.lark.calendar.impl.features.calendarview.main.viewmodel.MainViewModelService
import com.ss.android.lark.log.Log
import com.ss.android.lark.sdk.SdkSender
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/**
 * The list view's events from the server, by range of days, kept in memory while the range lies
 * in the range the list keeps (the months around the selected one). A failed request gives no
 * events and is not kept.
 */
class EventListRepository(private val service: MainViewModelService) {
    private val cache = ConcurrentHashMap<DayRange, List<CalendarEventInstance>>()

    suspend fun loadInstances(
        jobScope: CoroutineScope,
        startJulianDay: Int,
        endJulianDay: Int,
        timeZone: TimeZone,
        cacheRange: DayRange
    ): List<CalendarEventInstance> {
        val range = DayRange(startJulianDay, endJulianDay)
        cache[range]?.let { return it }
        val builder = GetDaysInstancesRequest.Builder().start_day(startJulianDay).end_day(endJulianDay)
        val response = SdkSender.syncSendMayError(Command.GET_DAYS_INSTANCES, builder) { GetDaysInstancesResponse.ADAPTER.decode(it) }
        jobScope.ensureActive()
        val instances = response.data?.instances
        if (instances == null) {
            Log.i(TAG, "loadInstances $range ${timeZone.id} of ${service.getUserId()}: ${response.error}")
            return emptyList()
        }
        cache.keys.removeAll { !cacheRange.overlaps(it) }
        cache[range] = instances
        return instances
    }

    fun clearCache() {
        cache.clear()
    }

    companion object {
        private const val TAG = "EventListRepository"
    }
}
