/*
 * Holds the meeting's whiteboard state in two volatile fields, whether it is active and the shared
 * whiteboard's info, written through the two setters and read through the WhiteboardControl
 * methods. The fields are written separately, so a reader may see one updated before the other.
 */
package com.ss.android.vc.meeting.module.multi.whiteboard

import com.ss.android.vc.entity.whiteboard.WhiteboardInfo
import com.ss.android.vc.meeting.module.control.MeetingControl
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.mvpBase.IControlListener

class WhiteboardControlImpl(meetingService: MeetingService, controlFacade: WhiteboardControlFacade) :
    MeetingControl<IControlListener, WhiteboardControlFacade>(meetingService, controlFacade), WhiteboardControl {
    @Volatile
    private var active = false

    override fun isActive(): Boolean = active

    @Volatile
    private var whiteboardInfo: WhiteboardInfo? = null

    override fun getWhiteboardInfo(): WhiteboardInfo? = whiteboardInfo

    fun setWhiteboardInfo(info: WhiteboardInfo?) {
        whiteboardInfo = info
    }

    fun setActive(active: Boolean) {
        this.active = active
    }
}
