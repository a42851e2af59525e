/*
 * Builds and sends analytics events for voice recording and speech recognition. Each public method
 * first offers its arguments to PatchProxy, using changeQuickRedirect and its own integer id, and
 * returns early when the result is supported. Otherwise reportSendRecord logs the send and reports
 * its method, whole seconds and a y/n conversion flag. The other four methods share one shape:
 * source id, the current network level from FeatureGatingManager's dependency, and a wall-clock
 * timestamp. The only mutable state they share is changeQuickRedirect.
 */
package com.ss.android.lark.keyboard.plugin.tool.voice.analytics

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.keyboard.plugin.tool.voice.FeatureGatingManager
import com.ss.android.lark.log.Log
import com.ss.android.lark.statistics.Statistics
import com.obralix.lark.component.logger.trace.ComponentLogger
import org.json.JSONObject

/**
 * 语音录制发送埋点上报中心
 */
object VoiceHitPointReporter {

    /**
     * Passed to every PatchProxy.proxy call; exposed as a plain Java field so it can be assigned
     * from outside this object.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(100364)
    }

    private val TAG = "AudioHitPoint"

    /**
     * 上报发送录音事件
     * @param method 发送方式
     * @param duration 时长 （ms）
     * @param isConverted 是否转文字
     */
    fun reportSendRecord(method: String, duration: Int, isConverted: Boolean) {
        // When the proxy reports the call as supported, nothing is logged or sent. The Boolean
        // goes into the argument array as byte 1 or 0.
        if (PatchProxy.proxy(
                arrayOf<Any?>(method, duration, (if (isConverted) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                220194
            ).isSupported
        ) return
        // Integer division truncates: 2500 ms becomes 2 and 999 ms becomes 0, so the log and the
        // audio_time field both carry whole seconds.
        val seconds = duration / 1000
        val message = "sendRecordSent recoginzed:$isConverted /method:$method/duration:$seconds"

        // Records a location tag before the info log line that follows.
        ComponentLogger.logLocation(
            "modules/platform-feature/keyboard-biz/keyboard-biz-voice/",
            TAG,
            "14"
        )

        Log.i(TAG, message)

        // is_convert_text is the string "y" or "n", unlike is_success in reportReceiveEnd, which
        // is the number 1 or 0.
        Statistics.sendEvent(
            "audio_send", JSONObject()
                .put(
                    "way", method
                )
                .put("audio_time", seconds)
                .put("is_convert_text", if (isConverted) "y" else "n")
        )
    }

    /**
     * 用户点击语音按钮埋点
     *
     */
    fun reportUserTouchButton(sourceId: String?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(sourceId),
                this,
                changeQuickRedirect,
                false,
                220199
            ).isSupported
        ) return
        // The network level is read at send time, so it describes the connection when the event
        // fires, not when the action began.
        val netlevel = FeatureGatingManager.getDependency().getCurNetWorkLevel()
        val json = JSONObject()
        // With org.json, putting a null value removes the key, so a null sourceId leaves source_id
        // out of the event rather than sending null.
        json.put("source_id", sourceId)
        json.put("net_status", netlevel)
        json.put("timestamp", System.currentTimeMillis())
        Statistics.sendEvent("asl_asr_user_touch_button", json)
    }

    /**
     * 接收语音识别结束响应埋点
     *
     */
    fun reportReceiveEnd(sourceId: String?, isSuccess: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(sourceId, (if (isSuccess) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                220195
            ).isSupported
        ) return
        val netlevel = FeatureGatingManager.getDependency().getCurNetWorkLevel()
        val json = JSONObject()
        json.put("source_id", sourceId)
        // Success is encoded numerically here, 1 for true and 0 for false.
        json.put("is_success", if (isSuccess) 1 else 0)
        json.put("net_status", netlevel)
        json.put("timestamp", System.currentTimeMillis())
        Statistics.sendEvent("asl_asr_receive_end_response_dev", json)
    }

    /**
     * 录音开始埋点
     *
     */
    fun reportRecordingStart(sourceId: String?) {
        // Uses a different proxy id from the other reporters; each method's id must stay distinct.
        if (PatchProxy.proxy(
                arrayOf<Any?>(sourceId),
                this,
                changeQuickRedirect,
                false,
                220198
            ).isSupported
        ) return
        val netlevel = FeatureGatingManager.getDependency().getCurNetWorkLevel()
        val json = JSONObject()
        json.put("source_id", sourceId)
        json.put("net_status", netlevel)
        json.put("timestamp", System.currentTimeMillis())
        Statistics.sendEvent("asl_asr_recording_start_dev", json)
    }

    /**
     * 录音停止埋点
     *
     */
    fun reportRecordingStop(sourceId: String?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(sourceId),
                this,
                changeQuickRedirect,
                false,
                220197
            ).isSupported
        ) return
        val netlevel = FeatureGatingManager.getDependency().getCurNetWorkLevel()
        val json = JSONObject()
        json.put("source_id", sourceId)
        json.put("net_status", netlevel)
        json.put("timestamp", System.currentTimeMillis())
        // Same payload as recording start; only the event name tells the two apart.
        Statistics.sendEvent("asl_asr_recording_stop_dev", json)
    }

    /**
     * 结束packet发送埋点
     *
     */
    fun reportSendEndPacket(sourceId: String?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(sourceId),
                this,
                changeQuickRedirect,
                false,
                220200
            ).isSupported
        ) return
        val netlevel = FeatureGatingManager.getDependency().getCurNetWorkLevel()
        val json = JSONObject()
        json.put("source_id", sourceId)
        json.put("net_status", netlevel)
        json.put("timestamp", System.currentTimeMillis())
        // The end-packet event carries no packet data, only source id, network level and
        // timestamp.
        Statistics.sendEvent("asl_asr_send_end_packet_dev", json)
    }
}
