/*
 * Summarises an attendees-for-copy response by its filtered flag and the counts of group and
 * individual attendees, keeping the list contents out of the string.
 */
package com.ss.android.lark.calendar.impl.rustadapter.service

import com.bytedance.lark.pb.calendar.v1.GetEventAttendeesForCopyV2Response
import kotlin.jvm.functions.Function1

object EventAttendeesCopyLogger : Function1<GetEventAttendeesForCopyV2Response, String> {
    override fun invoke(response: GetEventAttendeesForCopyV2Response): String {
        // The flag is printed as it is, while each of the two lists adds only its size.
        return "any_filtered_attendee: ${response.any_filtered_attendee}, " +
                "group_attendees ${response.group_attendees.size}, " +
                "individual_attendees ${response.individual_attendees.size}"
    }
}
