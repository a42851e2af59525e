package com.ss.android.vc.meeting.module.apprate

import android.content.Context
import android.media.AudioManager
import com.ss.android.vc.dependency.AppContextProvider
import com.ss.android.vc.meeting.module.control.MeetingControl
import com.ss.android.vc.meeting.module.control.MeetingFacade
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.mvpBase.IControlListener
import com.ss.android.vc.mvpBase.MvpControl

/** Whether a phone call holds the device's audio, which mutes the meeting when the page opens. */
class AppRateControl(meetingService: MeetingService) :
    MeetingControl<IControlListener, MeetingFacade>(meetingService), MvpControl {

    fun isInPhoneCall(): Boolean {
        val audioManager = AppContextProvider.getAppContext().getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        return audioManager?.mode == AudioManager.MODE_IN_CALL
    }

    /** During a phone call the camera is muted as well as the microphone. */
    fun shouldMuteCamera(): Boolean = isInPhoneCall()
}
