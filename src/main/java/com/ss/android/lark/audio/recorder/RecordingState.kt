/*
 * Runs the capture loop of a recording: each pass reads PCM from the AudioRecord into one reused
 * direct buffer, hands it to the task and feeds it to the encoder. At most once per interval
 * milliseconds it reads the newly encoded bytes and dispatches them with the elapsed time and the
 * volume. onPause and onStop only change atomic flags, so they take effect when the loop next
 * checks recording; that means they must run on a thread other than the one blocked in
 * onRecording. After the loop, leftover encoded bytes are flushed, and control passes to
 * getState(3) if paused is set, otherwise to getState(4).
 */
package com.ss.android.lark.audio.recorder

import android.media.AudioRecord
import android.os.Build
import com.ss.android.lark.log.Log
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 录音中
 */
class RecordingState(
    private val bufferSize: Int,
    private val levelMeter: AudioRecordCompatStrategy?,
    private val audioRecord: AudioRecord?,
    private val encoder: AudioRecorder?,
    private val interval: Int
) : RecordState {

    companion object {

        private const val TAG = "RecordingRecordState"

        /**
         * Matches a "Flyme" substring in Build.DISPLAY or an exact "flyme" Build.USER; it is used
         * only to choose which error a loop exception reports.
         */
        private fun isFlymeDevice(): Boolean {
            val systemName = Build.DISPLAY
            if (systemName.indexOf("Flyme") >= 0) {
                return true
            } else if (Build.USER == "flyme") {//备用方案
                return true
            }
            return false
        }

    }

    /**
     * Read on every loop pass, so clearing it ends the loop after the current read and encode
     * finish.
     */
    private val recording = AtomicBoolean(true)
    private val paused = AtomicBoolean(false)
    private val lock = Any()

    private var startTime = System.currentTimeMillis()
    private var lastReadTime = System.currentTimeMillis()
    /**
     * Starts at construction time, so the first onRecording adds setup time to pauseDuration;
     * built at 1000 ms and recording at 1200 ms gives pauseDuration 200.
     */
    private var pauseStartTime = System.currentTimeMillis()
    private var pauseDuration = 0L
    /**
     * Encoder output length already read out; writeAudioFrame returns a running total, so 6144
     * after 4096 means readFrame(2048).
     */
    private var lastEncodeLength = 0L

    override fun onStart(recordTask: RecordTask) {
        super.onStart(recordTask)

    }

    override fun isStoppable(): Boolean {
        return super.isStoppable()
    }

    override fun onRecording(recordTask: RecordTask) {
        if (audioRecord == null || encoder == null) {
            Log.e(TAG, "[onRecording] recorder or encoder is null")
            recordTask.reportError(ErrorInfo.ERR_INIT_AUDIO_RECORD)
            return
        }
        Log.i(TAG, "[onRecording] begin ")
        var nowAudioRecord = audioRecord!!
        var nowEncoder = encoder!!
        recording.set(true)
        lastReadTime = System.currentTimeMillis()
        // Adds the gap since onPause (or since construction) so that duration leaves out paused
        // time.
        pauseDuration += System.currentTimeMillis() - pauseStartTime
        var encodeLength: Long = 0
        var lastReadResult = 0
        // The buffer is direct and in native byte order, and it is rewound before each read so
        // that read fills it from the start.
        val buffer = ByteBuffer.allocateDirect(bufferSize)
        buffer.order(ByteOrder.nativeOrder())
        while (recording.get()) {
            buffer.rewind()
            val bufferReadResult: Int = nowAudioRecord.read(buffer, bufferSize)
            // Invalid-operation reads are retried without dispatch; other negative codes still go
            // to dispatchBuffer and the encoder.
            if (bufferReadResult == AudioRecord.ERROR_INVALID_OPERATION) {
                Log.e(TAG, "read buffer result code:$bufferReadResult")
                continue
            }
            lastReadResult = bufferReadResult
            recordTask.dispatchBuffer(buffer, bufferReadResult)
            try {
                encodeLength = nowEncoder.writeAudioFrame(buffer, bufferReadResult)
                // With interval 100, a frame written 40 ms after the last dispatch only feeds the
                // encoder, and its encoded bytes wait for the next dispatch.
                if (System.currentTimeMillis() - lastReadTime < interval) {
                    continue
                }
                var encodedData:ByteArray? = null
                if (encodeLength - lastEncodeLength > 0) {
                    encodedData = encoder!!.readFrame(encodeLength - lastEncodeLength)
                    Log.d(
                        TAG,
                        "[onRecording] result size :${encodedData?.size} lastEncodeLength:$lastEncodeLength encodeLength:$encodeLength"
                    )
                    lastEncodeLength = encodeLength
                }
                lastReadTime = System.currentTimeMillis()
                // For example, start 0, now 5000 and pauseDuration 1200 gives a duration of 3800
                // ms.
                val duration = (System.currentTimeMillis() - startTime - pauseDuration).toInt()
                val volume :Double =  levelMeter?.calculateVolume(buffer, bufferReadResult) ?: 0.0
                // When nothing new was encoded, an empty buffer is sent, so dispatchAudioData
                // always gets a non-null encoded buffer.
                val encodedByteBuffer = when {
                    encodedData != null -> {
                        ByteBuffer.wrap(encodedData)
                    }
                    else -> {
                        ByteBuffer.allocateDirect(0)
                    }
                }
                recordTask.dispatchAudioData(duration, volume ,buffer, encodedByteBuffer)
            } catch (e: Exception) {
                Log.e(TAG, "read or write buffer occur exception:$e")
                // Either branch reports an error and then breaks out of the loop; the flush and
                // state change below still run.
                if(isFlymeDevice()){
                    recordTask.reportError(ErrorInfo.ERR_NO_PERMISSION)
                }else{
                    recordTask.reportError (ErrorInfo.ERR_OCCUR_EXCEPTION.exception(e))
                }
                break
            }
        }
        // Flushes bytes encoded since the last throttled dispatch; volume uses the last read's
        // size.
        var encodedData: ByteArray? = null
        val finalEncodeLength = encodeLength - lastEncodeLength
        if (finalEncodeLength > 0) {
            encodedData = encoder!!.readFrame(finalEncodeLength)
            lastReadTime = System.currentTimeMillis()
            val duration = (System.currentTimeMillis() - startTime - pauseDuration).toInt()
            val volume :Double =  levelMeter?.calculateVolume(buffer, lastReadResult) ?: 0.0
            val encodedByteBuffer = when {
                encodedData != null -> {
                    ByteBuffer.wrap(encodedData)
                }
                else -> {
                    ByteBuffer.allocateDirect(0)
                }
            }
            recordTask.dispatchAudioData(duration, volume ,buffer, encodedByteBuffer)
        }
        Log.i(TAG,"[onRecording]" + "end read record buffer and update callback finish")
        // paused tells a pause (resumable through onRecording again) apart from a stop that ends
        // the recording.
        if (paused.get()) {
            val pausedState = recordTask.getState(3)
            recordTask.setState(pausedState)
            pausedState.onPause(recordTask)
        } else {
            val stoppingState = recordTask.getState(4)
            recordTask.setState(stoppingState)
            stoppingState.onStop(recordTask)
        }
    }

    override fun onPause(recordTask: RecordTask) {
        Log.i(TAG, "[onPause]")
        // Recorded so that the next onRecording can add the paused span to pauseDuration.
        pauseStartTime = System.currentTimeMillis()
        paused.set(true)
        recording.set(false)
    }

    override fun onStop(recordTask: RecordTask) {
        Log.i(TAG, "[onStop]")
        // Clearing paused sends a stopped loop to getState(4) even if a pause was requested first.
        paused.set(false)
        recording.set(false)
    }

    override fun onResume(recordTask: RecordTask) {
        super.onResume(recordTask)
    }
}
