/*
 * Sends voice-message analytics through Statistics, logging any thrown exception instead of
 * passing it to the caller. markStart stores a speech-to-text run's start time by audio id, and
 * mark reads it to attach the elapsed time as cost.
 */
package com.ss.android.lark.statistics.message

import com.ss.android.lark.log.Log
import com.ss.android.lark.statistics.Statistics
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * Analytics of voice messages: an audio sent (with or without text), and the course of one
 * speech-to-text run (keyed by its id): started, recorded, text sent as edited, cancelled, finished.
 */
object MessageStatistics {
    private const val TAG = "MessageStatistics"
    /**
     * Start times by audio id; only markCancel removes entries, so finished runs stay here.
     */
    private val starts = ConcurrentHashMap<String, Long>()

    @JvmStatic
    fun recordAudioEvent(type: String, fileType: Int, textEmpty: Boolean) {
        send("audio_message_send", JSONObject().put("type", type).put("file_type", fileType).put("text_empty", textEmpty))
    }

    @JvmStatic
    fun markStart(audioId: String?) {
        audioId ?: return
        // A second start for the same id replaces the earlier time.
        starts[audioId] = System.currentTimeMillis()
        send("audio_to_text_start", JSONObject().put("audio_id", audioId))
    }

    @JvmStatic
    fun markRecorded(audioId: String?) = mark("audio_to_text_recorded", audioId)

    @JvmStatic
    fun markTextSent(audioId: String?) = mark("audio_to_text_edited_send", audioId)

    @JvmStatic
    fun markCancel(audioId: String?) {
        // Cost is read before the start is removed; removing first would drop it from the cancel
        // event.
        mark("audio_to_text_cancel", audioId)
        audioId?.let { starts.remove(it) }
    }

    @JvmStatic
    fun markFinish(textOnly: Boolean, errorMessage: String?) {
        // A null error is sent as an empty string so the key is always present.
        send("audio_to_text_finish", JSONObject().put("text_only", textOnly).put("error", errorMessage ?: ""))
    }

    private fun mark(event: String, audioId: String?) {
        audioId ?: return
        val start = starts[audioId]
        val params = JSONObject().put("audio_id", audioId)
        // Without a stored start no cost is sent; e.g. started at 1000 ms and recorded at 3500 ms
        // gives cost 2500.
        if (start != null) params.put("cost", System.currentTimeMillis() - start)
        send(event, params)
    }

    private fun send(event: String, params: JSONObject) {
        try {
            Statistics.sendEvent(event, params)
        } catch (e: Exception) {
            Log.e(TAG, "send $event / error: $e")
        }
    }
}
