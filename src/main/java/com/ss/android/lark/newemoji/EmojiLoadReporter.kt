package com.ss.android.lark.newemoji

import com.ss.android.lark.statistics.Statistics
import org.json.JSONObject

/**
 * Reports how one emoji image load went: its key, the time it took in ms, the status (0 success,
 * -1 failure) and the error message.
 */
object EmojiLoadReporter {
    fun report(imageKey: String, costMs: Long, status: Int, errorMsg: String? = null) {
        val params = JSONObject()
        params.put("image_key", imageKey)
        params.put("cost", costMs)
        params.put("status", status)
        if (errorMsg != null) {
            params.put("error_msg", errorMsg)
        }
        Statistics.sendEvent("emoji_image_load", params)
    }
}
