package com.ss.android.lark.im.sdk.statistics

import com.ss.android.lark.statistics.Statistics
import org.json.JSONObject

/** Analytics of the actions taken on a message from its cell. */
object StatisticsReporter {
    @JvmStatic
    fun report(messageId: String?, actionType: String?, target: String?, extra: JSONObject?) {
        val params = extra ?: JSONObject()
        Statistics.sendEvent("im_msg_action_click", params.put("msg_id", messageId).put("click", actionType).put("target", target))
    }
}
