/*
 * Coordinates a voice recording. AudioRecorder2 captures audio into a file in the audio cache dir,
 * and AudioRecordDataProcessor handles the data, recognition results and sending. Callers start,
 * stop or cancel through the recorder delegate, and send or finish through the message delegate.
 * Recorder events come back through recorderListener, and most of its handlers post to
 * UICallbackExecutor before reading the per-recording fields and notifying the
 * AudioRecordCallback. startRecord resets those fields, and the file-ready and stopped handlers
 * read them. release destroys the recorder and shuts the processor down.
 */
package com.ss.android.lark.keyboard.plugin.tool.voice.audio2

import android.os.SystemClock
import com.norriren.framework.callback.UICallbackExecutor
import com.ss.android.lark.audio.recorder.AudioRecordConfigBuilder
import com.ss.android.lark.audio.recorder.AudioRecorder2
import com.ss.android.lark.audio.recorder.AudioRecorderListener
import com.ss.android.lark.audio.recorder.ErrorInfo
import com.ss.android.lark.keyboard.plugin.tool.voice.AudioMessageDelegate
import com.ss.android.lark.keyboard.plugin.tool.voice.AudioRecordCallback
import com.ss.android.lark.keyboard.plugin.tool.voice.AudioRecorderDelegate
import com.ss.android.lark.keyboard.plugin.tool.voice.FeatureGatingManager
import com.ss.android.lark.keyboard.plugin.tool.voice.analytics.VoiceReporter
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.utils.AudioPluginEnums.AudioPluginFeature
import com.ss.android.lark.keyboard.plugin.tool.voice.impl.Audio2TextPush
import com.ss.android.lark.keyboard.plugin.tool.voice.impl.IAudioService
import com.ss.android.lark.keyboard.plugin.tool.voice.processor.AudioRecordDataProcessor
import com.ss.android.lark.keyboard.plugin.tool.voice.processor.SpeechMessageSender
import com.ss.android.lark.log.Log
import com.ss.android.lark.utils.DeviceUtils
import com.ss.android.lark.utils.LarkContext
import com.ss.android.lark.widget.richtext.RichText
import java.nio.ByteBuffer
import java.util.UUID

class AudioRecordCoordinator(newAudio2TextPush: Audio2TextPush, private val audioService: IAudioService, supportPartialUpload: Boolean, audioDataProcessorDependency: SpeechMessageSender, callback: AudioRecordCallback) {

    private val audio2TextPush = newAudio2TextPush
    private var callback: AudioRecordCallback? = null
    val recorder = AudioRecorder2()
    private var audioProcessor: AudioRecordDataProcessor? = null
    /**
     * Holds the latest frameSizeInPCM; it is compared with 1000 for too-short recordings and with
     * 300000 for the time limit.
     */
    private var recordDuration = 0
    private var canceled = false
    private var feature = AudioPluginFeature.RECORD
    /**
     * True for every feature except RECORD, which makes short recordings still reach the
     * processor.
     */
    private var keepAudio = false
    private var isRecognize = false
    private var recordId = ""
    private var audioFilePath: String = ""
    private var increaseVolume = false
    /**
     * elapsedRealtime of the last stopRecord, where 0 means no stop is pending; startRecord clears
     * it, and so does the delayed onRecordStopped handler.
     */
    private var lastRecordStopTime: Long = 0

    init {
        this.callback = callback
        // The gate is read only here, so a change to it later has no effect on this instance.
        this.increaseVolume = FeatureGatingManager.getInstance().isFeatureGatingEnable("messenger.keyboard.increase_audio_volume")

        recorder.setRecordConfig(AudioRecordConfigBuilder.IM.audioRecordConfig)
        this.audioProcessor = AudioRecordDataProcessor(newAudio2TextPush, audioService, audioDataProcessorDependency, supportPartialUpload).apply {
            // Recognition results go straight to the callback, which is nullable.
            setAsrResultListener { finalText, isFinal, params ->
                this@AudioRecordCoordinator.callback?.onAsrResult(finalText, isFinal, params)
            }
        }
    }

    fun getRecorderDelegate(): AudioRecorderDelegate {
        return this.recorderDelegate
    }

    fun getMessageDelegate(): AudioMessageDelegate {
        return this.processorListener
    }

    fun release() {
        recorder.destroy()
        audioProcessor?.shutdownAll()
    }

    private val processorListener = object : AudioMessageDelegate {
        override fun sendRecord() {
            audioProcessor?.onRecordSend()
        }

        override fun sendTextContent(content: String) {
            audioProcessor?.sendTextMessage(content)
        }

        override fun finishRecord() {
            audioProcessor?.onRecordEnd()
        }

        override fun sendRichTextContent(content: String, richText: RichText) {
            audioProcessor?.sendRichText(content, richText)
        }
    }

    private val recorderDelegate: AudioRecorderDelegate = object : AudioRecorderDelegate {
        private val stopIntervalMs = 1000
        override fun startRecord(feature: AudioPluginFeature) {
            // Rejects a start within 1000 ms of stopRecord while onRecordStopped has not yet
            // cleared the time. For example, stop at 10000 and start at 10600 gives 600 < 1000, so
            // only a warning is logged and no callback fires.
            if (lastRecordStopTime > 0 && SystemClock.elapsedRealtime() - lastRecordStopTime < stopIntervalMs) {
                Log.w(TAG, "startRecord but last record task is stopping, interval = ${SystemClock.elapsedRealtime() - lastRecordStopTime}")
                return
            }
            // keepAudio is true for any non-RECORD feature, while isRecognize is true only for
            // RECOGNIZE.
            keepAudio = feature != AudioPluginFeature.RECORD
            isRecognize = feature == AudioPluginFeature.RECOGNIZE
            lastRecordStopTime = 0

            this@AudioRecordCoordinator.feature = feature
            VoiceReporter.reportStart()
            if (keepAudio) {
                VoiceReporter.reportKeepAudioStart()
            }

            recordDuration = 0
            canceled = false
            // A fresh UUID per recording gives each one its own file name under the cache dir and
            // its own id for the processor.
            recordId = UUID.randomUUID().toString()
            audioFilePath = DeviceUtils.getAudioCacheDir(LarkContext.getApplication()) + recordId
            recorder.start(audioFilePath, recorderListener)
            audioProcessor?.onPrepareForRecord(audioFilePath, recordId, keepAudio, isRecognize)
        }

        override fun stopRecord() {
            // Stamping the time here arms the restart guard in startRecord until the recorder
            // reports that it has stopped.
            lastRecordStopTime = SystemClock.elapsedRealtime()
            recorder.stop()
        }

        override fun isRecorderRunning(): Boolean {
            return recorder.isRunning()
        }

        override fun cancelRecord() {
            // The flag is set before stopping, so onRecordStopped takes its cancel branch; cancel
            // leaves lastRecordStopTime alone, so it does not delay the next start.
            canceled = true
            recorder.stop()
        }

    }

    private val recorderListener: AudioRecorderListener = object : AudioRecorderListener {
        override fun onReadData(buffer: ByteBuffer, readSize: Int) {
            // When the gate is on, the raw buffer is changed in place.
            if (increaseVolume) {
                boostVolume(buffer, readSize)
            }
        }

        override fun onTerminateRecord(errorInfo: ErrorInfo) {
            Log.e(TAG, "[onTerminateRecord]errorCode:${errorInfo.errorCode} errorMsg:${errorInfo.errorMessage}")
            VoiceReporter.reportError(errorInfo.errorCode, errorInfo.errorMessage)
            // Unlike the other handlers, this one calls the callback directly on the listener's
            // own thread without posting.
            callback?.onRecordError(errorInfo.errorCode, errorInfo.errorMessage)
        }

        override fun onRecording(frameSizeInPCM: Int, duration: Double, bytes: ByteBuffer, processedData: ByteBuffer) {
            UICallbackExecutor.execute(Runnable {
                recordDuration = frameSizeInPCM

                callback?.let {
                    it.onRecordProgress(frameSizeInPCM, duration)
                    // The last argument tells the processor whether the feature is anything other
                    // than plain RECORD.
                    audioProcessor?.onAudioData(processedData, frameSizeInPCM, duration, feature != AudioPluginFeature.RECORD)
                    // Audio over 5 minutes should stop recording.
                    if (frameSizeInPCM >= 1000 * 5 * 60) {
                        // Stopping through the delegate also stamps lastRecordStopTime; the check
                        // runs only while a callback is set, so at 300000 recording stops and the
                        // limit is reported.
                        recorderDelegate.stopRecord()
                        it.onRecordTimeLimitReached()
                    }
                }

            })
        }

        override fun onRecordFileReady() {
            VoiceReporter.reportFileReady()
            UICallbackExecutor.execute(Runnable {
                callback?.onAudioFileReady(audioFilePath)
                // The path, id and flags are read when this posted task runs.
                audioProcessor?.onAudioFileFinished(audioFilePath, recordId, keepAudio, isRecognize)
            })
        }

        override fun onRecordStopped() {
            // Runs 50 ms later on the UI executor. The cancel branch comes first, then the
            // too-short branch, then the normal finish. For example, 800 with keepAudio still
            // hands the file to the processor before onRecordTooShort, while plain RECORD only
            // reports too short.
            UICallbackExecutor.executeDelayed(Runnable {
                lastRecordStopTime = 0
                callback?.let {
                    // Equal to keepAudio unless the feature changed after the start.
                    val photoSendEnable = feature != AudioPluginFeature.RECORD
                    if (canceled) {
                        it.onRecordCanceled()
                        audioProcessor?.onRecordCancel(recordId)
                        return@Runnable
                    }
                    if (recordDuration < 1000) {
                        if (keepAudio) {
                            audioProcessor?.onAudioRecorded(audioFilePath, recordId, recordDuration, photoSendEnable)
                        }
                        it.onRecordTooShort()
                        return@Runnable
                    }
                    it.onRecordFinished(recordDuration)
                    audioProcessor?.onAudioRecorded(audioFilePath, recordId, recordDuration, photoSendEnable)
                }
            },50)
        }

        // Treats the first size bytes as 16-bit samples at even offsets in the buffer's byte
        // order, doubling each and clamping. For example, 20000 becomes 40000 and is clamped to
        // 32767, and -20000 becomes -32768. Any exception is logged, and samples already written
        // stay doubled.
        private fun boostVolume(inBuffer: ByteBuffer, size: Int) {
            if (!increaseVolume) {
                return
            }
            Log.i(TAG, "increase volume")
            try {
                if (size <= 0) {
                    return
                }
                for (i in 0 until size step 2) {
                    var sample = inBuffer.getShort(i) * 2
                    if (sample > Short.MAX_VALUE) {
                        sample = Short.MAX_VALUE.toInt()
                    } else if (sample < Short.MIN_VALUE) {
                        sample = Short.MIN_VALUE.toInt()
                    }
                    inBuffer.putShort(i, sample.toShort())
                }
            } catch (e: Exception) {
                Log.e(TAG, "increase volume failed", e)
            }
        }
    }

    companion object {
        private const val TAG = "AudioRecordCoordinator"
    }
}
