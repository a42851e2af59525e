/*
 * Inert state: refresh does nothing and isVisibleOnScreen is false, so inherited callbacks return
 * before changing anything.
 */
package com.ss.android.vc.meeting.module.multi.gridwidget.activestate

import com.ss.android.vc.meeting.module.multi.InMeetingGridView

class ActiveStateIdle(gridHost: InMeetingGridView) : ActiveSpeakerStateBase(gridHost) {
    override fun isVisibleOnScreen(): Boolean {
        return false
    }

    override fun refreshVideoState() {
        // 空，不做任何事情
    }
}
