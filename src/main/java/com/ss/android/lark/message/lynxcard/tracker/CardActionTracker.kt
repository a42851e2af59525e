/*
 * Builds one analytics event for each card action outcome. base adds the shared identity fields.
 * Each track method then adds a result value ("success", "error" or "timeout") and its own
 * details. send posts the event under one fixed event name.
 */
package com.ss.android.lark.message.lynxcard.tracker

import com.ss.android.lark.log.Log
import com.ss.android.lark.statistics.Statistics
import org.json.JSONObject

/** Reports how card actions went: success with latency, failure with the error, or timeout. */
object CardActionTracker {
    private const val TAG = "CardActionTracker"
    private const val EVENT = "openplatform_message_card_action_request_dev"

    @JvmStatic
    fun trackRequestSuccess(
        messageId: String?, trace: String?, latencyMs: Long, cardId: String?, scene: String?,
        sourceType: Int?, sourceId: String?, extra: Map<String, String>?
    ) {
        // Latency is sent as given, in milliseconds. The server's extra entries are added last, so
        // an extra key that matches a base field replaces it; for example, extra {scene=x}
        // overwrites the scene.
        val params = base(messageId, trace, cardId, scene, sourceType, sourceId)
            .put("result", "success").put("latency", latencyMs)
        extra?.forEach { (k, v) -> params.put(k, v) }
        send(params)
    }

    @JvmStatic
    fun trackRequestError(
        messageId: String?, trace: String?, cardId: String?, code: Int, debugMsg: String?,
        status: Int, regulateCode: Int, logId: String?, scene: String?, sourceType: Int?, sourceId: String?
    ) {
        // Null texts are sent as empty strings, so every error event carries the same keys.
        send(base(messageId, trace, cardId, scene, sourceType, sourceId)
            .put("result", "error").put("error_code", code).put("error_msg", debugMsg ?: "")
            .put("status", status).put("regulate_code", regulateCode).put("log_id", logId ?: ""))
    }

    @JvmStatic
    fun trackRequestTimeout(
        messageId: String?, trace: String?, cardId: String?, scene: String?, sourceType: Int?, sourceId: String?
    ) {
        send(base(messageId, trace, cardId, scene, sourceType, sourceId).put("result", "timeout"))
    }

    /**
     * Nulls become "" for the text fields and 0 for the source type, so each event keeps a fixed
     * set of keys.
     */
    private fun base(
        messageId: String?, trace: String?, cardId: String?, scene: String?, sourceType: Int?, sourceId: String?
    ): JSONObject = JSONObject()
        .put("message_id", messageId ?: "").put("trace_id", trace ?: "").put("card_id", cardId ?: "")
        .put("scene", scene ?: "").put("source_type", sourceType ?: 0).put("source_id", sourceId ?: "")

    private fun send(params: JSONObject) {
        // An exception from sending is only logged and does not reach the caller.
        try {
            Statistics.sendEvent(EVENT, params)
        } catch (e: Exception) {
            Log.e(TAG, "send / error: $e")
        }
    }
}
