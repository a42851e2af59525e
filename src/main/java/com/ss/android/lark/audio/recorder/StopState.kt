/*
 * Final state of a recording: only onStop does work, releasing the AudioRecord and stopping the
 * encoder under a per-instance lock. All other callbacks use the RecordState defaults.
 */
package com.ss.android.lark.audio.recorder

import android.media.AudioRecord
import com.ss.android.lark.log.Log

/**
 * 停止录音状态
 */

class StopState (
    private val audioRecord:AudioRecord?,
    private val  encoder: AudioRecorder?
) : RecordState {

    private val lock:Any = Any()

    companion object {

        private const val TAG = "StopRecordState"

        private fun releaseRecord(record: AudioRecord){
            record.release()
        }
    }

    override fun onStart(recordTask: RecordTask) {
        super.onStart(recordTask)
    }

    override fun isStoppable(): Boolean {
        return super.isStoppable()
    }

    override fun onRecording(recordTask: RecordTask) {
        super.onRecording(recordTask)
    }

    override fun onPause(recordTask: RecordTask) {
        super.onPause(recordTask)
    }

    override fun onStop(recordTask: RecordTask) {
        Log.i(TAG,"[onStop] recorder.state:${audioRecord?.state}")
        // Serializes onStop calls on this instance so that release and stopRecording do not
        // interleave.
        synchronized(lock){
            // Release is skipped for a recorder that never initialized or is null, but the encoder
            // is still stopped in every case.
            var isError = audioRecord?.state == AudioRecord.STATE_UNINITIALIZED
            if(!isError){
                audioRecord?.let {
                    releaseRecord (it)
                }
            }
            encoder?.apply{
                stopRecording()
            }
        }
    }

    override fun onResume(recordTask: RecordTask) {
        super.onResume(recordTask)
    }
}
