/*
 * Webinar live helper control whose show sets a volatile shown flag. It starts false, other
 * threads see the change, and nothing in this class clears it.
 */
package com.ss.android.vc.meeting.module.viewmode.webinarlive.helper

import com.ss.android.vc.meeting.module.control.MeetingControl
import com.ss.android.vc.meeting.module.control.MeetingFacade
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.mvpBase.IControlListener

class WebinarLiveHelperControl(meetingService: MeetingService) :
    MeetingControl<IControlListener, MeetingFacade>(meetingService), IWebinarLiveHelperControl {
    @Volatile
    var isShown = false
        private set

    override fun show() {
        isShown = true
    }
}
