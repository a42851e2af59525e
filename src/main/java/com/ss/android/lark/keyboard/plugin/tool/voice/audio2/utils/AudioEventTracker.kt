/*
 * Reports voice-input analytics events for the keyboard voice plugin. Two private helpers build
 * payloads: one merges StatisticsEvent values with + and sends the merged JSON, the other copies
 * key/value pairs into a JSONObject. Both helpers catch any exception and only log it. Public
 * methods map the plugin's feature and display-mode enums to fixed event keys, then pass them to
 * those helpers, to KeyboardVoiceHitPoint.report, or to Statistics.sendEvent. No state is kept
 * between calls, so the methods can be called in any order.
 */
package com.ss.android.lark.keyboard.plugin.tool.voice.audio2.utils

import com.ss.android.lark.hitpoint.keys.BatchOptionTrackKeys
import com.ss.android.lark.hitpoint.keys.VoiceHitPointKeys
import com.ss.android.lark.inline.ai.api.AiPrompt
import com.ss.android.lark.keyboard.plugin.tool.voice.KeyboardVoiceHitPoint
import com.ss.android.lark.log.Log
import com.ss.android.lark.statistics.Statistics
import com.ss.android.lark.statistics.extensions.StatisticsEvent
import org.json.JSONObject

/**
 * 语音输入埋点工具类
 *
 * 提供所有语音输入相关的埋点上报功能，包括：
 * - 基础统计事件上报
 * - 功能切换和点击埋点
 * - 语音输入流程追踪
 * - AI 功能相关埋点
 */
object AudioEventTracker {
    /**
     * 将多个统计参数合并后上报事件
     *
     * @param event 事件名称
     * @param statisticsEvents 需要合并的统计参数
     */
    private fun sendReducedEvent(event: String, vararg statisticsEvents: StatisticsEvent) {
        try {
            if (statisticsEvents.isEmpty()) {
                // reduce would also fail on an empty array; throwing here gives a clear message,
                // and the catch below logs it, so nothing is sent.
                throw UnsupportedOperationException("Empty array can't be reduced.")
            }

            // Folds left to right: for events A, B and C the result is (A + B) + C, and the
            // combined value is sent as one event.
            val result = statisticsEvents.reduce { acc, statisticsEvent -> acc + statisticsEvent }
            Statistics.sendEvent(event, result.toJson())
        } catch (e: Exception) {
            Log.e("AudioHitPointUtil", "sendHitPoint / event: $event, error: $e")
        }
    }

    /**
     * 发送事件埋点，使用键值对形式
     *
     * @param event 事件名称
     * @param parameters 事件参数
     */
    private fun sendPairsEvent(event: String, vararg parameters: Pair<String, Any>) {
        try {
            val obj = JSONObject()
            parameters.forEach {
                // Pairs are put in argument order; a repeated key replaces the earlier value in
                // the JSONObject.
                obj.put(it.first, it.second)
            }
            Statistics.sendEvent(event, obj)
        } catch (e: Exception) {
            Log.e("AudioHitPointUtil", "sendHitPoint / event: $event, error: $e")
        }
    }

    /**
     * 获取语音插件的位置名称
     *
     * @param mode 语音插件模式
     * @return 插件位置名称
     */
    private fun getLocationName(mode: AudioPluginEnums.DisplayMode): String {
        // The when is an expression over every DisplayMode value, so adding a mode will not
        // compile until it gets a location name here; SIMPLE gives "audio_menu" and COMPLETE gives
        // "audio_button".
        return when(mode) {
            AudioPluginEnums.DisplayMode.SIMPLE -> "audio_menu"
            AudioPluginEnums.DisplayMode.COMPLETE -> "audio_button"
        }
    }

    /**
     * 上报 inline AI 入口展示埋点
     *
     * 当 inline AI 功能入口展示时上报
     */
    fun sendInlineAiEntranceView() {
        sendPairsEvent("public_inline_ai_entrance_view",
            "from_entrance" to "voice_input_toolbar",
            "product_type" to "voice_input"
        )
    }

    /**
     * 上报 inline AI 快捷操作点击埋点
     *
     * 当用户点击 AI 快捷操作时上报
     *
     * @param prompt 快捷操作
     */
    fun sendInlineAiClick(prompt: AiPrompt) {
        sendPairsEvent("public_inline_ai_entrance_click",
            "from_entrance" to "voice_input_toolbar",
            "product_type" to "voice_input",
            "click" to "quick_action",
            "action_type" to prompt.getActionType()
        )
    }

    /**
     * 处理语音输入功能变化
     *
     * 当语音输入功能发生变化时，发送对应的统计指标
     *
     * @param oldFeature 旧的功能状态
     * @param curFeature 新的功能状态
     */
    fun reportFeatureChange(
        oldFeature: AudioPluginEnums.AudioPluginFeature?,
        curFeature: AudioPluginEnums.AudioPluginFeature
    ) {
        // With no previous feature there is no switch to record, so the first selection sends
        // nothing.
        if (oldFeature == null) {
            return
        }

        // The old feature maps to a VoiceHitPointKeys feature key and the new one to a
        // BatchOptionTrackKeys switch key. For example, RECORD to RECOGNIZE reports
        // SWITCH_TO_RECOGNIZE with FEATURE_RECORD and the current language statistics.
        val oldFeatureStr = when (oldFeature) {
            AudioPluginEnums.AudioPluginFeature.WITH_TEXT -> VoiceHitPointKeys.FEATURE_WITH_TEXT
            AudioPluginEnums.AudioPluginFeature.RECOGNIZE -> VoiceHitPointKeys.FEATURE_RECOGNIZE
            AudioPluginEnums.AudioPluginFeature.RECORD -> VoiceHitPointKeys.FEATURE_RECORD
        }

        val newFeatureStr = when (curFeature) {
            AudioPluginEnums.AudioPluginFeature.WITH_TEXT -> BatchOptionTrackKeys.SWITCH_TO_WITH_TEXT
            AudioPluginEnums.AudioPluginFeature.RECOGNIZE -> BatchOptionTrackKeys.SWITCH_TO_RECOGNIZE
            AudioPluginEnums.AudioPluginFeature.RECORD -> BatchOptionTrackKeys.SWITCH_TO_RECORD
        }

        KeyboardVoiceHitPoint.report(newFeatureStr, oldFeatureStr, AudioLanguageSwitchUtil.getCurrentLangStatistics())
    }

    /**
     * 统计语音输入功能的点击事件
     *
     * 当用户点击语音输入功能按钮时，发送对应的点击统计指标
     *
     * @param feature 点击的语音输入功能
     * @param displayMode 语音插件模式（简单或完整）
     */
    fun reportFeatureClick(feature: AudioPluginEnums.AudioPluginFeature, displayMode: AudioPluginEnums.DisplayMode) {
        val mode = BatchOptionTrackKeys.FEATURE_CLICK
        val featureStr = when (feature) {
            AudioPluginEnums.AudioPluginFeature.WITH_TEXT -> VoiceHitPointKeys.FEATURE_WITH_TEXT
            AudioPluginEnums.AudioPluginFeature.RECOGNIZE -> VoiceHitPointKeys.FEATURE_RECOGNIZE
            AudioPluginEnums.AudioPluginFeature.RECORD -> VoiceHitPointKeys.FEATURE_RECORD
        }
        KeyboardVoiceHitPoint.report(mode, featureStr, AudioLanguageSwitchUtil.getCurrentLangStatistics())

        // 埋点
        if (feature == AudioPluginEnums.AudioPluginFeature.RECORD) {
            sendPairsEvent("audio_record_long_press",
                "location" to getLocationName(displayMode)
            )
        } else if (feature == AudioPluginEnums.AudioPluginFeature.RECOGNIZE) {
            sendPairsEvent("speech_to_text",
                "result" to true,
                "location" to getLocationName(displayMode)
            )
        }
    }

    /**
     * 上报语音消息发送埋点（语音+文本）
     *
     * 当用户发送包含语音和文本的消息时上报
     *
     * @param displayMode 语音插件模式（简单或完整）
     */
    fun reportSendAudioAndText(displayMode: AudioPluginEnums.DisplayMode) {
        sendPairsEvent("send_audio_and_text",
            "location" to getLocationName(displayMode)
        )
    }

    /**
     * 上报语音转文字发送埋点
     *
     * 当用户发送语音转文字结果时上报
     */
    fun reportSendSpeechToText() {
        sendPairsEvent("send_speech_to_text_message",
            "is_edit" to false
        )
        // The last argument is null, so unlike the other report calls this one carries no language
        // statistics.
        KeyboardVoiceHitPoint.report(BatchOptionTrackKeys.SEND_SPEECH_TO_TEXT, VoiceHitPointKeys.FEATURE_RECOGNIZE, null)
    }

    /**
     * 上报录音取消埋点
     *
     * 当用户取消录音时上报
     */
    fun reportRecordCancel() {
        // This event is sent with no parameters.
        Statistics.sendEvent("audio_record_cancel")
    }

    /**
     * 上报选择仅发送音频埋点
     *
     * 当用户选择仅发送音频（不包含文本）时上报
     */
    fun reportSelectSendAudioOnly() {
        Statistics.sendEvent("select_send_audio_only")
    }

    /**
     * 发送语音消息带文字的统计指标
     *
     * 统计语音消息点击事件（仅文本）
     */
    fun reportVoiceMsgClick() {
        // Three parts are merged into one event: the click=only_text pair, the with-text feature
        // key and the current language statistics. A failure while merging is logged and nothing
        // is sent.
        sendReducedEvent(
            "im_chat_voice_msg_click",
            StatisticsEvent.of("click", "only_text"),
            VoiceHitPointKeys.FEATURE_WITH_TEXT,
            AudioLanguageSwitchUtil.getCurrentLangStatistics()
        )
    }
}
