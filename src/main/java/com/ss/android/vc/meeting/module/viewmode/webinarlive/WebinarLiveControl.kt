/*
 * Webinar live control whose show marks it shown. The flag starts false, is volatile so other
 * threads see the change, and nothing in this class sets it back.
 */
package com.ss.android.vc.meeting.module.viewmode.webinarlive

import com.ss.android.vc.meeting.module.control.MeetingControl
import com.ss.android.vc.meeting.module.control.MeetingFacade
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.mvpBase.IControlListener

class WebinarLiveControl(meetingService: MeetingService) :
    MeetingControl<IControlListener, MeetingFacade>(meetingService), IWebinarLiveControl {
    @Volatile
    var isShown = false
        private set

    override fun show() {
        isShown = true
    }
}
