/*
 * Entry state of a recording: onStart checks that a record file path is present, onRecording hands
 * control to the state from getState(2), and onStop hands it to getState(4). Each handoff sets the
 * new state on the task first and then calls the matching method on it. The other callbacks use
 * the RecordState defaults.
 */
package com.ss.android.lark.audio.recorder

import android.media.AudioRecord
import android.text.TextUtils
import com.ss.android.lark.log.Log

/**
 * 开始录音状态
 */
class StartingState(
    private val audioRecord: AudioRecord?,
    private val  encoder: AudioRecorder?,
    val recordFilePath : String
) : RecordState {

    companion object {
        private const val TAG = "StartingRecordState"
    }

    override fun onStart(recordTask: RecordTask) {
        Log.i(TAG,"[onStart]" + " recordFilePath:$recordFilePath audioSessionId:${audioRecord?.audioSessionId}")
        // An empty or null path reports ERR_INIT_AUDIO_ENCODE, and then onResume runs the
        // RecordState default; the state does not change here.
        recordTask.executeSafely {
            if (TextUtils.isEmpty(recordFilePath)) {
                Log.e(TAG,"[onStart]init encode failed.")
                recordTask.reportError (ErrorInfo.ERR_INIT_AUDIO_ENCODE)
                onResume(recordTask)
            }
        }
    }

    override fun isStoppable(): Boolean {
        return super.isStoppable()
    }

    override fun onRecording(recordTask: RecordTask) {
        Log.i(TAG,"[onRecording]")
        // The new state is set on the task before its onRecording call, which blocks for the whole
        // capture loop.
        val recordingState = recordTask.getState(2)
        recordTask.setState(recordingState)
        recordingState.onRecording(recordTask)
    }

    override fun onPause(recordTask: RecordTask) {
        super.onPause(recordTask)
    }

    override fun onStop(recordTask: RecordTask) {
        Log.i(TAG,"[onStop]")
        val stoppingState = recordTask.getState(4)
        recordTask.setState(stoppingState)
        stoppingState.onStop(recordTask)
    }

    override fun onResume(recordTask: RecordTask) {
        super.onResume(recordTask)
    }
}
