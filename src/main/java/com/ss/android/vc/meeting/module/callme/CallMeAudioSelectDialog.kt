package com.ss.android.vc.meeting.module.callme

import android.app.Activity

/** The dialog that picks the call-me audio mode. */
class CallMeAudioSelectDialog(private val activity: Activity, @CallMeAudioMode private val audioMode: Int) {
    /** Told of the mode the user picked. */
    interface CallMeAudioSelectListener {
        fun onAudioModeSelected(@CallMeAudioMode audioMode: Int)
    }
}
