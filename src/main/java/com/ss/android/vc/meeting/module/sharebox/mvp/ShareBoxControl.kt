package com.ss.android.vc.meeting.module.sharebox.mvp

import com.ss.android.vc.meeting.module.control.MeetingControl
import com.ss.android.vc.meeting.module.control.MeetingFacade
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.mvpBase.IControlListener

class ShareBoxControl(meetingService: MeetingService) :
    MeetingControl<IControlListener, MeetingFacade>(meetingService), ShareBoxView {
    @Volatile
    private var shareBoxOn = false

    /** Whether the meeting shares a box (a room's screen shared to this meeting). */
    fun isShareBoxOn(): Boolean = shareBoxOn

    fun setShareBoxOn(on: Boolean) {
        shareBoxOn = on
    }
}
