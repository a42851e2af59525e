/*
 * Holds the chat MVP control's pure-mode flag, which starts false.
 */
package com.ss.android.vc.meeting.module.chat.mvp

import com.ss.android.vc.meeting.module.control.MeetingControl
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.mvpBase.IControlListener

class ChatMvpControl(meetingService: MeetingService, controlFacade: ChatMvpControlFacade) :
    MeetingControl<IControlListener, ChatMvpControlFacade>(meetingService, controlFacade), IChatMvpControl {
    /** In pure (clear-screen) mode the chat keeps off the screen. */
    var isPureMode = false
        /**
         * The setter is private, so setPureMode is the only way outside code changes the flag.
         */
        private set

    fun setPureMode(pureMode: Boolean) {
        isPureMode = pureMode
    }
}
