package com.ss.android.lark.audio.recorder

import com.ss.android.lark.audio.opus.OpusRecorder
import com.ss.android.lark.log.Log
import java.nio.ByteBuffer
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

/**
 * Records to an Opus file: each start makes a [RecordTask] with an [OpusRecorder] and runs it on
 * the recorder's thread until [stop]; the listener hears the data, the frames and the end.
 */
class AudioRecorder2 {
    private val version = AtomicInteger()
    private val executor: ExecutorService = Executors.newSingleThreadExecutor { Thread(it, "AudioRecorder2") }
    private var config: AudioRecordConfig = AudioRecordConfigBuilder.IM.audioRecordConfig

    @Volatile
    private var task: RecordTask? = null

    fun setRecordConfig(config: AudioRecordConfig) {
        this.config = config
    }

    fun isRunning(): Boolean = task != null

    fun start(filePath: String, listener: AudioRecorderListener) {
        if (task != null) {
            Log.w(TAG, "start while recording, ignored")
            return
        }
        val newTask = RecordTask(filePath, AtomicInteger(version.incrementAndGet()))
        task = newTask
        executor.execute {
            val callback = ListenerCallback(listener)
            if (newTask.initRecorder(config, callback, OpusRecorder()) != 1) {
                callback.onError(if (newTask.isAudioSessionActive()) ErrorInfo.ERR_INIT_AUDIO_ENCODE else ErrorInfo.ERR_INIT_AUDIO_RECORD)
            } else {
                // Runs the read loop until stop.
                newTask.start()
                listener.onRecordFileReady()
            }
            if (task === newTask) task = null
            listener.onRecordStopped()
        }
    }

    fun stop() {
        task?.release()
    }

    fun destroy() {
        stop()
        executor.shutdown()
    }

    private class ListenerCallback(private val listener: AudioRecorderListener) : AudioRecordCallback {
        override fun onAudioData(buffer: ByteBuffer, length: Int) = listener.onReadData(buffer, length)

        override fun onError(error: ErrorInfo) = listener.onTerminateRecord(error)

        /** The recording task passes the time recorded so far (ms) first, then the volume. */
        override fun onFrameProcessed(index: Int, volume: Double, input: ByteBuffer, output: ByteBuffer) =
            listener.onRecording(index, volume, input, output)

        override fun onPause() {}

        override fun onResume() {}
    }

    companion object {
        private const val TAG = "AudioRecorder2"
    }
}
