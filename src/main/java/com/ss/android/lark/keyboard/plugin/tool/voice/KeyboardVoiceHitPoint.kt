package com.ss.android.lark.keyboard.plugin.tool.voice

import com.ss.android.lark.log.Log
import com.ss.android.lark.statistics.Statistics
import com.ss.android.lark.statistics.extensions.StatisticsEvent
import org.json.JSONObject

/** Analytics events of the voice keyboard. */
object KeyboardVoiceHitPoint {
    private const val TAG = "KeyboardVoiceHitPoint"
    private const val EVENT_VOICE_CLICK = "im_chat_voice_msg_click"
    private const val EVENT_LANGUAGE = "im_chat_voice_to_text_language_click"

    /** A click in the voice panel: what was done, the feature, and the language (when known). */
    @JvmStatic
    fun report(action: StatisticsEvent, feature: StatisticsEvent, language: StatisticsEvent?) {
        val params = listOfNotNull(action, feature, language).fold(StatisticsEvent(emptyMap())) { acc, e -> acc + e }
        try {
            Statistics.sendEvent(EVENT_VOICE_CLICK, params.toJson())
        } catch (e: Exception) {
            Log.e(TAG, "report / event: $EVENT_VOICE_CLICK, error: $e")
        }
    }

    /** The user switched the speech-to-text language from one key to another. */
    @JvmStatic
    fun eventVoiceToTextLanguage(beforeLang: String, newLang: String) {
        try {
            val params = JSONObject()
            params.put("click", "language_switch")
            params.put("before_language", beforeLang)
            params.put("after_language", newLang)
            Statistics.sendEvent(EVENT_LANGUAGE, params)
        } catch (e: Exception) {
            Log.e(TAG, "eventVoiceToTextLanguage / error: $e")
        }
    }
}
