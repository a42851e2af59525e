/*
 * Reports each click in the meeting info dialog as one event, holding the click name, any extra
 * fields and the chat's meeting params.
 */
package com.ss.android.vc.statistics.event

import com.ss.android.vc.entity.VideoChat
import org.json.JSONObject

/** Clicks in the meeting info dialog. */
object MeetingActionStats {
    /**
     * The default extra is a new object on each call, so clicks never share fields. Because put
     * fills extra in place, a click key already in it is replaced.
     */
    private fun click(click: String, chat: VideoChat?, extra: JSONObject = JSONObject()) {
        VCStatistics.sendEvent("vc_meeting_info_click", extra.put("click", click), chat)
    }

    @JvmStatic
    fun reportMeetingIdClick(chat: VideoChat?) = click("meeting_id", chat)

    @JvmStatic
    fun reportLinkClick(chat: VideoChat?) = click("link", chat)

    @JvmStatic
    fun reportExpandClick(chat: VideoChat?) = click("expand", chat)

    /**
     * For example, reportLimitClick(true, chat) sends click "limit" with is_expand true.
     */
    @JvmStatic
    fun reportLimitClick(expand: Boolean, chat: VideoChat?) = click("limit", chat, JSONObject().put("is_expand", expand))

    @JvmStatic
    fun reportUpgradeClick(chat: VideoChat?) = click("upgrade", chat)

    @JvmStatic
    fun reportInfoShare(from: String, chat: VideoChat?) = click("share", chat, JSONObject().put("from_source", from))

    @JvmStatic
    fun reportCopyInfoClick(chat: VideoChat?) = click("copy_info", chat)

    @JvmStatic
    fun reportDialInClick(chat: VideoChat?) = click("dial_in", chat)
}
