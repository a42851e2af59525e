/*
 * Owns one AudioRecord and drives it through numbered states: 0 idle, 1 starting, 2 recording, 3
 * paused and 4 released. Each state is built on first request and cached by its number.
 * initRecorder must run first. It creates the recorder, stores the sink, listener and buffer
 * settings that later states capture, and on Android Q and later registers a silencing callback.
 * start and release delegate to the current state, and states call back into the task to swap
 * state, start the recorder through executeSafely and forward audio, frames and errors to the
 * listener.
 */
package com.ss.android.lark.audio.recorder

import android.annotation.SuppressLint
import android.media.AudioManager
import android.media.AudioRecord
import android.media.AudioRecordingConfiguration
import android.os.Build
import android.util.SparseArray

import com.bytedance.supervisor.token.Token
import com.bytedance.supervisor.wrapper.common.SensitiveAPIException
import com.norriren.framework.thread.CoreThreadPool
import com.ss.android.lark.log.Log

import java.nio.ByteBuffer
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger

/**
 *  录音项，包含状态：初始化、开始录音、录音中、暂停、释放。
 * */

class RecordTask
(mRecordFilePath: String,
        //用于校验录音器是否被重新初始化
 private val mRecorderVersion: AtomicInteger) {

    // Given to the starting state, and to the sink when initRecorder starts it.
    private val recordFilePath: String //录音文件路径

    // Volatile, so reads made outside the lock see the latest value written by setState.
    @Volatile
    private var state: RecordState = IdleState()
    private val stateLock = Any()
    // Entries keep the recorder, sink and buffer values that were current when they were built.
    // Only release empties the cache.
    private val stateCache: SparseArray<RecordState>

    private var recorder: AudioRecord? = null
    // Platform minimum as adjusted by the compat strategy. It is passed to the recording state.
    private var bufferSize: Int = 0
    private var sink: AudioRecorder? = null
    @JvmField
    var listener: AudioRecordCallback? = null

    private var recorderToken: String? = null // 录音调用token
    private var bufferCalculator: AudioRecordCompatStrategy? = null
    // Replaced by notifyCallbackInterval in initRecorder, and stays 100 until then.
    private var frameSize: Int = 100
    private var recordingCallback: AudioManager.AudioRecordingCallback? = null

    init {
        this.recordFilePath = mRecordFilePath
        stateCache = SparseArray()
    }

    @SuppressLint("MissingPermission")
    fun initRecorder(recorderConfig: AudioRecordConfig,
                     listener: AudioRecordCallback?,
                     sink: AudioRecorder?): Int {
        // Checks the sink argument, not the field. If a recorder exists and a sink is given,
        // nothing is rebuilt and 1 is returned.
        if (recorder != null && sink != null) {
            //已初始化，直接返回
            return 1
        }
        val dataBufferSize = AudioRecord.getMinBufferSize(recorderConfig.sampleRateInHz,
                recorderConfig.channelConfig,
                recorderConfig.audioFormat)
        bufferSize = recorderConfig.compatStrategy.calculateBufferSize(dataBufferSize)
        // The callback is removed while the old recorder still exists, because unregistering needs
        // it. Only then is the old recorder released.
        unregisterRecordingCallback()
        recorder?.release()
        recorder = null
        try {
            recorder = AudioRecord(recorderConfig.audioSource,
                    recorderConfig.sampleRateInHz,
                    recorderConfig.channelConfig,
                    recorderConfig.audioFormat,
                    bufferSize)
        } catch (e: Exception) {
            //初始化失败，抛出错误
            listener?.onError(ErrorInfo.ERR_INIT_AUDIO_RECORD)
            Log.e("RecordTask", "[init]RecordTaskItem init failed:$e")
            // On failure the fields below keep their earlier values and no callback is registered.
            // 0 signals the failure.
            return 0
        }
        this.recorderToken = recorderConfig.audioRecordToken
        this.bufferCalculator = recorderConfig.compatStrategy
        this.frameSize = recorderConfig.notifyCallbackInterval
        this.listener = listener
        this.sink = sink
        registerRecordingCallback()
        // Without a sink the result is 1. Otherwise the sink's own startRecording result is
        // returned.
        return if (this.sink != null) this.sink!!.startRecording(recordFilePath) else 1
    }

    /**
     * 注册监听client是否被静默
     */
    @SuppressLint("NewApi")
    private fun registerRecordingCallback() {
        // On older versions recordingCallback stays null, and unregistering also skips.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            recordingCallback =
                    object : AudioManager.AudioRecordingCallback() {
                        override fun onRecordingConfigChanged(configs: List<AudioRecordingConfiguration>?) {
                            if (configs != null) {
                                for (config in configs) {
                                    val msg = "[onRecordingConfigChanged]audioSource:" +
                                            config.audioSource + " activeAudioDevice:" +
                                            config.audioDevice?.productName + " sampleRates:" +
                                            config.audioDevice?.sampleRates + "  isClientSilenced:" +
                                            config.isClientSilenced
                                    Log.i("RecordTask", msg)
                                    // The listener field is read when the callback fires, so the
                                    // listener set by the latest initRecorder gets onPause.
                                    if (config.isClientSilenced) {
                                        // A silenced client is reported through onPause.
                                        listener?.onPause()
                                    }
                                }
                            }
                        }
                    }
            recordingCallback?.let {
                // 回调在UI线程执行
                recorder?.registerAudioRecordingCallback(Executor { runnable ->
                    CoreThreadPool.getDefault()
                        .uiExecutor
                        .execute(runnable)
                }, it)
            }
        }
    }

    /**
     * 反注册监听client是否被静默
     */
    @SuppressLint("NewApi")
    private fun unregisterRecordingCallback() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Needs both the recorder and the callback. Only then is the callback cleared.
            recorder?.let { record ->
                recordingCallback?.let {
                    record.unregisterAudioRecordingCallback(it)
                    recordingCallback = null
                }
            }
        }
    }

    /**
     * 0 空闲，1 开始录音，2 录音中，3 暂停，4 释放
     */
    fun getState(audioRecordState: Int): RecordState {
        // A cached instance is returned unchanged. An unknown number builds a new IdleState, which
        // is cached under that number.
        val cached = stateCache[audioRecordState]
        if (cached != null) {
            return cached
        }
        val result: RecordState
        when (audioRecordState) {
            0 -> result = IdleState() // default state
            1 -> result = StartingState(recorder, sink, recordFilePath)
            2 -> result = RecordingState(bufferSize, bufferCalculator, recorder, sink,
                    frameSize)
            3 -> result = PauseRecordState(recorder, sink)
            4 -> result = StopState(recorder, sink)
            else -> result = IdleState()
        }
        stateCache.put(audioRecordState, result)
        return result
    }

    fun setState(newState: RecordState) {
        synchronized(stateLock, {
            // Runs under stateLock. Setting the same instance leaves the state as it is.
            if (state != newState) {
                state = newState
            }
        })
    }

    fun start() {
        // Until initRecorder has created a recorder, start does nothing and the listener is not
        // told.
        recorder ?: return
        state.onStart(this)
        listener?.onStart()
        // The state is read again here because onStart can swap it. For example, the paused state
        // installs the starting state, which then gets onRecording.
        state.onRecording(this)
    }

    fun release() {
        state.onStop(this)
        // Emptying the cache makes later getState calls build fresh states from the fields current
        // at that time.
        stateCache.clear()
        // This runs after the current state's onStop, and it only unregisters while recorder is
        // still set.
        unregisterRecordingCallback()
    }

    fun dispatchBuffer(buffer: ByteBuffer, length: Int) {
        listener?.onAudioData(buffer, length)
    }

    /**
     * 开始录音后执行 codeBlock，SensitiveAPIException 在内部处理。
     *
     * @param codeBlock 执行方法
     */
    fun executeSafely(codeBlock: () -> Unit) {
        try {
            // With a token, the recorder and token go through the wrapper call instead of a direct
            // startRecording. Without a recorder neither runs, but codeBlock still does.
            if (recorderToken != null) {
                recorderToken?.apply {
                    recorder?.let { com.bytedance.supervisor.wrapper.a.a_2.b.a(it, Token(this)) }
                }
            } else {
                recorder?.apply {
                    startRecording()
                }
            }
            codeBlock()
        } catch (ex: SensitiveAPIException) {
            // Only SensitiveAPIException is caught here. It is reported as ERR_PSDA_CHECK and the
            // current state finishes. Other exceptions reach the caller.
            Log.e("RecordTask", "[execute] occur sensitiveException:$ex")
            reportError(ErrorInfo.ERR_PSDA_CHECK)
            state.onFinish(this)
        }
    }

    /**
     * 当前状态是否可以暂停
     * @return
     */
    fun canPause(): Boolean {
        // Asks the current state. The paused state answers true.
        return state.isPausable()
    }

    fun dispatchAudioData(frameType: Int, volume: Double, buffer: ByteBuffer, encodedBuffer: ByteBuffer) {
        listener?.onFrameProcessed(frameType, volume, buffer, encodedBuffer)
    }

    fun reportError(errorInfo: ErrorInfo) {
        listener?.onError(errorInfo)
    }

    /**
     *
     * 是否是过期的实例 ： 录音器被重新初始化后，旧的实例还未释放
     * @param curRecorderVersion
     * @return
     */
    fun isVersionStale(curRecorderVersion: AtomicInteger): Boolean {
        // Compares the two counters' values at call time. For example, 2 against 3 means the task
        // is stale.
        return mRecorderVersion.get() != curRecorderVersion.get()
    }

    fun isAudioSessionActive(): Boolean {
        // A recorder whose session id is -1 counts as inactive.
        return recorder != null && recorder!!.audioSessionId != -1
    }

    companion object
}
