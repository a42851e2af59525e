/*
 * Reports clicks on the share tab with their target, adding the meeting's params when a meeting is
 * given.
 */
package com.ss.android.vc.statistics.event2

import com.ss.android.vc.meeting.framework.meeting.MeetingInfo
import com.ss.android.vc.statistics.event.VCStatistics
import org.json.JSONObject

/** The share tab of the meeting page. */
object ShareTabEvent {
    @JvmStatic
    fun send(click: String, target: String, meetingInfo: MeetingInfo?) {
        VCStatistics.sendEvent("vc_meeting_share_tab_click", JSONObject().put("click", click).put("target", target), meetingInfo?.getVideoChat())
    }
}
