package com.ss.android.lark.chatwindow.statistics

import com.ss.android.lark.statistics.Statistics
import org.json.JSONObject

/** Analytics of stickers used in the chat window. */
object StickerStatistics {
    /** A sticker (of the sticker set, "" when unknown) was used, e.g. forwarded. */
    @JvmStatic
    fun report(stickerSetId: String) {
        Statistics.sendEvent("im_sticker_use", JSONObject().put("sticker_set_id", stickerSetId))
    }
}
