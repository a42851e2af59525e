/*
 * fetchInstances makes one server call for all instances of the range and drops those of unknown
 * calendars. It then splits the instances into all-day and timed ones, and makes one more call per
 * day that has timed instances to get their layouts. Each returned layout is matched back to its
 * instance by the EventIdentity instance key. If any call yields no data, the method returns Err
 * at once and drops everything gathered so far.
 */
package com.ss.android.lark.calendar.impl.features.calendarview.repository

import android.os.SystemClock
import android.util.SparseArray
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.calendar.v1.Calendar
import com.bytedance.lark.pb.calendar.v1.GetDaysInstancesRequest
import com.bytedance.lark.pb.calendar.v1.GetDaysInstancesResponse
import com.bytedance.lark.pb.calendar.v1.GetInstancesLayoutRequest
import com.bytedance.lark.pb.calendar.v1.GetInstancesLayoutResponse
import com.norriren.framework.callback.Entity.ErrorResult
import com.ss.android.lark.calendar.impl.features.calendarview.main.viewmodel.MainViewModelService
import com.ss.android.lark.calendar.impl.features.common.utils.event.EventIdentity
import com.ss.android.lark.calendar.impl.utils.Result
import com.ss.android.lark.log.Log
import com.ss.android.lark.sdk.SdkSender
import java.util.TimeZone

/**
 * Loads the instances of a range of days from the server: the instances of the days, then for
 * each day where its timed instances lie. Instances of calendars the user doesn't have are left
 * out (all are kept while the calendars aren't known).
 */
class InstanceRepository(private val service: MainViewModelService) {

    /**
     * Both ends of dayRange are sent, so the range is inclusive, for example 10..12 asks for three
     * days.
     */
    fun fetchInstances(
        contextId: String,
        dayRange: IntRange,
        timeZone: TimeZone,
        calendars: Map<String, Calendar>
    ): Result<InstanceLoadResult, ErrorResult> {
        val start = SystemClock.elapsedRealtime()
        val builder = GetDaysInstancesRequest.Builder().start_day(dayRange.first).end_day(dayRange.last)
        val response = SdkSender.syncSendMayError(Command.GET_DAYS_INSTANCES, builder) { GetDaysInstancesResponse.ADAPTER.decode(it) }
        val instances = response.data?.instances ?: return Result.Err(response.error ?: ErrorResult("no instances"))
        // An empty calendar map keeps every instance; otherwise only instances whose calendar_id
        // is a key of the map are kept.
        val shown = instances.filter { calendars.isEmpty() || calendars.containsKey(it.calendar_id) }
        val allDay = InstanceList()
        shown.filter { it.is_all_day == true }.forEach { allDay.add(it) }
        val timed = shown.filter { it.is_all_day != true }
        val dayLayouts = SparseArray<InstanceWithLayoutList>()
        for (day in dayRange) {
            // A timed instance lies in each day from start_day to end_day. One with days 10 to 12
            // is sent in the requests for days 10, 11 and 12. A null day reads as 0.
            val ofDay = timed.filter { day in (it.start_day ?: 0)..(it.end_day ?: 0) }
            if (ofDay.isEmpty()) continue
            val layoutBuilder = GetInstancesLayoutRequest.Builder().instances(ofDay).day(day).timezone(timeZone.id)
            val layoutResponse = SdkSender.syncSendMayError(Command.GET_INSTANCES_LAYOUT, layoutBuilder) { GetInstancesLayoutResponse.ADAPTER.decode(it) }
            val layouts = layoutResponse.data?.days_instance_layout
                ?: return Result.Err(layoutResponse.error ?: ErrorResult("no layout"))
            for (dayLayout in layouts) {
                // The response can name any layout_day, so an existing list for that day is
                // extended rather than replaced. The capacity comes from this layout's count only.
                val list = dayLayouts.get(dayLayout.layout_day) ?: InstanceWithLayoutList(dayLayout.instances_layout.size)
                for (layout in dayLayout.instances_layout) {
                    // A layout whose id matches no instance of the day is skipped rather than
                    // failing the load.
                    val instance = ofDay.find { EventIdentity.getInstanceKey(it) == layout.id } ?: continue
                    list.add(InstanceWithLayout(instance, layout))
                }
                dayLayouts.put(dayLayout.layout_day, list)
            }
        }
        Log.i(TAG, "fetchInstances $contextId $dayRange: ${shown.size} of ${instances.size}")
        // costTime spans every call made, in milliseconds of elapsedRealtime.
        return Result.Ok(InstanceLoadResult(allDay, dayLayouts, SystemClock.elapsedRealtime() - start))
    }

    companion object {
        private const val TAG = "InstanceRepository"
    }
}
