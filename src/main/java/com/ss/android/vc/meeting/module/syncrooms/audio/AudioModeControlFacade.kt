/*
 * Passes an audio mode on to the root control's CallMe control, and does nothing when the root
 * control returns no CallMe control.
 */
package com.ss.android.vc.meeting.module.syncrooms.audio

import com.ss.android.vc.meeting.module.VcRootControl
import com.ss.android.vc.meeting.module.control.MeetingFacade

/**
 * Forwards audio mode changes to the CallMe control
 */
class AudioModeControlFacade(rootControl: VcRootControl) : MeetingFacade(rootControl) {
    fun changeAudioModeByCallMe(audio: Int) {
        val callMeControl = rootControl.getCallMeControl()
        if (callMeControl != null) {
            callMeControl.setAudioMode(audio)
        }
    }


}
