/*
 * Packages one pull of an event's simple attendee list as a callable object whose constructor
 * fixes the calendar, key and original time.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.feature.attendee.manager

import com.bytedance.lark.pb.calendar.v1.PullEventGroupsSimpleAttendeeListResponse
import com.ss.android.lark.calendar.impl.rustadapter.service.CalendarRustService

class FetchAttendeeListCoroutine(
    private val calendarId: String,
    private val key: String,
    private val originalTime: Long
) {
    suspend operator fun invoke(): PullEventGroupsSimpleAttendeeListResponse {
        // Returns just the awaited result's data field, so callers get the bare response.
        return CalendarRustService.instance.pullSimpleAttendeeList(calendarId, key, originalTime).await().data
    }
}
