/*
 * Gives the pad's right side panel a meeting control with no logic of its own, plus the enum that
 * ties each feature to the panel content it shows.
 */
package com.ss.android.vc.module.inmeeting.padrightcontent.mvp

import com.ss.android.vc.meeting.module.control.MeetingControl
import com.ss.android.vc.meeting.module.control.MeetingFacade
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.module.inmeeting.padrightcontent.PadRightContent
import com.ss.android.vc.mvpBase.IControlListener

class PadRightContentControl(meetingService: MeetingService) :
    MeetingControl<IControlListener, MeetingFacade>(meetingService), IPadRightContentControl {

    /** The features that can take the pad's right side panel. */
    enum class PadRightContentType(val content: PadRightContent) {
        /**
         * Each constant wraps the PadRightContent value that PadRightContentPresenter passes to
         * switchTo.
         */
        NOTES(PadRightContent.NOTES),
        SUBTITLE(PadRightContent.SUBTITLE),
        CHAT(PadRightContent.CHAT),
        PARTICIPANTS(PadRightContent.PARTICIPANTS)
    }
}
