/*
 * Switches sound between the earpiece and the loudspeaker as a Runnable, then logs how long it
 * waited before running and how long the switch took.
 */
package com.ss.android.lark.audio.opus

import android.media.AudioManager
import android.os.SystemClock
import com.ss.android.lark.log.Log

class ChangePlayModeTask(
        private val audioManager: AudioManager,
        private val isReceiver: Boolean
) : Runnable {
    /**
     * Taken at construction, so the logged delay covers the time the task spent queued before run.
     */
    private val startTimeMillis = SystemClock.uptimeMillis()

    override fun run() {
        val delayTimeMillis = SystemClock.uptimeMillis() - startTimeMillis
        val scheduleTimeMillis = SystemClock.uptimeMillis()
        try {
            if (isReceiver) {
                audioManager.isSpeakerphoneOn = false
                audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
            } else {
                audioManager.isSpeakerphoneOn = true
                audioManager.mode = AudioManager.MODE_NORMAL
            }
        } catch (e: Throwable) {
            // Failures are only logged, so the timing line below is still written.
            Log.e(TAG, "set mode error", e)
        }
        val cost = SystemClock.uptimeMillis() - scheduleTimeMillis
        Log.i(TAG, "isReceiver:$isReceiver,delay:$delayTimeMillis,duration:$cost")
    }

    companion object {
        private const val TAG = "ChangePlayModeTask"
    }
}
