/*
 * Summarises a webinar individual-attendee response by the attendee type fixed at construction and
 * the size of the attendee list.
 */
package com.ss.android.lark.calendar.impl.rustadapter.service

import com.bytedance.lark.pb.calendar.v1.PullWebinarEventIndividualSimpleAttendeeResponse
import com.bytedance.lark.pb.calendar.v1.WebinarAttendeeType
import kotlin.jvm.functions.Function1

class WebinarAttendeeListLogger(private val webinarType: WebinarAttendeeType)
    : Function1<PullWebinarEventIndividualSimpleAttendeeResponse, String> {
    override fun invoke(response: PullWebinarEventIndividualSimpleAttendeeResponse): String {
        // The type comes from the constructor, not from the response, so one instance labels every
        // response it formats with the same type.
        return "type: $webinarType size: ${response.attendees.size}"
    }
}
