/*
 * Sends one vc_minutes_click statistics event whose JSON holds the click and target strings,
 * tagged with the given video chat, which may be null.
 */
package com.ss.android.vc.meeting.module.topbar.minutes

import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.statistics.event.VCStatistics
import org.json.JSONObject

/** Clicks on the minutes entries. */
object MinutesReporter {
    @JvmStatic
    fun reportClick(click: String, target: String, chat: VideoChat?, sessionInfo: Any?) {
        VCStatistics.sendEvent("vc_minutes_click", JSONObject().put("click", click).put("target", target), chat)
    }
}
