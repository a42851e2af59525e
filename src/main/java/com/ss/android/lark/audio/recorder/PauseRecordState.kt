/*
 * Handles calls made while recording is paused, when the recorder has already been stopped.
 * Resuming hands control to the starting state (number 1), and stopping hands it to the release
 * state (number 4). Both states come from the task's cache and are installed with setState.
 */
package com.ss.android.lark.audio.recorder

import android.media.AudioRecord

import com.ss.android.lark.log.Log

/**
 * 暂停录音的状态，暂停录音时会停止录音，后续如果需要恢复，则是重新走开始录音的流程。
 */
class PauseRecordState(private val recorder: AudioRecord?, private val sink: AudioRecorder?) : RecordState {
    override fun onStart(recordTask: RecordTask) {
        Log.i("PauseRecordState", "[onStart]")
        // 1: 开始录音状态
        val recordingState = recordTask.getState(1)
        // The starting state runs before it is installed, so while its onStart runs the task still
        // holds this paused state.
        recordingState.onStart(recordTask)
        //MUST 重新更新状态
        recordTask.setState(recordingState)
    }

    override fun isPausable(): Boolean = true

    override fun onPause(recordTask: RecordTask) {
        Log.i("PauseRecordState", "[onPause]")
        //未初始化的录音器无需停止
        if (recorder != null && recorder.state == AudioRecord.STATE_UNINITIALIZED) return
        //通过调用接口停止录音
        try {
            recorder?.stop()
        } catch (e: Exception) {
            Log.e("PauseRecordState", "[onPause]stop audio record error")
            recordTask.reportError(ErrorInfo.ERR_OCCUR_EXCEPTION.exception(e))
            onFinish(recordTask)
        }
    }

    override fun onStop(recordTask: RecordTask) {
        Log.i("PauseRecordState", "[onStop]")
        // 4: 释放状态
        val stopState = recordTask.getState(4)
        //MUST 重新更新状态
        recordTask.setState(stopState)
        //释放流程
        stopState.onStop(recordTask)
    }

    companion object
}
