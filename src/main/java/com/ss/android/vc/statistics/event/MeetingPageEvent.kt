/*
 * Reports leaving the meeting page, with the meeting's params as its only fields.
 */
package com.ss.android.vc.statistics.event

import org.json.JSONObject
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo

/** Leaving the meeting page. */
object MeetingPageEvent {
    @JvmStatic
    fun trackLeave(meetingInfo: MeetingInfo?) {
        // The cast picks the JSON overload; a bare null would match both overloads.
        VCStatistics.sendEvent("vc_meeting_page_leave", null as JSONObject?, meetingInfo?.getVideoChat())
    }
}
