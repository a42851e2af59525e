/*
 * Summarises a meeting event response by the meeting ID only.
 */
package com.ss.android.lark.calendar.impl.rustadapter.service

import com.bytedance.lark.pb.calendar.v1.GetMeetingEventResponse
import kotlin.jvm.functions.Function1

object MeetingEventIdLogger : Function1<GetMeetingEventResponse, String> {
    override fun invoke(response: GetMeetingEventResponse): String {
        // Because of the safe call, a null meeting is printed as "meeting_id: null".
        return "meeting_id: ${response.meeting?.id}"
    }

}
