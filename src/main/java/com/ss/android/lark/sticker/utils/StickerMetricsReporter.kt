package com.ss.android.lark.sticker.utils

import com.ss.android.lark.statistics.Statistics
import org.json.JSONObject

/** Reports how sticker operations went: the action, how many stickers, the time, the error. */
object StickerMetricsReporter {
    enum class Action(val value: String) {
        UploadSticker("upload"),
        CreateSticker("create"),
        CreateByImageKey("create_by_image_key")
    }

    /** The code a failure is reported under: its own code, or -1 when it has none (0 or less). */
    @JvmStatic
    fun toErrorCode(code: Int): Int = if (code > 0) code else -1

    @JvmStatic
    fun report(action: Action, count: Int, costMs: Long, errorCode: Int, errorMsg: String? = null) {
        val params = JSONObject()
        params.put("action", action.value)
        params.put("count", count)
        params.put("cost", costMs)
        params.put("error_code", errorCode)
        if (errorMsg != null) {
            params.put("error_msg", errorMsg)
        }
        Statistics.sendEvent("sticker_operation", params)
    }
}
