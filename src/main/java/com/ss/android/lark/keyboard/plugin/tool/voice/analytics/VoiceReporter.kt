package com.ss.android.lark.keyboard.plugin.tool.voice.analytics

import android.os.SystemClock
import com.ss.android.lark.statistics.Statistics
import org.json.JSONObject

/**
 * Reports how speech recognition of one recording went: when it started, whether the audio was
 * kept, the bytes sent, and its end (success or an error code).
 */
object VoiceReporter {
    val instance: VoiceReporter get() = this

    private var startTime = 0L
    private var keepAudio = false
    private var audioBytes = 0L

    fun reportStart() {
        startTime = SystemClock.elapsedRealtime()
        keepAudio = false
        audioBytes = 0
    }

    /** The audio is kept as a message too, not only recognised. */
    fun reportKeepAudioStart() {
        keepAudio = true
    }

    fun saveAudioData(data: ByteArray) {
        audioBytes += data.size
    }

    fun reportFileReady() = send("file_ready", 0, null)

    fun reportSuccess() = send("success", 0, null)

    fun reportError(code: Int, message: String?) = send("error", code, message)

    private fun send(result: String, code: Int, message: String?) {
        val params = JSONObject()
        params.put("result", result)
        params.put("code", code)
        params.put("keep_audio", keepAudio)
        params.put("audio_bytes", audioBytes)
        params.put("cost", if (startTime > 0) SystemClock.elapsedRealtime() - startTime else 0)
        if (message != null) params.put("error_msg", message)
        Statistics.sendEvent("asr_result", params)
    }
}
