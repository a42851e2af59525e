/*
 * Answers isAudioOn by inverting the mic-muted flag of the meeting service's current state.
 * Nothing is cached, so each call reads the state again.
 */
package com.ss.android.vc.meeting.module.audio

import com.ss.android.vc.meeting.module.control.MeetingControl
import com.ss.android.vc.meeting.module.control.MeetingFacade
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.mvpBase.IControlListener

class AudioControlImpl(meetingService: MeetingService) :
    MeetingControl<IControlListener, MeetingFacade>(meetingService), AudioControl {
    /** The local microphone is on (not muted). */
    override fun isAudioOn(): Boolean = !meetingService.getMeetingState().isMicMuted()
}
