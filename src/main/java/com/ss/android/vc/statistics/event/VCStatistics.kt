/*
 * Adds the chat's id and kind to an event's params, then sends the event. The map overload first
 * copies its entries into a new JSON object.
 */
package com.ss.android.vc.statistics.event

import com.ss.android.lark.statistics.Statistics
import com.ss.android.vc.entity.VideoChat
import org.json.JSONObject

/** Sends a meeting analytics event with the meeting's common params (its id and kind). */
object VCStatistics {
    @JvmStatic
    fun sendEvent(event: String, params: JSONObject?, chat: VideoChat?) {
        val json = params ?: JSONObject()
        // Without a chat the params go out unchanged. With a chat, these keys replace any keys of
        // the same name. Only MEET gives 1; any other type, a call included, gives 0.
        if (chat != null) {
            json.put("conference_id", chat.getId())
            json.put("is_meeting", if (chat.getType() == VideoChat.Type.MEET) 1 else 0)
        }
        Statistics.sendEvent(event, json)
    }

    @JvmStatic
    fun sendEvent(event: String, params: Map<String, Any?>?, chat: VideoChat?) {
        val json = JSONObject()
        params?.forEach { (k, v) -> json.put(k, v) }
        sendEvent(event, json, chat)
    }
}
