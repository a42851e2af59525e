/*
 * Reports meeting actions as vc_meeting_action through a single instance. sendMeetingAction adds
 * the meeting's params; sendAction sends only the action and the given entries.
 */
package com.ss.android.vc.statistics.event2

import com.ss.android.lark.statistics.Statistics
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo
import com.ss.android.vc.statistics.event.VCStatistics
import org.json.JSONObject

/** Actions in a meeting. */
class MeetingActionEvent private constructor() {
    companion object {
        @JvmStatic
        val instance = MeetingActionEvent()
    }

    fun sendMeetingAction(meetingInfo: MeetingInfo, action: String, target: String) {
        VCStatistics.sendEvent("vc_meeting_action", JSONObject().put("action_name", action).put("target", target), meetingInfo.getVideoChat())
    }

    fun sendAction(params: Map<String, String>?, action: String) {
        val json = JSONObject().put("action_name", action)
        // Entries go in after action_name, so a key with that name replaces the action.
        params?.forEach { (k, v) -> json.put(k, v) }
        Statistics.sendEvent("vc_meeting_action", json)
    }
}
