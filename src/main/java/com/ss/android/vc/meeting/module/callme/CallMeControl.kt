/*
 * Applies a local audio mode by writing it to the meeting detail and then deriving the meeting
 * state's call-me flag from the same value.
 */
package com.ss.android.vc.meeting.module.callme

import com.ss.android.vc.meeting.module.control.MeetingControl
import com.ss.android.vc.meeting.module.control.MeetingFacade
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.mvpBase.IControlListener

class CallMeControl(meetingService: MeetingService) :
    MeetingControl<IControlListener, MeetingFacade>(meetingService), ICallMeControl {
    /** Changes the local audio mode through call-me (2: the phone rings the user). */
    override fun setAudioMode(mode: Int) {
        meetingService.getMeetingInfo().getMeetingDetail().setAudioMode(mode)
        // Any mode other than 2 clears the flag. For example, setAudioMode(0) stores 0 and sets
        // call-me to false.
        meetingService.getMeetingState().setCallMe(mode == 2)
    }
}
