/*
 * Reports a failed share with its error code, plus the chat's meeting params when a chat is given.
 */
package com.ss.android.vc.statistics.event

import com.ss.android.vc.entity.VideoChat
import org.json.JSONObject

/** A failed share. */
object ShareErrorTracker {
    @JvmStatic
    fun trackShareError(chat: VideoChat?, errorCode: Int) {
        VCStatistics.sendEvent("vc_share_error", JSONObject().put("error_code", errorCode), chat)
    }
}
