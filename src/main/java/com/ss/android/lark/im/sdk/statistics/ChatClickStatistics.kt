package com.ss.android.lark.im.sdk.statistics

import com.ss.android.lark.statistics.Statistics
import org.json.JSONObject

/** Clicks in a chat window: the click, its target and the chat, with any extra parameters. */
object ChatClickStatistics {
    private const val EVENT = "im_chat_main_click"

    @JvmStatic
    fun sendClick(chatId: String, click: String, target: String, extra: Map<String, String>?) {
        val params = JSONObject()
        params.put("chat_id", chatId)
        params.put("click", click)
        params.put("target", target)
        extra?.forEach { (key, value) -> params.put(key, value) }
        Statistics.sendEvent(EVENT, params)
    }
}
