/*
 * Reports recording metrics as hit-point events and measures the transfer that follows a
 * recording's stop. monitorTransferToStopped records the stop time and the remaining part size,
 * registers for app lifecycle changes and starts a timer that adds to activeTime.
 * onAppLifecycleChanged pauses that timer in the background and resumes it in the foreground.
 * monitorTransferToUploaded records the upload time and stops both. postCompleteEvent should come
 * after these, since its runnable derives latency, active time and bandwidth from these shared
 * fields. Every event goes through sendEvent, which adds the token, record type and codec type.
 */
package com.ss.android.lark.mm.module.record

import com.ss.android.lark.mm.common.AppLogger
import com.ss.android.lark.mm.common.MmExecutors
import com.ss.android.lark.mm.common.RecordStateManager
import com.ss.android.lark.mm.depend.IMmDepend
import com.ss.android.lark.mm.depend.MmDepend
import com.ss.android.lark.mm.module.record.audiorecorder.AudioRecorderFiles
import com.ss.android.lark.mm.service.MmServiceManager
import com.ss.android.lark.mm.statistics.hitpoint.HitPointParams
import com.ss.android.lark.mm.statistics.hitpoint.HitPointReporter
import com.ss.android.lark.mm.utils.timer.TaskTimer
import com.ss.android.lark.mm.utils.timer.TimerListener
import org.json.JSONObject

class RecordMetricsReporter : IMmDepend.ContextDepend.LifecycleListener {

    /**
     * A value of -1 marks a transition not yet seen. The monitor methods set each timestamp only
     * once, and nothing shown resets them.
     */
    var stoppedTimestamp: Long = -1L
    var uploadedTimestamp: Long = -1L
    var remainPartFileSize: Long = 0
    var activeTime: Long = 0
    private val activeTimeTimer = TaskTimer()

    fun postCompleteEvent(token: String) {
        // The runnable reads the reporter's fields when it runs, not when it is posted.
        MmExecutors.execute(CompleteEventRunnable(token, this))
    }

    fun sendClickRecordStopEvent(token: String) {
        AppLogger.i(TAG, "[sendClickRecordStopEvent],  token: $token")
        val paramsJson = JSONObject().apply {
            HitPointParams.put(this, "action_name", "recording_click")
            HitPointParams.put(this, "click", "stop_recording")
            HitPointParams.put(this, "target", "none")
        }
        sendEvent(token, paramsJson)
    }

    fun monitorTransferToStopped(token: String) {
        if (stoppedTimestamp == -1L) {
            stoppedTimestamp = System.currentTimeMillis()
            remainPartFileSize = AudioRecorderFiles.remainPartFileSize(token)
            AppLogger.i(TAG, "monitorTransferToStopped, token:$token, stoppedTimestamp:$stoppedTimestamp, remainPartFileSize:$remainPartFileSize")
            MmDepend.instance().contextDepend.registerLifecycleListener(this)
            // Schedules the named timer and then resumes it. Each tick adds its delta to
            // activeTime.
            activeTimeTimer.schedule(RESET_DURATION_TIMER, 1000, object : TimerListener {
                override fun onTick(name: String, delta: Int) {
                    activeTime += delta
                }
            })
            activeTimeTimer.resume(RESET_DURATION_TIMER)
        }
    }


    fun monitorTransferToUploaded(token: String) {
        if (uploadedTimestamp == -1L) {
            uploadedTimestamp = System.currentTimeMillis()
            AppLogger.i(TAG, "monitorTransferToUploaded, token:$token, stoppedTimestamp:$uploadedTimestamp")
            // Unregistering the listener and cancelling the timer stop later lifecycle changes
            // from adding active time after the upload.
            MmDepend.instance().contextDepend.unregisterLifecycleListener(this)
            activeTimeTimer.cancelAll()
            RecordStateManager.instance().onUploaded(token)
        }
    }

    fun sendEvent(token: String?, additionJson: JSONObject) {
        val paramsJson = JSONObject().apply {
            HitPointParams.put(this, "minutes_token", token)
            val codecType = MmServiceManager.instance().session().recordConfig().codecType
            HitPointParams.put(this, "minutes_type", "audio_record")
            HitPointParams.put(this, "audio_codec_type", codecType)
            try {
                // Additional keys are put after the common fields. If copying throws, the
                // exception is logged, the remaining keys are skipped, and the event is still
                // reported.
                for (key in additionJson.keys()) {
                    HitPointParams.put(this, key, additionJson[key])
                }
            } catch (e: Exception) {
                AppLogger.e(TAG, "[sendEvent], token:$token, exception: $e")
            }
        }
        HitPointReporter.report(HITPOINT_CONFIG, paramsJson)
    }


    override fun onAppLifecycleChanged(previousState: IMmDepend.ContextDepend.LifecycleState?, currentState: IMmDepend.ContextDepend.LifecycleState?) {
        // A change counts only when both states are known. Foreground to background pauses the
        // timer, background to foreground resumes it, and anything else leaves it as it is.
        val isTurnForeGround = previousState != null && previousState.foreground.not() && currentState != null && currentState.foreground
        val isTurnBackGround = previousState != null && previousState.foreground && currentState != null && !currentState.foreground
        AppLogger.i(TAG, "onAppLifecycleChanged, isTurnForeGround:$isTurnForeGround, isTurnBackGround:$isTurnBackGround")
        if (isTurnBackGround) {
            activeTimeTimer.pause(RESET_DURATION_TIMER)
        }
        if (isTurnForeGround) {
            activeTimeTimer.resume(RESET_DURATION_TIMER)
        }
    }

    fun sendAudioFragmentsCompletedEvent(token: String, succeedCount: Int, totalCount: Int) {
        // The succeeded count is capped at the total, so 12 of 10 is reported as 10.
        val succeedRealCount = if (succeedCount > totalCount) totalCount else succeedCount
        AppLogger.i(TAG, "[sendAudioFragmentsCompletedEvent], token: $token, succeedCount:$succeedRealCount, totalCount: $totalCount")
        val paramsJson = JSONObject().apply {
            HitPointParams.put(this, "success_count", succeedRealCount)
            HitPointParams.put(this, "total_count", totalCount)
            HitPointParams.put(this, "action_name", "fragments_complete")
        }
        sendEvent(token, paramsJson)
    }

    fun sendAsrLatencyEvent(token: String, latency: Long, pid: String, sid: String) {
        AppLogger.i(TAG, "[sendAsrLatencyEvent],  latency: $latency, pid: $pid, sid: $sid")
        val paramsJson = JSONObject().apply {
            HitPointParams.put(this, "action_name", "audio_record_asr_latency")
            HitPointParams.put(this, "latency", latency)
            HitPointParams.put(this, "pid", pid)
            HitPointParams.put(this, "sid", sid)
        }
        sendEvent(token, paramsJson)
    }

    // Collects the local audio file metrics and reports the completion event
    private class CompleteEventRunnable(private val token: String, private val reporter: RecordMetricsReporter) : Runnable {
        override fun run() {
            val externalAac = AudioRecorderFiles.externalAacPath(token)
            // Without an AAC path, no event is reported.
            if (externalAac.isNullOrEmpty()) {
                AppLogger.e(TAG, "externalAac is null or not exist")
                return
            }
            // duration is only logged; durationV2 is the value that is reported.
            val duration = AudioRecorderFiles.durationMs(externalAac)
            val durationV2 = AudioRecorderFiles.expectedDurationMs(externalAac)
            val paramsJson = JSONObject()
            try {
                // The bitrate is divided by 1024 and sent as a string, so "131072" becomes "128".
                // A missing or empty value is skipped.
                AudioRecorderFiles.bitrate(externalAac)?.let {
                    if (it.isNotEmpty()) {
                        HitPointParams.put(paramsJson, "audio_bitrate", (it.toLong() / 1024).toString())
                    }
                }
                HitPointParams.put(paramsJson, "audio_expected_duration", durationV2)
                // Latency is the upload time minus the stop time, so it is meaningful only after
                // both monitor methods have run.
                val latency = reporter.uploadedTimestamp - reporter.stoppedTimestamp
                HitPointParams.put(paramsJson, "duration", latency)
                // Active time cannot exceed the latency, and the capped value is stored back on
                // the reporter. For example, 6000 with a latency of 5200 becomes 5200.
                reporter.activeTime = reporter.activeTime.coerceAtMost(latency)
                HitPointParams.put(paramsJson, "active_time", reporter.activeTime)
                HitPointParams.put(paramsJson, "size", reporter.remainPartFileSize)
                // latency / 1000 gives whole seconds in Long arithmetic, and this guard keeps that
                // divisor at least 1. For example, 2097152 bytes over 4500 ms gives 2048 KB / 4 =
                // 512 KB/s.
                if (latency >= 1000) {
                    val bandWidth = reporter.remainPartFileSize.toFloat() / 1024 / (latency / 1000)
                    HitPointParams.put(paramsJson, "bandwidth", bandWidth)
                    AppLogger.i(TAG, "bandWidth:$bandWidth KB/s")
                }
                HitPointParams.put(paramsJson, "action_name", "audio_record_complete")
                AppLogger.i(TAG, "[sendAudioCompleteLocalEvent], token: $token, duration:$duration, durationV2:$durationV2" +
                        ", latency: $latency, activeTime: ${reporter.activeTime}, remainPartFileSize: ${reporter.remainPartFileSize}")
            } catch (t: Throwable) {
            }
            // A throwable above stops further fields from being added, but the fields already put
            // are still sent.
            reporter.sendEvent(token, paramsJson)
        }
    }

    companion object {
        private const val TAG = "MmRecordMetrics"
        /**
         * The config name passed with every report.
         */
        private const val HITPOINT_CONFIG = "vc_minutes_dev"
        private const val RESET_DURATION_TIMER = "active_time_task"
    }
}
