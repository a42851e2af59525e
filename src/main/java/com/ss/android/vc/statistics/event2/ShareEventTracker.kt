/*
 * Reports a meeting share action. The caller's extra is filled in place, and meeting_id is sent
 * alongside the chat's own params.
 */
package com.ss.android.vc.statistics.event2

import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.statistics.event.VCStatistics
import org.json.JSONObject

/** Sharing a meeting. */
object ShareEventTracker {
    @JvmStatic
    fun track(chat: VideoChat?, meetingId: String?, action: String, target: String?, extra: JSONObject?) {
        val json = extra ?: JSONObject()
        VCStatistics.sendEvent("vc_meeting_share", json.put("meeting_id", meetingId).put("action_name", action).put("target", target), chat)
    }
}
