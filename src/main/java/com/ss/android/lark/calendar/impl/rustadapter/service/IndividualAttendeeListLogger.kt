/*
 * Summarises an individual simple-attendee response by the size of its attendee list alone.
 */
package com.ss.android.lark.calendar.impl.rustadapter.service

import com.bytedance.lark.pb.calendar.v1.PullEventIndividualSimpleAttendeeListResponse
import kotlin.jvm.functions.Function1

object IndividualAttendeeListLogger : Function1<PullEventIndividualSimpleAttendeeListResponse, String> {
    override fun invoke(response: PullEventIndividualSimpleAttendeeListResponse): String {
        // An empty list gives "individual attendee simple info list size: 0".
        return "individual attendee simple info list size: ${response.attendees.size}"
    }
}
