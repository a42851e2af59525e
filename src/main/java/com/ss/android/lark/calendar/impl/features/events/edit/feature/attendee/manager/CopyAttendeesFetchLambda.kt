/*
 * Suspends until the service returns the attendees for copying a calendar event, then hands back
 * only the response data.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.feature.attendee.manager

import com.bytedance.lark.pb.calendar.v1.GetEventAttendeesForCopyV2Response
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEvent
import com.ss.android.lark.calendar.impl.rustadapter.service.CalendarRustService

internal suspend fun copyAttendeesFetchLambda(event: CalendarEvent): GetEventAttendeesForCopyV2Response {
    // A null calendar id or key is sent as an empty string.
    return CalendarRustService
        .getEventAttendeesForCopyV2(event.getCalendarId() ?: "", event.getKey() ?: "", event.getOriginalTime())
        .await().data
}
