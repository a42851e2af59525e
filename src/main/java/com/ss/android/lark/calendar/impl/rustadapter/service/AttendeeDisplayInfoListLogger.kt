/*
 * Builds a one-line summary of an attendee display-info pull response from the bracketed
 * constructor tag and the number of display infos.
 */
package com.ss.android.lark.calendar.impl.rustadapter.service

import com.bytedance.lark.pb.calendar.v1.PullAttendeeDisplayInfoListResponse
import kotlin.jvm.functions.Function1

class AttendeeDisplayInfoListLogger(private val tag: String)
    : Function1<PullAttendeeDisplayInfoListResponse, String> {
    override fun invoke(response: PullAttendeeDisplayInfoListResponse): String {
        // With tag "edit" and three infos, this returns "[edit] attendee_display_infos: 3".
        return "[$tag] attendee_display_infos: ${response.attendee_display_infos.size}"
    }
}
